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
 *         &lt;element name="ajouterInterventionSurRDVEnCoursIn" type="{urn:48W.sylario.com:services:prendreRDV/v1}AjouterInterventionSurRDVEnCoursIn"/>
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
    "ajouterInterventionSurRDVEnCoursIn"
})
@XmlRootElement(name = "ajouterInterventionSurRDVEnCours")
public class AjouterInterventionSurRDVEnCours {

    // The single required child of the ajouterInterventionSurRDVEnCours root element. It is not
    // nillable, so leaving it null marshals an empty wrapper, which the schema's sequence does not
    // allow. Under FIELD access JAXB reads and writes this field directly, not through the
    // accessors.
    @XmlElement(required = true)
    protected AjouterInterventionSurRDVEnCoursIn ajouterInterventionSurRDVEnCoursIn;

    /**
     * Gets the value of the ajouterInterventionSurRDVEnCoursIn property.
     * 
     * @return
     *     possible object is
     *     {@link AjouterInterventionSurRDVEnCoursIn }
     *     
     */
    public AjouterInterventionSurRDVEnCoursIn getAjouterInterventionSurRDVEnCoursIn() {
        return ajouterInterventionSurRDVEnCoursIn;
    }

    /**
     * Sets the value of the ajouterInterventionSurRDVEnCoursIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link AjouterInterventionSurRDVEnCoursIn }
     *     
     */
    public void setAjouterInterventionSurRDVEnCoursIn(AjouterInterventionSurRDVEnCoursIn value) {
        this.ajouterInterventionSurRDVEnCoursIn = value;
    }

}
