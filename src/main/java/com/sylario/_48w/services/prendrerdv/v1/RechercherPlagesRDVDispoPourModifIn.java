package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RechercherPlagesRDVDispoPourModifIn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RechercherPlagesRDVDispoPourModifIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime" nillable="true"/>
 *         &lt;element name="dateFin" type="{http://www.w3.org/2001/XMLSchema}dateTime" nillable="true"/>
 *         &lt;element name="jourPreferentiel" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="momentPreferentiel" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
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
@XmlType(name = "RechercherPlagesRDVDispoPourModifIn", propOrder = {
    "dateDebut",
    "dateFin",
    "jourPreferentiel",
    "momentPreferentiel",
    "referenceeRDV"
})
public class RechercherPlagesRDVDispoPourModifIn {

    // All five elements are required and nillable, so each is always present and a null field goes
    // out as xsi:nil.
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFin;
    @XmlElement(required = true, nillable = true)
    protected String jourPreferentiel;
    @XmlElement(required = true, nillable = true)
    protected String momentPreferentiel;
    // The field name, double e included, must stay as is: with field access it is the element name
    // the schema expects.
    @XmlElement(required = true, nillable = true)
    protected String referenceeRDV;

    /**
     * Gets the value of the dateDebut property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    /**
     * Sets the value of the dateDebut property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateDebut(XMLGregorianCalendar value) {
        this.dateDebut = value;
    }

    /**
     * Gets the value of the dateFin property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateFin() {
        return dateFin;
    }

    /**
     * Sets the value of the dateFin property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateFin(XMLGregorianCalendar value) {
        this.dateFin = value;
    }

    /**
     * Gets the value of the jourPreferentiel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJourPreferentiel() {
        return jourPreferentiel;
    }

    /**
     * Sets the value of the jourPreferentiel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJourPreferentiel(String value) {
        this.jourPreferentiel = value;
    }

    /**
     * Gets the value of the momentPreferentiel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMomentPreferentiel() {
        return momentPreferentiel;
    }

    /**
     * Sets the value of the momentPreferentiel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMomentPreferentiel(String value) {
        this.momentPreferentiel = value;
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
