/*
 * Binds the header that opens each reply class shown alongside it. The header carries a service
 * version string, a message reference, the request and response timestamps, and two text fields,
 * sirenOC and codeOC, written in that order. All six elements are marked required in the schema,
 * but nothing here enforces that at runtime: a null field is simply omitted from the output.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnteteType", propOrder = {
    "versionWS",
    "refMessage",
    "horodatageRequete",
    "horodatageReponse",
    "sirenOC",
    "codeOC"
})
public class EnteteType {

    @XmlElement(required = true)
    protected String versionWS;
    @XmlElement(required = true)
    protected String refMessage;
    // Written in xs:dateTime lexical form. The output carries a timezone offset only when one is
    // set on the XMLGregorianCalendar, so an unset zone leaves the instant ambiguous to the
    // receiver.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horodatageRequete;
    // Filled separately from horodatageRequete. Nothing in this class relates the two values or
    // orders them.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar horodatageReponse;
    // Kept as plain text, with no length or format check in this class.
    @XmlElement(required = true)
    protected String sirenOC;
    @XmlElement(required = true)
    protected String codeOC;

    public String getVersionWS() {
        return versionWS;
    }

    public void setVersionWS(String value) {
        this.versionWS = value;
    }

    public String getRefMessage() {
        return refMessage;
    }

    public void setRefMessage(String value) {
        this.refMessage = value;
    }

    public XMLGregorianCalendar getHorodatageRequete() {
        return horodatageRequete;
    }

    public void setHorodatageRequete(XMLGregorianCalendar value) {
        this.horodatageRequete = value;
    }

    public XMLGregorianCalendar getHorodatageReponse() {
        return horodatageReponse;
    }

    public void setHorodatageReponse(XMLGregorianCalendar value) {
        this.horodatageReponse = value;
    }

    public String getSirenOC() {
        return sirenOC;
    }

    public void setSirenOC(String value) {
        this.sirenOC = value;
    }

    public String getCodeOC() {
        return codeOC;
    }

    public void setCodeOC(String value) {
        this.codeOC = value;
    }

}
