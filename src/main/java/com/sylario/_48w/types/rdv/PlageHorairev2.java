package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for PlageHorairev2 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PlageHorairev2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codeUI" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PlageHorairev2", propOrder = {
    "codeUI",
    "dateDebut"
})
public class PlageHorairev2 {

    // Both elements are required by the schema, but nothing here enforces it. A null field is
    // simply left out when marshalling unless a schema is set for validation. propOrder writes
    // codeUI before dateDebut.
    @XmlElement(required = true)
    protected String codeUI;
    // This is written in xs:dateTime lexical form. A timezone appears only when the calendar has
    // one set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;

    /**
     * Gets the value of the codeUI property.
     * 
     *
     * @return
     * possible object is {@link String }
     */
    public String getCodeUI() {
        return codeUI;
    }

    /**
     * Sets the value of the codeUI property.
     * 
     *
     * @param value
     * allowed object is {@link String }
     */
    public void setCodeUI(String value) {
        // This accepts null, which drops the required codeUI from the output.
        this.codeUI = value;
    }

    /**
     * Gets the value of the dateDebut property.
     * 
     *
     * @return
     * possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    /**
     * Sets the value of the dateDebut property.
     * 
     *
     * @param value
     * allowed object is {@link XMLGregorianCalendar }
     */
    public void setDateDebut(XMLGregorianCalendar value) {
        this.dateDebut = value;
    }

}
