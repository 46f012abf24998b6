package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListePboType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention de la zone de collecte des PBO utilise cet objet en réponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "referencePM",
    "listePbo"
})
@XmlRootElement(name = "obtentionZoneArrierePmPboReponseSoap")
public class ObtentionZoneArrierePmPboReponseSoap {

    // Header and return code lead, following propOrder. All four elements are required by the
    // schema, but JAXB enforces that only with schema validation on.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // referencePM appears in the response too, placed before listePbo.
    @XmlElement(required = true)
    protected String referencePM;
    // Required, so a response should carry a listePbo element even when it holds no entries. A
    // null field drops the element entirely.
    @XmlElement(required = true)
    protected ListePboType listePbo;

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
     *     {@link ListePboType }
     *     
     */
    public ListePboType getListePbo() {
        return listePbo;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link ListePboType }
     *     
     */
    public void setListePbo(ListePboType value) {
        this.listePbo = value;
    }

}
