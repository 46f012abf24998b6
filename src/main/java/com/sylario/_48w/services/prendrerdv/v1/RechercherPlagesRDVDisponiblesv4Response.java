/*
 * Holds the v4 slot-search result as a single RechercherPlagesRDVDisponiblesv4Return object,
 * unlike the v2 response, which exposes a bare list. The result is stored through the setter or
 * filled by JAXB on unmarshal, then marshalled under the rechercherPlagesRDVDisponiblesv4Response
 * root element.
 */
package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"rechercherPlagesRDVDisponiblesv4Return"})
@XmlRootElement(name = "rechercherPlagesRDVDisponiblesv4Response")
public class RechercherPlagesRDVDisponiblesv4Response {

    // Declared required in the schema, but nothing here checks it, so a response marshalled before
    // the setter is called has this element absent.
    @XmlElement(required = true)
    protected RechercherPlagesRDVDisponiblesv4Return rechercherPlagesRDVDisponiblesv4Return;

    /**
     * Gets the value of the rechercherPlagesRDVDisponiblesv4Return property.
     * 
     * @return
     *     possible object is
     *     {@link RechercherPlagesRDVDisponiblesv4Return }
     *     
     */
    public RechercherPlagesRDVDisponiblesv4Return getRechercherPlagesRDVDisponiblesv4Return() {
        // Returns the stored reference itself, so changes made to the returned object appear in
        // later marshalling.
        return rechercherPlagesRDVDisponiblesv4Return;
    }

    /**
     * Sets the value of the rechercherPlagesRDVDisponiblesv4Return property.
     * 
     * @param value
     *     allowed object is
     *     {@link RechercherPlagesRDVDisponiblesv4Return }
     *     
     */
    public void setRechercherPlagesRDVDisponiblesv4Return(RechercherPlagesRDVDisponiblesv4Return value) {
        this.rechercherPlagesRDVDisponiblesv4Return = value;
    }

}
