/*
 * Carries the input of a reservation request as a plain mutable bean: an installation address,
 * end-customer names, contract, product and operation codes, two calendar dates and a list of
 * access characteristics. Every field is public and also has a getter and setter that read or
 * assign it directly, so either style gives the same result. Nothing is validated, copied or
 * defaulted, and every field stays null until it is set.
 */
package com.dornedor.ext.api.dto.rdvOrange;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class ReserverRDVv2InDto {

    /**
     * The nested address is held by reference, so changes made to that AdresseDto object after
     * assignment are seen through this field.
     */
    public AdresseDto adresseInstallation;
    public String codeUI;
    public String commentaire;
    public String contratClient;
    /**
     * Both dates use XMLGregorianCalendar, which can leave fields such as the time zone undefined,
     * so a reader should not assume every date part is present.
     */
    public XMLGregorianCalendar dateContractuelle;
    public XMLGregorianCalendar dateDebut;
    /**
     * Kept as a String with no parsing, so whatever format the caller supplies passes through
     * unchanged.
     */
    public String margeIntervention;
    public String idAccesReseau;
    public String natureProduit;
    public String nomClientFinal;
    public String prenomClientFinal;
    public String typeRDV;
    public String referenceExterne;
    public String segment;
    public String typeOperation;
    public List<CaracteristiqueAccesDto> caracteristiquesAcces;

    public AdresseDto getAdresseInstallation() {
        return adresseInstallation;
    }

    public void setAdresseInstallation(AdresseDto adresseInstallation) {
        this.adresseInstallation = adresseInstallation;
    }

    public String getCodeUI() {
        return codeUI;
    }

    public void setCodeUI(String codeUI) {
        this.codeUI = codeUI;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public String getContratClient() {
        return contratClient;
    }

    public void setContratClient(String contratClient) {
        this.contratClient = contratClient;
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

    public String getMargeIntervention() {
        return margeIntervention;
    }

    public void setMargeIntervention(String margeIntervention) {
        this.margeIntervention = margeIntervention;
    }

    public String getIdAccesReseau() {
        return idAccesReseau;
    }

    public void setIdAccesReseau(String idAccesReseau) {
        this.idAccesReseau = idAccesReseau;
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

    public String getReferenceExterne() {
        return referenceExterne;
    }

    public void setReferenceExterne(String referenceExterne) {
        this.referenceExterne = referenceExterne;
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

    /**
     * Returns the field as it stands, so it is null until the setter has been called.
     */
    public List<CaracteristiqueAccesDto> getCaracteristiquesAcces() {
        return caracteristiquesAcces;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later additions or removals on that
     * list show up here, and the getter hands out the same list.
     */
    public void setCaracteristiquesAcces(List<CaracteristiqueAccesDto> caracteristiquesAcces) {
        this.caracteristiquesAcces = caracteristiquesAcces;
    }
}
