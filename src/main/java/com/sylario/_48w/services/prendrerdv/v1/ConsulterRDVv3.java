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
 *         &lt;element name="consulterRDVIn" type="{urn:48W.sylario.com:services:prendreRDV/v1}ConsulterRDVIn"/>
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
    "consulterRDVIn"
})
@XmlRootElement(name = "consulterRDVv3")
public class ConsulterRDVv3 {

    // Required, non-nillable child carrying the search criteria. ConsulterRDVv4 wraps the same
    // ConsulterRDVIn type, so a change to that type affects both operations. A null value leaves
    // the consulterRDVv3 element empty when marshalled.
    @XmlElement(required = true)
    protected ConsulterRDVIn consulterRDVIn;

    /**
     * Gets the value of the consulterRDVIn property.
     * 
     * @return
     *     possible object is
     *     {@link ConsulterRDVIn }
     *     
     */
    public ConsulterRDVIn getConsulterRDVIn() {
        return consulterRDVIn;
    }

    /**
     * Sets the value of the consulterRDVIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConsulterRDVIn }
     *     
     */
    public void setConsulterRDVIn(ConsulterRDVIn value) {
        this.consulterRDVIn = value;
    }

}
