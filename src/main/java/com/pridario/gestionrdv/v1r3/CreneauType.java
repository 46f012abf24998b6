/*
 * Binds one slot element of the appointment XML exchange through JAXB: with field access the three
 * protected fields are marshalled directly, in the order propOrder fixes, and the accessors only
 * read or replace them without any check.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * One free slot (OccCreneau) of a rechercheCreneauxLibres reply. idCreneau is the value that
 * reservationCreneau takes back to book the slot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreneauType", propOrder = {
    "idCreneau",
    "dateDebut",
    "dateFin"
})
public class CreneauType {

    // required = true shapes the generated schema; without schema validation a missing element
    // still unmarshals, leaving the field and its getter null.
    @XmlElement(required = true)
    protected String idCreneau;
    // Both bounds are xs:dateTime values held as XMLGregorianCalendar, so a time zone offset given
    // in the XML is kept.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFin;

    public String getIdCreneau() {
        return idCreneau;
    }

    public void setIdCreneau(String value) {
        this.idCreneau = value;
    }

    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(XMLGregorianCalendar value) {
        this.dateDebut = value;
    }

    public XMLGregorianCalendar getDateFin() {
        return dateFin;
    }

    public void setDateFin(XMLGregorianCalendar value) {
        this.dateFin = value;
    }

}
