/*
 * Holds the criteria for a search of available RDV slots: an installation address, a contractual
 * date and a search window, day and moment preferences, product, client, type, segment and
 * operation strings, and a list of access characteristics. Every field is public and also has a
 * getter and setter. Nothing is validated, defaulted or copied, so every field, including the
 * list, starts null.
 */
package com.dornedor.ext.api.dto.rdvOrange;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class RechercherPlagesRDVDispoInDto {

    /**
     * The nested AdresseDto is stored by reference, so changes made to it after it is set are
     * visible here.
     */
    public AdresseDto adresseInstallation;
    /**
     * dateContractuelle is separate from the dateDebut/dateFin window; nothing here relates them
     * or checks that dateDebut comes before dateFin.
     */
    public XMLGregorianCalendar dateContractuelle;
    public XMLGregorianCalendar dateDebut;
    public XMLGregorianCalendar dateFin;
    public String idAccesReseau;
    /**
     * Both preferences are free strings, so no allowed values are enforced.
     */
    public String jourPreferentiel;
    public String momentPreferentiel;
    public String natureProduit;
    public String nomClientFinal;
    public String prenomClientFinal;
    public String typeRDV;
    public String segment;
    public String typeOperation;
    /**
     * Starts null rather than empty, so readers must handle null. The setter keeps the caller's
     * list, so entries added to it later appear here.
     */
    public List<CaracteristiqueAccesDto> caracteristiquesAcces;

    public AdresseDto getAdresseInstallation() {
        return adresseInstallation;
    }

    public void setAdresseInstallation(AdresseDto adresseInstallation) {
        this.adresseInstallation = adresseInstallation;
    }

    public XMLGregorianCalendar getDateContractuelle() {
        return dateContractuelle;
    }

    public void setDateContractuelle(XMLGregorianCalendar dateContractuelle) {
        this.dateContractuelle = dateContractuelle;
    }

    public XMLGregorianCalendar getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(XMLGregorianCalendar dateDebut) {
        this.dateDebut = dateDebut;
    }

    public XMLGregorianCalendar getDateFin() {
        return dateFin;
    }

    public void setDateFin(XMLGregorianCalendar dateFin) {
        this.dateFin = dateFin;
    }

    public String getIdAccesReseau() {
        return idAccesReseau;
    }

    public void setIdAccesReseau(String idAccesReseau) {
        this.idAccesReseau = idAccesReseau;
    }

    public String getJourPreferentiel() {
        return jourPreferentiel;
    }

    public void setJourPreferentiel(String jourPreferentiel) {
        this.jourPreferentiel = jourPreferentiel;
    }

    public String getMomentPreferentiel() {
        return momentPreferentiel;
    }

    public void setMomentPreferentiel(String momentPreferentiel) {
        this.momentPreferentiel = momentPreferentiel;
    }

    public String getNatureProduit() {
        return natureProduit;
    }

    public void setNatureProduit(String natureProduit) {
        this.natureProduit = natureProduit;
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

    public String getTypeRDV() {
        return typeRDV;
    }

    public void setTypeRDV(String typeRDV) {
        this.typeRDV = typeRDV;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getTypeOperation() {
        return typeOperation;
    }

    public void setTypeOperation(String typeOperation) {
        this.typeOperation = typeOperation;
    }

    public List<CaracteristiqueAccesDto> getCaracteristiquesAcces() {
        return caracteristiquesAcces;
    }

    public void setCaracteristiquesAcces(List<CaracteristiqueAccesDto> caracteristiquesAcces) {
        this.caracteristiquesAcces = caracteristiquesAcces;
    }

}
