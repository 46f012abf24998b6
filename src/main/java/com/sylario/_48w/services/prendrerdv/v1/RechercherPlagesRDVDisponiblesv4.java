/*
 * Holds one RechercherPlagesRDVDispoIn like the v2 request, but is bound to the
 * rechercherPlagesRDVDisponiblesv4 root element, so both operations share one input type while
 * staying distinct in the XML.
 */
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type, reachable only through its root element;
 * propOrder lists its single child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"rechercherPlagesRDVDispoIn"})
@XmlRootElement(name = "rechercherPlagesRDVDisponiblesv4")
public class RechercherPlagesRDVDisponiblesv4 {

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
