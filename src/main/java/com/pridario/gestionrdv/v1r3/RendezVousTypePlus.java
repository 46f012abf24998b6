package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java pour RendezVousTypePlus complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="RendezVousTypePlus"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="dateFin" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="referenceAdresse" type="ReferenceAdresseRDVType"/&gt;
 *         &lt;element name="idRendezVous" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="typeIntervention" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="natureProduit" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="segmentMarche" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="statutRendezVous" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="referencePTO" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="nomClient" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RendezVousTypePlus", propOrder = {
    "dateDebut",
    "dateFin",
    "referenceAdresse",
    "idRendezVous",
    "typeIntervention",
    "natureProduit",
    "segmentMarche",
    "statutRendezVous",
    "referencePTO",
    "nomClient"
})
public class RendezVousTypePlus {

    // Field access: JAXB reads and writes these fields directly, so logic added to a setter is
    // skipped on unmarshal. With no name given, each element is named after its field, so renaming
    // a field renames the XML element. Every field must also appear in propOrder, in schema
    // sequence order, or JAXB rejects the class when the context is built.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    // Nothing ties dateFin to dateDebut, so an end earlier than the start is stored and sent
    // unchanged.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFin;
    // required = true only describes the schema. Unless a schema is attached for validation, a
    // missing element unmarshals as null instead of failing. A null field is left out on marshal,
    // so the output no longer matches the sequence.
    @XmlElement(required = true)
    protected ReferenceAdresseRDVType referenceAdresse;
    // Spelled with a capital V. ReservationCreneauReponse uses idRendezvous, and XML names are
    // case sensitive, so the two spellings must not be unified.
    @XmlElement(required = true)
    protected String idRendezVous;
    @XmlElement(required = true)
    protected String typeIntervention;
    @XmlElement(required = true)
    protected String natureProduit;
    @XmlElement(required = true)
    protected String segmentMarche;
    // Plain string with no check against a list of statuses; any text passes through both ways.
    @XmlElement(required = true)
    protected String statutRendezVous;
    @XmlElement(required = true)
    protected String referencePTO;
    @XmlElement(required = true)
    protected String nomClient;

    /**
     * Obtient la valeur de la propriété dateDebut.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateDebut() {
        // Returns the stored XMLGregorianCalendar itself, which is mutable, so changing the
        // returned value changes this appointment.
        return dateDebut;
    }

    /**
     * Définit la valeur de la propriété dateDebut.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateDebut(XMLGregorianCalendar value) {
        // Keeps the caller's instance, so later changes by the caller show up here. A value with
        // no timezone is written without an offset.
        this.dateDebut = value;
    }

    /**
     * Obtient la valeur de la propriété dateFin.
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
     * Définit la valeur de la propriété dateFin.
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
     * Obtient la valeur de la propriété referenceAdresse.
     * 
     * @return
     *     possible object is
     *     {@link ReferenceAdresseRDVType }
     *     
     */
    public ReferenceAdresseRDVType getReferenceAdresse() {
        return referenceAdresse;
    }

    /**
     * Définit la valeur de la propriété referenceAdresse.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenceAdresseRDVType }
     *     
     */
    public void setReferenceAdresse(ReferenceAdresseRDVType value) {
        this.referenceAdresse = value;
    }

    /**
     * Obtient la valeur de la propriété idRendezVous.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdRendezVous() {
        return idRendezVous;
    }

    /**
     * Définit la valeur de la propriété idRendezVous.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdRendezVous(String value) {
        this.idRendezVous = value;
    }

    /**
     * Obtient la valeur de la propriété typeIntervention.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeIntervention() {
        return typeIntervention;
    }

    /**
     * Définit la valeur de la propriété typeIntervention.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeIntervention(String value) {
        this.typeIntervention = value;
    }

    /**
     * Obtient la valeur de la propriété natureProduit.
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
     * Définit la valeur de la propriété natureProduit.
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
     * Obtient la valeur de la propriété segmentMarche.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSegmentMarche() {
        return segmentMarche;
    }

    /**
     * Définit la valeur de la propriété segmentMarche.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSegmentMarche(String value) {
        this.segmentMarche = value;
    }

    /**
     * Obtient la valeur de la propriété statutRendezVous.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatutRendezVous() {
        return statutRendezVous;
    }

    /**
     * Définit la valeur de la propriété statutRendezVous.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatutRendezVous(String value) {
        this.statutRendezVous = value;
    }

    /**
     * Obtient la valeur de la propriété referencePTO.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencePTO() {
        return referencePTO;
    }

    /**
     * Définit la valeur de la propriété referencePTO.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencePTO(String value) {
        this.referencePTO = value;
    }

    /**
     * Obtient la valeur de la propriété nomClient.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomClient() {
        return nomClient;
    }

    /**
     * Définit la valeur de la propriété nomClient.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomClient(String value) {
        this.nomClient = value;
    }

}
