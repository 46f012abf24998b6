/*
 * Carries the booking reply as one string element under the reserverRDVv2Response root element.
 */
package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"reserverRDVReturn"})
@XmlRootElement(name = "reserverRDVv2Response")
public class ReserverRDVv2Response {

    // The element name has no v2 suffix, unlike the root element; under FIELD access, renaming
    // this field changes the XML element name.
    @XmlElement(required = true)
    protected String reserverRDVReturn;

    public String getReserverRDVReturn() {
        return reserverRDVReturn;
    }

    public void setReserverRDVReturn(String value) {
        this.reserverRDVReturn = value;
    }

}
