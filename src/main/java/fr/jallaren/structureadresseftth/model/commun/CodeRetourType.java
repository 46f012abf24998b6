package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java class for CodeRetourType complex type</p>.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CodeRetourType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codeRetour" type="{http://www.w3.org/2001/XMLSchema}integer" default="0"/>
 *         &lt;element name="codeErreur" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="libelleErreur" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CodeRetourType", propOrder = {
    "codeRetour",
    "codeErreur",
    "libelleErreur"
})
public class CodeRetourType {

    // The field itself is not initialised, so an object built in Java holds null here until set.
    // The "0" default applies only through the XML binding, not to new Java objects.
    @XmlElement(required = true, defaultValue = "0")
    protected BigInteger codeRetour;
    // Optional; when null the element is omitted. The same applies to libelleErreur.
    protected String codeErreur;
    protected String libelleErreur;

    /**
     * Gets the value of the codeRetour property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCodeRetour() {
        // May return null, both for objects built in code and for input that lacks the element.
        return codeRetour;
    }

    /**
     * Sets the value of the codeRetour property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCodeRetour(BigInteger value) {
        this.codeRetour = value;
    }

    /**
     * Gets the value of the codeErreur property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeErreur() {
        return codeErreur;
    }

    /**
     * Sets the value of the codeErreur property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeErreur(String value) {
        this.codeErreur = value;
    }

    /**
     * Gets the value of the libelleErreur property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLibelleErreur() {
        return libelleErreur;
    }

    /**
     * Sets the value of the libelleErreur property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLibelleErreur(String value) {
        this.libelleErreur = value;
    }

}
