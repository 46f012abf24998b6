package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeImmeublesType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone de collecte des immeubles ou des adresses utilise cet objet en réponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "referencePM",
    "referencePBO",
    "listeImmeuble"
})
@XmlRootElement(name = "obtentionZoneArrierePboReponseSoap")
public class ObtentionZoneArrierePboReponseSoap {

    // Every element of this response is required, including the list. The requirement lives in the
    // schema only, so an unset field is marshalled as a missing element rather than rejected.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // Like the request, the response carries referencePM and then referencePBO, both ahead of
    // listeImmeuble.
    @XmlElement(required = true)
    protected String referencePM;
    @XmlElement(required = true)
    protected String referencePBO;
    // The field is named listeImmeuble while its type is ListeImmeublesType. The element name
    // comes from the field, so renaming it changes the XML.
    @XmlElement(required = true)
    protected ListeImmeublesType listeImmeuble;

    /**
     * 
     * @return
     *     possible object is
     *     {@link EnteteReponseType }
     *     
     */
    public EnteteReponseType getEntete() {
        return entete;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link EnteteReponseType }
     *     
     */
    public void setEntete(EnteteReponseType value) {
        this.entete = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link CodeRetourType }
     *     
     */
    public CodeRetourType getCodeRetour() {
        return codeRetour;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link CodeRetourType }
     *     
     */
    public void setCodeRetour(CodeRetourType value) {
        this.codeRetour = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencePM() {
        return referencePM;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencePM(String value) {
        this.referencePM = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencePBO() {
        return referencePBO;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencePBO(String value) {
        this.referencePBO = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link ListeImmeublesType }
     *     
     */
    public ListeImmeublesType getListeImmeuble() {
        return listeImmeuble;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ListeImmeublesType }
     *     
     */
    public void setListeImmeuble(ListeImmeublesType value) {
        this.listeImmeuble = value;
    }

}
