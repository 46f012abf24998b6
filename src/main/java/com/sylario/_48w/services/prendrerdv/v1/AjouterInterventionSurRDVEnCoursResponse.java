package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.InterventionSurRDVEnCours;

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
 *         &lt;element name="ajouterInterventionSurRDVEnCoursReturn" type="InterventionSurRDVEnCours"/>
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
    "ajouterInterventionSurRDVEnCoursReturn"
})
@XmlRootElement(name = "ajouterInterventionSurRDVEnCoursResponse")
public class AjouterInterventionSurRDVEnCoursResponse {

    // Required result of the call, typed as InterventionSurRDVEnCours. It is not nillable: if it
    // is null when marshalled, the element is omitted and the response breaks the schema sequence.
    // When a response lacking it is unmarshalled, this field simply stays null, so callers must
    // check it before use.
    @XmlElement(required = true)
    protected InterventionSurRDVEnCours ajouterInterventionSurRDVEnCoursReturn;

    /**
     * Gets the value of the ajouterInterventionSurRDVEnCoursReturn property.
     * 
     * @return
     *     possible object is
     *     {@link InterventionSurRDVEnCours }
     *     
     */
    public InterventionSurRDVEnCours getAjouterInterventionSurRDVEnCoursReturn() {
        return ajouterInterventionSurRDVEnCoursReturn;
    }

    /**
     * Sets the value of the ajouterInterventionSurRDVEnCoursReturn property.
     * 
     * @param value
     *     allowed object is
     *     {@link InterventionSurRDVEnCours }
     *     
     */
    public void setAjouterInterventionSurRDVEnCoursReturn(InterventionSurRDVEnCours value) {
        this.ajouterInterventionSurRDVEnCoursReturn = value;
    }

}
