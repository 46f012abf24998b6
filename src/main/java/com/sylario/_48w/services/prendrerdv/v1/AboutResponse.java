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
 *         &lt;element name="aboutReturn" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "aboutReturn"
})
@XmlRootElement(name = "aboutResponse")
public class AboutResponse {

    // Required and not nillable: a null aboutReturn is left out when marshalled rather than
    // written as nil, so the response no longer matches the schema. FIELD access binds this field
    // directly, so JAXB bypasses the accessors below.
    @XmlElement(required = true)
    protected String aboutReturn;

    /**
     * Gets the value of the aboutReturn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAboutReturn() {
        return aboutReturn;
    }

    /**
     * Sets the value of the aboutReturn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAboutReturn(String value) {
        this.aboutReturn = value;
    }

}
