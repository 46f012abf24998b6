/*
 * Outbound client block serialized to JSON as a mutable bean. Annotated private fields define the
 * snake_case keys, getters and setters pair with them by name, and null fields are skipped. Output
 * follows the order fixed by the class annotation, not the order of the members.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Output puts no_fixe before no_gsm even though the getter for noGsm is declared first; member
 * order never changes the written order.
 */
@JsonPropertyOrder({"civilite", "prenom", "nom", "autre_nom", "courriel1", "courriel2", "no_fixe", "no_gsm", "type_client", "mso", "etat_client", "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisClientBloc {

    // Fields are independent strings with no defaults, so a new instance serializes as an empty
    // object until setters fill it.
    @JsonProperty("civilite")
    private String civilite;

    @JsonProperty("prenom")
    private String prenom;

    @JsonProperty("nom")
    private String nom;

    @JsonProperty("autre_nom")
    private String autreNom;

    // courriel1 and courriel2 are separate keys; neither is filled from the other.
    @JsonProperty("courriel1")
    private String courriel1;

    @JsonProperty("courriel2")
    private String courriel2;

    @JsonProperty("no_fixe")
    private String noFixe;

    @JsonProperty("no_gsm")
    private String noGsm;

    @JsonProperty("type_client")
    private String typeClient;

    @JsonProperty("mso")
    private String mso;

    @JsonProperty("etat_client")
    private String etatClient;

    // This key is also used by the address block, and each block carries its own value.
    @JsonProperty("derniere_modification")
    private String derniereModification;

    public String getCivilite() {
        return civilite;
    }

    public void setCivilite(String civilite) {
        this.civilite = civilite;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getAutreNom() {
        return autreNom;
    }

    public void setAutreNom(String autreNom) {
        this.autreNom = autreNom;
    }

    public String getCourriel1() {
        return courriel1;
    }

    public void setCourriel1(String courriel1) {
        this.courriel1 = courriel1;
    }

    public String getCourriel2() {
        return courriel2;
    }

    public void setCourriel2(String courriel2) {
        this.courriel2 = courriel2;
    }

    public String getNoGsm() {
        return noGsm;
    }

    public void setNoGsm(String noGsm) {
        this.noGsm = noGsm;
    }

    public String getNoFixe() {
        return noFixe;
    }

    public void setNoFixe(String noFixe) {
        this.noFixe = noFixe;
    }

    public String getTypeClient() {
        return typeClient;
    }

    public void setTypeClient(String typeClient) {
        this.typeClient = typeClient;
    }

    public String getMso() {
        return mso;
    }

    public void setMso(String mso) {
        this.mso = mso;
    }

    public String getEtatClient() {
        return etatClient;
    }

    public void setEtatClient(String etatClient) {
        this.etatClient = etatClient;
    }

    public String getDerniereModification() {
        return derniereModification;
    }

    // Setting null drops the key from output, while an empty string is still written.
    public void setDerniereModification(String derniereModification) {
        this.derniereModification = derniereModification;
    }
}
