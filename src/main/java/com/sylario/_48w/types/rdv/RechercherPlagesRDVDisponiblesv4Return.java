package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RechercherPlagesRDVDisponiblesv4Return complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RechercherPlagesRDVDisponiblesv4Return">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="plageRDVDisponible" type="{urn:48W.sylario.com:types:rdv}PlageHorairev2" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="warningCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="warningComment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RechercherPlagesRDVDisponiblesv4Return", propOrder = {
    "plageRDVDisponible",
    "warningCode",
    "warningComment"
})
public class RechercherPlagesRDVDisponiblesv4Return {

    // All three elements are optional. An absent slot list stays null until its getter runs. A
    // null list and an empty one both marshal to no plageRDVDisponible element at all.
    protected List<PlageHorairev2> plageRDVDisponible;
    // warningCode and warningComment are null when the response carries no warning, so check for
    // null before use.
    protected String warningCode;
    protected String warningComment;

    /**
     * Gets the value of the plageRDVDisponible property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the plageRDVDisponible property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlageRDVDisponible().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlageHorairev2 }
     * 
     * 
     */
    public List<PlageHorairev2> getPlageRDVDisponible() {
        // The list is created lazily so the getter never returns null. The returned list is the
        // field itself, so adding or removing items changes what is marshalled. Item order is kept
        // on output.
        if (plageRDVDisponible == null) {
            plageRDVDisponible = new ArrayList<PlageHorairev2>();
        }
        return this.plageRDVDisponible;
    }

    /**
     * Gets the value of the warningCode property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getWarningCode() {
        return warningCode;
    }

    /**
     * Sets the value of the warningCode property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setWarningCode(String value) {
        this.warningCode = value;
    }

    /**
     * Gets the value of the warningComment property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getWarningComment() {
        return warningComment;
    }

    /**
     * Sets the value of the warningComment property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setWarningComment(String value) {
        this.warningComment = value;
    }

}
