package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ModifierRDVv2In complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ModifierRDVv2In">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codeUI" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="margeIntervention" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="referenceeRDV" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModifierRDVv2In", propOrder = {
    "codeUI",
    "dateDebut",
    "margeIntervention",
    "referenceeRDV"
})
public class ModifierRDVv2In {

    // Unlike in AjouterInterventionSurRDVEnCoursIn, codeUI and referenceeRDV here are required and
    // not nillable. Null omits the element instead of writing xsi:nil, which leaves a request the
    // schema rejects.
    @XmlElement(required = true)
    protected String codeUI;
    // Required xs:dateTime. @XmlSchemaType fixes the lexical form, and the calendar's set fields,
    // including any timezone offset, are what get written.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    // The only optional element: null omits it. It sits between dateDebut and referenceeRDV per
    // propOrder, which must match the schema sequence.
    protected String margeIntervention;
    // referenceeRDV comes last here but second in AjouterInterventionSurRDVEnCoursIn, so element
    // order differs between the two types.
    @XmlElement(required = true)
    protected String referenceeRDV;

    /**
     * Gets the value of the codeUI property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeUI() {
        return codeUI;
    }

    /**
     * Sets the value of the codeUI property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeUI(String value) {
        this.codeUI = value;
    }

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
     * Gets the value of the margeIntervention property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMargeIntervention() {
        return margeIntervention;
    }

    /**
     * Sets the value of the margeIntervention property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMargeIntervention(String value) {
        this.margeIntervention = value;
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
