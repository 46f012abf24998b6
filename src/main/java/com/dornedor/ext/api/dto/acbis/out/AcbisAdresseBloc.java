/*
 * Outbound address block serialized to JSON. It is a mutable bean whose private fields carry the
 * snake_case names, read through the public getters and filled through setters. Jackson writes
 * properties in the fixed order of the class annotation and skips any field still null, so an
 * untouched instance serializes as an empty object. No value is converted or validated; every
 * field, dates included, is a plain string.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This list governs output order and currently matches field declaration order; a property left
 * out of it would be written after the listed ones.
 */
@JsonPropertyOrder({"id_adresse", "cl_no_civique", "cl_appartement", "cl_rue", "cl_ville", "cl_code_postal", "co_insee", "cl_techno", "po_code", "nod_code", "nro", "sro", "olt", "coupleur", "pto", "cls", "date_demenagement", "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisAdresseBloc {

    // Jackson links this annotated field with getIdAdresse by the shared name idAdresse, giving
    // one key id_adresse. Renaming the field alone would break that link and emit both id_adresse
    // and idAdresse.
    @JsonProperty("id_adresse")
    private String idAdresse;

    @JsonProperty("cl_no_civique")
    private String clNoCivique;

    @JsonProperty("cl_appartement")
    private String clAppartement;

    @JsonProperty("cl_rue")
    private String clRue;

    @JsonProperty("cl_ville")
    private String clVille;

    @JsonProperty("cl_code_postal")
    private String clCodePostal;

    @JsonProperty("co_insee")
    private String coInsee;

    @JsonProperty("cl_techno")
    private String clTechno;

    @JsonProperty("po_code")
    private String poCode;

    @JsonProperty("nod_code")
    private String nodCode;

    @JsonProperty("nro")
    private String nro;

    @JsonProperty("sro")
    private String sro;

    @JsonProperty("olt")
    private String olt;

    @JsonProperty("coupleur")
    private String coupleur;

    @JsonProperty("pto")
    private String pto;

    @JsonProperty("cls")
    private String cls;

    // Stored exactly as given; no date format is enforced here.
    @JsonProperty("date_demenagement")
    private String dateDemenagement;

    // The same key appears in AcbisClientBloc, but each block keeps its own value.
    @JsonProperty("derniere_modification")
    private String derniereModification;

    // Getters return the stored reference, and Jackson reads values through them when serializing.
    public String getIdAdresse() {
        return idAdresse;
    }

    // Setting null removes the key from output, while an empty string is still written as "".
    public void setIdAdresse(String idAdresse) {
        this.idAdresse = idAdresse;
    }

    public String getClNoCivique() {
        return clNoCivique;
    }

    public void setClNoCivique(String clNoCivique) {
        this.clNoCivique = clNoCivique;
    }

    public String getClAppartement() {
        return clAppartement;
    }

    public void setClAppartement(String clAppartement) {
        this.clAppartement = clAppartement;
    }

    public String getClRue() {
        return clRue;
    }

    public void setClRue(String clRue) {
        this.clRue = clRue;
    }

    public String getClVille() {
        return clVille;
    }

    public void setClVille(String clVille) {
        this.clVille = clVille;
    }

    public String getClCodePostal() {
        return clCodePostal;
    }

    public void setClCodePostal(String clCodePostal) {
        this.clCodePostal = clCodePostal;
    }

    public String getCoInsee() {
        return coInsee;
    }

    public void setCoInsee(String coInsee) {
        this.coInsee = coInsee;
    }

    public String getClTechno() {
        return clTechno;
    }

    public void setClTechno(String clTechno) {
        this.clTechno = clTechno;
    }

    public String getPoCode() {
        return poCode;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public String getNodCode() {
        return nodCode;
    }

    public void setNodCode(String nodCode) {
        this.nodCode = nodCode;
    }

    public String getNro() {
        return nro;
    }

    public void setNro(String nro) {
        this.nro = nro;
    }

    public String getSro() {
        return sro;
    }

    public void setSro(String sro) {
        this.sro = sro;
    }

    public String getOlt() {
        return olt;
    }

    public void setOlt(String olt) {
        this.olt = olt;
    }

    public String getCoupleur() {
        return coupleur;
    }

    public void setCoupleur(String coupleur) {
        this.coupleur = coupleur;
    }

    public String getPto() {
        return pto;
    }

    public void setPto(String pto) {
        this.pto = pto;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getDateDemenagement() {
        return dateDemenagement;
    }

    public void setDateDemenagement(String dateDemenagement) {
        this.dateDemenagement = dateDemenagement;
    }

    public String getDerniereModification() {
        return derniereModification;
    }

    // Like every setter here, it overwrites without checks and returns nothing, so calls cannot be
    // chained.
    public void setDerniereModification(String derniereModification) {
        this.derniereModification = derniereModification;
    }
}
