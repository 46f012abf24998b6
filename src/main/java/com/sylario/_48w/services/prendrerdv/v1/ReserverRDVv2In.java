package com.sylario._48w.services.prendrerdv.v1;

import com.sylario._48w.types.rdv.Adresse;
import com.sylario._48w.types.rdv.CaracteristiqueAcces;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the element sequence on output. A new field must be added here too, or the JAXB
 * context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReserverRDVv2In", propOrder = {"adresseInstallation","codeUI","commentaire","contratClient","dateContractuelle","dateDebut","margeIntervention","idAccesReseau","natureProduit","nomClientFinal","prenomClientFinal","typeRDV","referenceExterne","segment","typeOperation","caracteristiquesAcces"})
public class ReserverRDVv2In {

    // Required and nillable: a null address is written as an element marked xsi:nil="true" rather
    // than omitted.
    @XmlElement(required = true, nillable = true)
    protected Adresse adresseInstallation;
    // Optional strings: a null value means the element is left out entirely.
    protected String codeUI;
    protected String commentaire;
    protected String contratClient;
    // Mapped to xsd:dateTime. A timezone on the calendar is written as an offset; a null calendar
    // omits the element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateContractuelle;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    // Carried as plain text, not as a number or duration; nothing here parses or checks it.
    protected String margeIntervention;
    protected String idAccesReseau;
    // Required, non-nillable strings. The schema expects them, but a null is still omitted
    // silently on output.
    @XmlElement(required = true)
    protected String natureProduit;
    @XmlElement(required = true)
    protected String nomClientFinal;
    protected String prenomClientFinal;
    // The JAXBElement wrapper keeps three states apart: a null field means absent, a wrapper
    // marked nil means xsi:nil, and anything else carries a value. Incoming elements match this
    // field by the name typeRDV in this namespace.
    @XmlElementRef(name = "typeRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> typeRDV;
    @XmlElement(required = true)
    protected String referenceExterne;
    @XmlElement(required = true)
    protected String segment;
    @XmlElement(required = true)
    protected String typeOperation;
    // There is no setter, so the list is reached only through the getter below.
    protected List<CaracteristiqueAcces> caracteristiquesAcces;

    public Adresse getAdresseInstallation() {
        return adresseInstallation;
    }

    /**
     * Sets the value of the adresseInstallation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Adresse }
     *     
     */
    public void setAdresseInstallation(Adresse value) {
        this.adresseInstallation = value;
    }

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
     * Gets the value of the commentaire property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommentaire() {
        return commentaire;
    }

    /**
     * Sets the value of the commentaire property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommentaire(String value) {
        this.commentaire = value;
    }

    /**
     * Gets the value of the contratClient property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContratClient() {
        return contratClient;
    }

    /**
     * Sets the value of the contratClient property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContratClient(String value) {
        this.contratClient = value;
    }

    /**
     * Gets the value of the dateContractuelle property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateContractuelle() {
        return dateContractuelle;
    }

    /**
     * Sets the value of the dateContractuelle property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateContractuelle(XMLGregorianCalendar value) {
        this.dateContractuelle = value;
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

    /**
     * Gets the value of the natureProduit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNatureProduit() {
        return natureProduit;
    }

    /**
     * Sets the value of the natureProduit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNatureProduit(String value) {
        this.natureProduit = value;
    }

    /**
     * Gets the value of the nomClientFinal property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomClientFinal() {
        return nomClientFinal;
    }

    /**
     * Sets the value of the nomClientFinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomClientFinal(String value) {
        this.nomClientFinal = value;
    }

    /**
     * Gets the value of the prenomClientFinal property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrenomClientFinal() {
        return prenomClientFinal;
    }

    /**
     * Sets the value of the prenomClientFinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrenomClientFinal(String value) {
        this.prenomClientFinal = value;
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

    /**
     * Gets the value of the referenceExterne property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceExterne() {
        return referenceExterne;
    }

    /**
     * Sets the value of the referenceExterne property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceExterne(String value) {
        this.referenceExterne = value;
    }

    /**
     * Gets the value of the segment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSegment() {
        return segment;
    }

    /**
     * Sets the value of the segment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSegment(String value) {
        this.segment = value;
    }

    /**
     * Gets the value of the typeOperation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeOperation() {
        return typeOperation;
    }

    /**
     * Sets the value of the typeOperation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeOperation(String value) {
        this.typeOperation = value;
    }

    /**
     * Gets the value of the caracteristiquesAcces property.
     * 
     */
    public List<CaracteristiqueAcces> getCaracteristiquesAcces() {
        // Created on first access so callers never see null. An empty list writes no elements, and
        // changes to the returned list change this object.
        if (caracteristiquesAcces == null) {
            caracteristiquesAcces = new ArrayList<CaracteristiqueAcces>();
        }
        return this.caracteristiquesAcces;
    }

}
