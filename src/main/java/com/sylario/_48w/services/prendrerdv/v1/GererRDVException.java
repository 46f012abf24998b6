package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GererRDVException complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GererRDVException">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codeErreur" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="libelleErreur" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GererRDVException", propOrder = {
    "codeErreur",
    "libelleErreur"
})
public class GererRDVException {

    // Both fields are required but nillable. Null is marshalled as xsi:nil rather than dropped, so
    // the fault detail always carries codeErreur and then libelleErreur, in that order.
    @XmlElement(required = true, nillable = true)
    protected String codeErreur;
    @XmlElement(required = true, nillable = true)
    protected String libelleErreur;

    /**
     * Gets the value of the codeErreur property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeErreur() {
        // May return null after unmarshalling when the sender sent xsi:nil; callers reading the
        // error code must handle that case.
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
        // Also null when nil was sent. Nothing in this class ties the label to the code.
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
