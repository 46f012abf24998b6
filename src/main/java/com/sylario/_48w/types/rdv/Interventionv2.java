/*
 * Describes one intervention as five XML elements in a fixed propOrder: codeUI, commentaire,
 * dateDebut, referenceIntervention and statutIntervention. Only commentaire is optional; the other
 * four are required in the schema, though nothing in this class checks them before marshalling.
 * Values reach the fields through the setters or directly from JAXB under FIELD access.
 */
package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Interventionv2", propOrder = {"codeUI","commentaire","dateDebut","referenceIntervention","statutIntervention"})
public class Interventionv2 {

    @XmlElement(required = true)
    protected String codeUI;
    protected String commentaire;
    // Mapped to xs:dateTime through @XmlSchemaType; the XMLGregorianCalendar keeps the XML lexical
    // fields, including any time zone offset, rather than converting to a java.util.Date.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebut;
    @XmlElement(required = true)
    protected String referenceIntervention;
    // A free string; this class enforces no set of allowed status values.
    @XmlElement(required = true)
    protected String statutIntervention;

    public String getCodeUI() {
        return codeUI;
    }

    public void setCodeUI(String value) {
        this.codeUI = value;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String value) {
        this.commentaire = value;
    }

    // Returns the mutable calendar held by this object, so changes made through the result alter
    // this intervention's date as well.
    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(XMLGregorianCalendar value) {
        this.dateDebut = value;
    }

    public String getReferenceIntervention() {
        return referenceIntervention;
    }

    public void setReferenceIntervention(String value) {
        this.referenceIntervention = value;
    }

    public String getStatutIntervention() {
        return statutIntervention;
    }

    public void setStatutIntervention(String value) {
        this.statutIntervention = value;
    }

}
