package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.StructureReponseType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention des structures d'adresses utilise cet objet en réponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "codeOI",
    "etatImmeuble",
    "structureDetaillee"
})
@XmlRootElement(name = "obtentionStructureAdresseReponseSoap")
public class ObtentionStructureAdresseReponseSoap {

    // Elements are written in propOrder, not in field order. Header and return code are required
    // by the schema, but JAXB checks this only when a schema is set on the marshaller or
    // unmarshaller.
    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // codeOI, etatImmeuble and structureDetaillee are optional, so each may be null after
    // unmarshalling.
    protected String codeOI;
    protected Boolean etatImmeuble;
    protected StructureReponseType structureDetaillee;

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
    public String getCodeOI() {
        return codeOI;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeOI(String value) {
        this.codeOI = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEtatImmeuble() {
        // Returns the boxed value, which is null when the element was absent. Unboxing it straight
        // into a boolean then throws NullPointerException.
        return etatImmeuble;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEtatImmeuble(Boolean value) {
        this.etatImmeuble = value;
    }
    /**
     * 
     * @return
     *     possible object is
     *     {@link StructureReponseType }
     *     
     */
    public StructureReponseType getStructureDetaillee() {
        return structureDetaillee;
    }
    /**
     * 
     * @param value
     *     allowed object is
     *     {@link StructureReponseType }
     *     
     */
    public void setStructureDetaillee(StructureReponseType value) {
        this.structureDetaillee = value;
    }

}
