package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeReferenceAdresseReponseType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone arrière PM utilise cet objet en réponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "referencePM",
    "listeReferenceAdresse"
})
@XmlRootElement(name = "obtentionZoneArrierePmReponseSoap")
public class ObtentionZoneArrierePmReponseSoap {

    // Header and return code lead, following propOrder. All four elements are required by the
    // schema, but nothing here refuses a null before marshalling.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // referencePM is written before listeReferenceAdresse. Keep that order in propOrder when
    // adding elements.
    @XmlElement(required = true)
    protected String referencePM;
    // Required, so a null list omits the element and the output no longer matches the schema.
    @XmlElement(required = true)
    protected ListeReferenceAdresseReponseType listeReferenceAdresse;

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
     *     {@link ListeReferenceAdresseReponseType }
     *     
     */
    public ListeReferenceAdresseReponseType getListeReferenceAdresse() {
        return listeReferenceAdresse;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ListeReferenceAdresseReponseType }
     *     
     */
    public void setListeReferenceAdresse(ListeReferenceAdresseReponseType value) {
        this.listeReferenceAdresse = value;
    }

}
