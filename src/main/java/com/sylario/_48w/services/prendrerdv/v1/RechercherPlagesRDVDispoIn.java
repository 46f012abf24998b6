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
 * <p>Java class for RechercherPlagesRDVDispoIn complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RechercherPlagesRDVDispoIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="adresseInstallation" type="{urn:48W.sylario.com:types:rdv}Adresse" nillable="true"/>
 *         &lt;element name="dateContractuelle" type="{http://www.w3.org/2001/XMLSchema}dateTime" nillable="true" minOccurs="0"/>
 *         &lt;element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime" nillable="true"/>
 *         &lt;element name="dateFin" type="{http://www.w3.org/2001/XMLSchema}dateTime" nillable="true"/>
 *         &lt;element name="idAccesReseau" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true" minOccurs="0"/>
 *         &lt;element name="jourPreferentiel" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="momentPreferentiel" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="natureProduit" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="nomClientFinal" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true" minOccurs="0"/>
 *         &lt;element name="prenomClientFinal" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true" minOccurs="0"/>
 *         &lt;element name="typeRDV" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true" minOccurs="0"/>
 *         &lt;element name="segment" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="typeOperation" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="caracteristiquesAcces" type="{urn:48W.sylario.com:types:rdv}CaracteristiqueAcces" nillable="true" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RechercherPlagesRDVDispoIn", propOrder = {
    "adresseInstallation",
    "dateContractuelle",
    "dateDebut",
    "dateFin",
    "idAccesReseau",
    "jourPreferentiel",
    "momentPreferentiel",
    "natureProduit",
    "nomClientFinal",
    "prenomClientFinal",
    "typeRDV",
    "segment",
    "typeOperation",
    "caracteristiquesAcces"
})
public class RechercherPlagesRDVDispoIn {

    // Required and nillable: the element is always written, and a null field is sent as
    // xsi:nil="true" rather than left out.
    @XmlElement(required = true, nillable = true)
    protected Adresse adresseInstallation;
    // Optional elements are wrapped in JAXBElement to allow three states. A null field omits the
    // element. A JAXBElement marked nil sends xsi:nil. Otherwise the value is sent. The element
    // lives in the services namespace, not the types namespace.
    @XmlElementRef(name = "dateContractuelle", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> dateContractuelle;
    // dateDebut and dateFin are both required; nothing here checks that dateDebut precedes
    // dateFin.
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    @XmlElement(required = true, nillable = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFin;
    @XmlElementRef(name = "idAccesReseau", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> idAccesReseau;
    @XmlElement(required = true, nillable = true)
    protected String jourPreferentiel;
    @XmlElement(required = true, nillable = true)
    protected String momentPreferentiel;
    @XmlElement(required = true, nillable = true)
    protected String natureProduit;
    // Same three-state rule as dateContractuelle; nomClientFinal, prenomClientFinal and typeRDV
    // may each be absent independently.
    @XmlElementRef(name = "nomClientFinal", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nomClientFinal;
    @XmlElementRef(name = "prenomClientFinal", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> prenomClientFinal;
    @XmlElementRef(name = "typeRDV", namespace = "urn:48W.sylario.com:services:prendreRDV/v1", type = JAXBElement.class, required = false)
    protected JAXBElement<String> typeRDV;
    // Field access derives the XML element name from the field name, so renaming this or any other
    // field changes the wire format.
    @XmlElement(required = true, nillable = true)
    protected String segment;
    @XmlElement(required = true, nillable = true)
    protected String typeOperation;
    // Not required: an empty or never-created list writes no element at all. A null entry inside
    // the list is written as xsi:nil.
    @XmlElement(nillable = true)
    protected List<CaracteristiqueAcces> caracteristiquesAcces;

    /**
     * Gets the value of the adresseInstallation property.
     * 
     * @return
     *     possible object is
     *     {@link Adresse }
     *     
     */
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
     * Gets the value of the dateContractuelle property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getDateContractuelle() {
        // Null means the element was absent. A nil element comes back as a JAXBElement whose
        // isNil() is true.
        return dateContractuelle;
    }

    /**
     * Sets the value of the dateContractuelle property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setDateContractuelle(JAXBElement<XMLGregorianCalendar> value) {
        // Pass null to leave the element out of the request.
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
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the caracteristiquesAcces property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCaracteristiquesAcces().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CaracteristiqueAcces }
     * 
     * 
     */
    public List<CaracteristiqueAcces> getCaracteristiquesAcces() {
        // The getter never returns null, so callers can add directly. Calling it on an object that
        // had no entries allocates an empty list, which still serialises to nothing.
        if (caracteristiquesAcces == null) {
            caracteristiquesAcces = new ArrayList<CaracteristiqueAcces>();
        }
        return this.caracteristiquesAcces;
    }

}
