package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AnnulerRDVIn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AnnulerRDVIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}commentaire" minOccurs="0"/>
 *         &lt;element name="referenceeRDV" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnnulerRDVIn", propOrder = {
    "commentaire",
    "referenceeRDV"
})
public class AnnulerRDVIn {

    // Optional reference to the global commentaire element. Null omits it. A JAXBElement writes
    // it, and that element's QName must equal the name and namespace given here. A JAXBElement
    // with nil set writes xsi:nil, so absent and nil stay distinct.
    @XmlElementRef(name = "commentaire", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> commentaire;
    // Required but nillable: null is written as xsi:nil, never omitted. On the wire it always
    // follows commentaire, as propOrder sets.
    @XmlElement(required = true, nillable = true)
    protected String referenceeRDV;

    /**
     * Gets the value of the commentaire property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCommentaire() {
        return commentaire;
    }

    /**
     * Sets the value of the commentaire property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCommentaire(JAXBElement<String> value) {
        this.commentaire = value;
    }

    /**
     * Gets the value of the referenceeRDV property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    /**
     * Sets the value of the referenceeRDV property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceeRDV(String value) {
        this.referenceeRDV = value;
    }

}
