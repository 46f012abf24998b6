/*
 * Wraps the ReserverRDVv2In booking payload under the reserverRDVv2 root element; the reply to
 * this request is ReserverRDVv2Response.
 */
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"reserverRDVv2In"})
@XmlRootElement(name = "reserverRDVv2")
public class ReserverRDVv2 {

    // Required in the schema; it remains null until set, and a null value is omitted from the
    // output rather than written as nil.
    @XmlElement(required = true)
    protected ReserverRDVv2In reserverRDVv2In;

    public ReserverRDVv2In getReserverRDVv2In() {
        return reserverRDVv2In;
    }

    /**
     * Sets the value of the reserverRDVv2In property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReserverRDVv2In }
     *     
     */
    public void setReserverRDVv2In(ReserverRDVv2In value) {
        this.reserverRDVv2In = value;
    }

}
