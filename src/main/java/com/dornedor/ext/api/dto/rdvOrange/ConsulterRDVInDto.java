/*
 * Holds the search criteria for looking up RDVs: two date ranges, one on creation and one on the
 * RDV itself, plus identifiers, client names, a status and a type. Each of the eleven fields is
 * public and also has a getter and setter, with no checks, so any of them may be left null.
 */
package com.dornedor.ext.api.dto.rdvOrange;

import javax.xml.datatype.XMLGregorianCalendar;

public class ConsulterRDVInDto {

    /**
     * The four dates are declared alphabetically, not in pairs. dateDebutCreation pairs with
     * dateFinCreation and dateDebutRDV with dateFinRDV, and nothing checks that a start precedes
     * its end.
     */
    public XMLGregorianCalendar dateDebutCreation;
    public XMLGregorianCalendar dateDebutRDV;
    public XMLGregorianCalendar dateFinCreation;
    public XMLGregorianCalendar dateFinRDV;
    public String idAccesReseau;
    public String nomClientFinal;
    public String prenomClientFinal;
    public String referenceExterne;
    /**
     * Spelled referenceeRDV, with a double e, here and in the other In DTOs of this package. The
     * getter and setter names follow that spelling, so any code that binds by property name
     * depends on it.
     */
    public String referenceeRDV;
    /**
     * statutRDV and typeRDV are free strings, not enums, so no set of allowed values is enforced
     * here.
     */
    public String statutRDV;
    public String typeRDV;

    public XMLGregorianCalendar getDateDebutCreation() {
        return dateDebutCreation;
    }

    public void setDateDebutCreation(XMLGregorianCalendar dateDebutCreation) {
        this.dateDebutCreation = dateDebutCreation;
    }

    public XMLGregorianCalendar getDateDebutRDV() {
        return dateDebutRDV;
    }

    public void setDateDebutRDV(XMLGregorianCalendar dateDebutRDV) {
        this.dateDebutRDV = dateDebutRDV;
    }

    public XMLGregorianCalendar getDateFinCreation() {
        return dateFinCreation;
    }

    public void setDateFinCreation(XMLGregorianCalendar dateFinCreation) {
        this.dateFinCreation = dateFinCreation;
    }

    public XMLGregorianCalendar getDateFinRDV() {
        return dateFinRDV;
    }

    public void setDateFinRDV(XMLGregorianCalendar dateFinRDV) {
        this.dateFinRDV = dateFinRDV;
    }

    public String getIdAccesReseau() {
        return idAccesReseau;
    }

    public void setIdAccesReseau(String idAccesReseau) {
        this.idAccesReseau = idAccesReseau;
    }

    public String getNomClientFinal() {
        return nomClientFinal;
    }

    public void setNomClientFinal(String nomClientFinal) {
        this.nomClientFinal = nomClientFinal;
    }

    public String getPrenomClientFinal() {
        return prenomClientFinal;
    }

    public void setPrenomClientFinal(String prenomClientFinal) {
        this.prenomClientFinal = prenomClientFinal;
    }

    public String getReferenceExterne() {
        return referenceExterne;
    }

    public void setReferenceExterne(String referenceExterne) {
        this.referenceExterne = referenceExterne;
    }

    public String getReferenceeRDV() {
        return referenceeRDV;
    }

    public void setReferenceeRDV(String referenceeRDV) {
        this.referenceeRDV = referenceeRDV;
    }

    public String getStatutRDV() {
        return statutRDV;
    }

    public void setStatutRDV(String statutRDV) {
        this.statutRDV = statutRDV;
    }

    public String getTypeRDV() {
        return typeRDV;
    }

    public void setTypeRDV(String typeRDV) {
        this.typeRDV = typeRDV;
    }

}
