package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ConsulterRDVIn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConsulterRDVIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}dateDebutCreation" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}dateDebutRDV" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}dateFinCreation" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}dateFinRDV" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}idAccesReseau" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}nomClientFinal" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}prenomClientFinal" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}referenceExterne" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}referenceeRDV" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}statutRDV" minOccurs="0"/>
 *         &lt;element ref="{urn:48W.sylario.com:services:prendreRDV/v1}typeRDV" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsulterRDVIn", propOrder = {
    "dateDebutCreation",
    "dateDebutRDV",
    "dateFinCreation",
    "dateFinRDV",
    "idAccesReseau",
    "nomClientFinal",
    "prenomClientFinal",
    "referenceExterne",
    "referenceeRDV",
    "statutRDV",
    "typeRDV"
})
public class ConsulterRDVIn {

    // Every criterion in this type is an optional reference to a global element in the
    // prendreRDV/v1 namespace, held as a JAXBElement. A null field leaves the element out of the
    // request. A JAXBElement's QName must equal the name and namespace given in its annotation.
    // Set criteria are written in propOrder sequence whatever order they were set in.
    @XmlElementRef(name = "dateDebutCreation", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> dateDebutCreation;
    // The two date pairs are independent fields. Nothing in this class checks that a start
    // precedes an end, or that both ends of a pair are given.
    @XmlElementRef(name = "dateDebutRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> dateDebutRDV;
    // A JAXBElement with nil set writes the element with xsi:nil, which is not the same as leaving
    // the field null.
    @XmlElementRef(name = "dateFinCreation", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> dateFinCreation;
    @XmlElementRef(name = "dateFinRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> dateFinRDV;
    // String criteria follow the same rule: null omits the criterion, but an empty string value
    // still writes an empty element.
    @XmlElementRef(name = "idAccesReseau", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> idAccesReseau;
    @XmlElementRef(name = "nomClientFinal", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nomClientFinal;
    @XmlElementRef(name = "prenomClientFinal", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> prenomClientFinal;
    @XmlElementRef(name = "referenceExterne", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> referenceExterne;
    // Here referenceeRDV is optional, while AnnulerRDVIn and ModifierRDVv2In require it. An
    // instance with every field null is valid against this schema and marshals as an empty
    // element.
    @XmlElementRef(name = "referenceeRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> referenceeRDV;
    @XmlElementRef(name = "statutRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> statutRDV;
    // typeRDV and statutRDV are plain strings; this class enforces no set of allowed values.
    @XmlElementRef(name = "typeRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> typeRDV;

    /**
     * Gets the value of the dateDebutCreation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDateDebutCreation() {
        // Returns the live JAXBElement, so changing it with setValue alters this request without
        // calling the setter.
        return dateDebutCreation;
    }

    /**
     * Sets the value of the dateDebutCreation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDateDebutCreation(JAXBElement<XMLGregorianCalendar> value) {
        // Replaces the whole element; passing null drops the criterion from the request.
        this.dateDebutCreation = value;
    }

    /**
     * Gets the value of the dateDebutRDV property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDateDebutRDV() {
        return dateDebutRDV;
    }

    /**
     * Sets the value of the dateDebutRDV property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDateDebutRDV(JAXBElement<XMLGregorianCalendar> value) {
        this.dateDebutRDV = value;
    }

    /**
     * Gets the value of the dateFinCreation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDateFinCreation() {
        return dateFinCreation;
    }

    /**
     * Sets the value of the dateFinCreation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDateFinCreation(JAXBElement<XMLGregorianCalendar> value) {
        this.dateFinCreation = value;
    }

    /**
     * Gets the value of the dateFinRDV property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDateFinRDV() {
        return dateFinRDV;
    }

    /**
     * Sets the value of the dateFinRDV property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDateFinRDV(JAXBElement<XMLGregorianCalendar> value) {
        this.dateFinRDV = value;
    }

    /**
     * Gets the value of the idAccesReseau property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIdAccesReseau() {
        return idAccesReseau;
    }

    /**
     * Sets the value of the idAccesReseau property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIdAccesReseau(JAXBElement<String> value) {
        this.idAccesReseau = value;
    }

    /**
     * Gets the value of the nomClientFinal property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNomClientFinal() {
        return nomClientFinal;
    }

    /**
     * Sets the value of the nomClientFinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNomClientFinal(JAXBElement<String> value) {
        this.nomClientFinal = value;
    }

    /**
     * Gets the value of the prenomClientFinal property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPrenomClientFinal() {
        return prenomClientFinal;
    }

    /**
     * Sets the value of the prenomClientFinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPrenomClientFinal(JAXBElement<String> value) {
        this.prenomClientFinal = value;
    }

    /**
     * Gets the value of the referenceExterne property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getReferenceExterne() {
        return referenceExterne;
    }

    /**
     * Sets the value of the referenceExterne property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setReferenceExterne(JAXBElement<String> value) {
        this.referenceExterne = value;
    }

    /**
     * Gets the value of the referenceeRDV property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getReferenceeRDV() {
        return referenceeRDV;
    }

    /**
     * Sets the value of the referenceeRDV property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setReferenceeRDV(JAXBElement<String> value) {
        this.referenceeRDV = value;
    }

    /**
     * Gets the value of the statutRDV property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStatutRDV() {
        return statutRDV;
    }

    /**
     * Sets the value of the statutRDV property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStatutRDV(JAXBElement<String> value) {
        this.statutRDV = value;
    }

    /**
     * Gets the value of the typeRDV property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTypeRDV() {
        return typeRDV;
    }

    /**
     * Sets the value of the typeRDV property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTypeRDV(JAXBElement<String> value) {
        this.typeRDV = value;
    }

}
