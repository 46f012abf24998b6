/*
 * Wraps the single request payload of the rechercherPlagesRDVDisponiblesv2 operation under its own
 * root element. A caller fills it through the setter before marshalling, and JAXB writes the field
 * directly when unmarshalling.
 */
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"rechercherPlagesRDVDispoIn"})
@XmlRootElement(name = "rechercherPlagesRDVDisponiblesv2")
public class RechercherPlagesRDVDisponiblesv2 {

    // Required in the schema, but the field stays null until the setter or unmarshalling fills it,
    // and a null value is left out of the marshalled XML.
    @XmlElement(required = true)
    protected RechercherPlagesRDVDispoIn rechercherPlagesRDVDispoIn;

    public RechercherPlagesRDVDispoIn getRechercherPlagesRDVDispoIn() {
        return rechercherPlagesRDVDispoIn;
    }

    /**
     * Sets the value of the rechercherPlagesRDVDispoIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link RechercherPlagesRDVDispoIn }
     *     
     */
    public void setRechercherPlagesRDVDispoIn(RechercherPlagesRDVDispoIn value) {
        this.rechercherPlagesRDVDispoIn = value;
    }

}
