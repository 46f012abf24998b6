package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java pour RendezVousType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="RendezVousType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="dateDebut" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="dateFin" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="referenceAdresse" type="ReferenceAdresseRDVType"/>
 *         <element name="idRendezVous" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="typeIntervention" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="natureProduit" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="segmentMarche" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="statutRendezVous" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RendezVousType", propOrder = {
    "dateDebut",
    "dateFin",
    "referenceAdresse",
    "idRendezVous",
    "typeIntervention",
    "natureProduit",
    "segmentMarche",
    "statutRendezVous"
})
public class RendezVousType {

    // With XmlAccessType.FIELD, the field names give the element names and propOrder gives their
    // order. Renaming a field without changing propOrder to match makes JAXBContext creation fail.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    // @XmlSchemaType writes both dates in xs:dateTime form. Nothing here checks that dateFin comes
    // after dateDebut.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFin;
    // referenceAdresse is held by reference, so a ReferenceAdresseRDVType shared by two
    // appointments changes in both when edited. A null one is left out when marshalling, despite
    // required = true.
    @XmlElement(required = true)
    protected ReferenceAdresseRDVType referenceAdresse;
    // idRendezVous is a String, unlike the int idOrdreTravail of OrdreTravailType, so values are
    // compared and copied as text with no numeric check.
    @XmlElement(required = true)
    protected String idRendezVous;
    @XmlElement(required = true)
    protected String typeIntervention;
    @XmlElement(required = true)
    protected String natureProduit;
    @XmlElement(required = true)
    protected String segmentMarche;
    // statutRendezVous, typeIntervention, natureProduit and segmentMarche accept any string; no
    // set of values is checked in this class.
    @XmlElement(required = true)
    protected String statutRendezVous;

    /**
     * Obtient la valeur de la propriété dateDebut.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateDebut() {
        // Returns the mutable XMLGregorianCalendar itself, not a copy, so changing it changes the
        // value this object marshals.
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
        // Keeps the caller's calendar by reference, so later changes the caller makes to it also
        // change this appointment's start.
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

}
