package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * Le service obtention des voies utilise cet objet en demande
 * 
 *          
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codePostal",
    "codeInsee"
})
@XmlRootElement(name = "obtentionVoiesDemandeSoap")
public class ObtentionVoiesDemandeSoap {

    // All three elements are required by the schema, but nothing here checks them. A null field is
    // just omitted from the XML.
    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    // codePostal and codeInsee are kept as strings, so any leading zeros survive exactly as sent.
    @XmlElement(required = true)
    protected String codePostal;
    @XmlElement(required = true)
    protected String codeInsee;

    /**
     * 
     * @return
     *     possible object is
     *     {@link EnteteRequeteType }
     *     
     */
    public EnteteRequeteType getEntete() {
        return entete;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link EnteteRequeteType }
     *     
     */
    public void setEntete(EnteteRequeteType value) {
        this.entete = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodePostal() {
        return codePostal;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodePostal(String value) {
        this.codePostal = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeInsee() {
        return codeInsee;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeInsee(String value) {
        this.codeInsee = value;
    }

}
