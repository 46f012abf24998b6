package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for AjouterInterventionSurRDVEnCoursIn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AjouterInterventionSurRDVEnCoursIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codeUI" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="referenceeRDV" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="margeIntervention" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="idAccesReseau" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AjouterInterventionSurRDVEnCoursIn", propOrder = {
    "codeUI",
    "referenceeRDV",
    "dateDebut",
    "margeIntervention",
    "idAccesReseau"
})
public class AjouterInterventionSurRDVEnCoursIn {

    // codeUI and referenceeRDV are required but nillable. A null value is still written, as an
    // element marked xsi:nil="true", so the receiver always sees both elements. In ModifierRDVv2In
    // the same names are required and not nillable. Element order on the wire follows propOrder,
    // which must stay in step with the schema sequence.
    @XmlElement(required = true, nillable = true)
    protected String codeUI;
    @XmlElement(required = true, nillable = true)
    protected String referenceeRDV;
    // Required and not nillable, so null drops the element. @XmlSchemaType fixes the xs:dateTime
    // lexical form. The calendar's set fields, including any timezone offset, are what get
    // written.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    // Optional (minOccurs 0): null omits the element entirely rather than sending it empty or nil.
    // The same applies to idAccesReseau.
    protected String margeIntervention;
    protected String idAccesReseau;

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
     * Gets the value of the idAccesReseau property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdAccesReseau() {
        return idAccesReseau;
    }

    /**
     * Sets the value of the idAccesReseau property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdAccesReseau(String value) {
        this.idAccesReseau = value;
    }

}
