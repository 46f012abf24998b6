package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="annulerRDVIn" type="{urn:48W.sylario.com:services:prendreRDV/v1}AnnulerRDVIn"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "annulerRDVIn"
})
@XmlRootElement(name = "annulerRDV")
public class AnnulerRDV {

    // The only child of the annulerRDV root element. It is required and not nillable, so a null
    // value marshals the root with no content. Under FIELD access JAXB binds the field directly;
    // the getter and setter serve callers only.
    @XmlElement(required = true)
    protected AnnulerRDVIn annulerRDVIn;

    /**
     * Gets the value of the annulerRDVIn property.
     * 
     * @return
     *     possible object is
     *     {@link AnnulerRDVIn }
     *     
     */
    public AnnulerRDVIn getAnnulerRDVIn() {
        return annulerRDVIn;
    }

    /**
     * Sets the value of the annulerRDVIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnnulerRDVIn }
     *     
     */
    public void setAnnulerRDVIn(AnnulerRDVIn value) {
        this.annulerRDVIn = value;
    }

}
