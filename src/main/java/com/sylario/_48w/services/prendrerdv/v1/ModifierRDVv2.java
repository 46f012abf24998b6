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
 *         &lt;element name="modifierRDVv2In" type="{urn:48W.sylario.com:services:prendreRDV/v1}ModifierRDVv2In"/>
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
    "modifierRDVv2In"
})
@XmlRootElement(name = "modifierRDVv2")
public class ModifierRDVv2 {

    // Sole required child of the modifierRDVv2 root element. It is not nillable, so a null value
    // marshals the root with no content. Under FIELD access JAXB binds the field directly, so
    // checks added to the setter would not run during unmarshalling.
    @XmlElement(required = true)
    protected ModifierRDVv2In modifierRDVv2In;

    /**
     * Gets the value of the modifierRDVv2In property.
     * 
     * @return
     *     possible object is
     *     {@link ModifierRDVv2In }
     *     
     */
    public ModifierRDVv2In getModifierRDVv2In() {
        return modifierRDVv2In;
    }

    /**
     * Sets the value of the modifierRDVv2In property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModifierRDVv2In }
     *     
     */
    public void setModifierRDVv2In(ModifierRDVv2In value) {
        this.modifierRDVv2In = value;
    }

}
