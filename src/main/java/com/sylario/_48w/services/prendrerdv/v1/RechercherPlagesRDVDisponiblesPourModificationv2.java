package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rechercherPlagesRDVDispoPourModifIn" type="{urn:48W.sylario.com:services:prendreRDV/v1}RechercherPlagesRDVDispoPourModifIn"/>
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
    "rechercherPlagesRDVDispoPourModifIn"
})
@XmlRootElement(name = "rechercherPlagesRDVDisponiblesPourModificationv2")
public class RechercherPlagesRDVDisponiblesPourModificationv2 {

    // Required but not nillable: a null here leaves the element out and the request no longer
    // matches the schema. The root element name above must match the @RequestWrapper localName in
    // PrendreRDV.
    @XmlElement(required = true)
    protected RechercherPlagesRDVDispoPourModifIn rechercherPlagesRDVDispoPourModifIn;

    /**
     * Gets the value of the rechercherPlagesRDVDispoPourModifIn property.
     * 
     * @return
     *     possible object is
     *     {@link RechercherPlagesRDVDispoPourModifIn }
     *     
     */
    public RechercherPlagesRDVDispoPourModifIn getRechercherPlagesRDVDispoPourModifIn() {
        return rechercherPlagesRDVDispoPourModifIn;
    }

    /**
     * Sets the value of the rechercherPlagesRDVDispoPourModifIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link RechercherPlagesRDVDispoPourModifIn }
     *     
     */
    public void setRechercherPlagesRDVDispoPourModifIn(RechercherPlagesRDVDispoPourModifIn value) {
        this.rechercherPlagesRDVDispoPourModifIn = value;
    }

}
