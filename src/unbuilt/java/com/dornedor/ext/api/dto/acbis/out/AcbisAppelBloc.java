/*
 * Outbound call block serialized to JSON. For each property it offers a getter, a void setter and
 * a fluent method that sets the same field and returns this, so calls chain. Output order comes
 * from the class annotation rather than from the differing field order, and null fields are
 * omitted.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Fields are declared in a different order, but output always starts with id_appel and ends with
 * derniere_modification as listed here.
 */
@JsonPropertyOrder({"id_appel", "categorie", "date_debut", "date_fin", "date_rdv", "statut", "type_intervention", "type_service", "no_connecteur", "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisAppelBloc {

    // statut is declared first but is written sixth.
    @JsonProperty("statut")
    private String statut;

    @JsonProperty("id_appel")
    private String idAppel;

    @JsonProperty("date_fin")
    private String dateFin;

    @JsonProperty("date_rdv")
    private String dateRdv;

    @JsonProperty("categorie")
    private String categorie;

    @JsonProperty("date_debut")
    private String dateDebut;

    @JsonProperty("type_service")
    private String typeService;

    // This is the only non-string field, so it is written as a JSON number; its Long type matches
    // no_connecteur in AcbisInDto.
    @JsonProperty("no_connecteur")
    private Long noConnecteur;

    @JsonProperty("type_intervention")
    private String typeIntervention;

    @JsonProperty("derniere_modification")
    private String derniereModification;

    public String getIdAppel() {
        return idAppel;
    }

    // Plain setter; the fluent idAppel below stores the same field, so either may be used.
    public void setIdAppel(String idAppel) {
        this.idAppel = idAppel;
    }

    // For example, new AcbisAppelBloc().idAppel("A1").statut("X") serializes to
    // {"id_appel":"A1","statut":"X"}, and the unset keys are left out.
    public AcbisAppelBloc idAppel(String idAppel) {
        this.idAppel = idAppel;
        return this;
    }

    public String getCategorie() {
        return categorie;
    }

    public void setCategorie(String categorie) {
        this.categorie = categorie;
    }

    public AcbisAppelBloc categorie(String categorie) {
        this.categorie = categorie;
        return this;
    }

    public String getDateDebut() {
        return dateDebut;
    }

    public void setDateDebut(String dateDebut) {
        this.dateDebut = dateDebut;
    }

    public AcbisAppelBloc dateDebut(String dateDebut) {
        this.dateDebut = dateDebut;
        return this;
    }

    public String getDateFin() {
        return dateFin;
    }

    public void setDateFin(String dateFin) {
        this.dateFin = dateFin;
    }

    public AcbisAppelBloc dateFin(String dateFin) {
        this.dateFin = dateFin;
        return this;
    }

    public String getDateRdv() {
        return dateRdv;
    }

    public void setDateRdv(String dateRdv) {
        this.dateRdv = dateRdv;
    }

    public AcbisAppelBloc dateRdv(String dateRdv) {
        this.dateRdv = dateRdv;
        return this;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public AcbisAppelBloc statut(String statut) {
        this.statut = statut;
        return this;
    }

    public String getTypeIntervention() {
        return typeIntervention;
    }

    public void setTypeIntervention(String typeIntervention) {
        this.typeIntervention = typeIntervention;
    }

    public AcbisAppelBloc typeIntervention(String typeIntervention) {
        this.typeIntervention = typeIntervention;
        return this;
    }

    public String getTypeService() {
        return typeService;
    }

    public void setTypeService(String typeService) {
        this.typeService = typeService;
    }

    public AcbisAppelBloc typeService(String typeService) {
        this.typeService = typeService;
        return this;
    }

    public Long getNoConnecteur() {
        return noConnecteur;
    }

    public void setNoConnecteur(Long noConnecteur) {
        this.noConnecteur = noConnecteur;
    }

    // Passing null clears the number, so the key disappears from output.
    public AcbisAppelBloc noConnecteur(Long noConnecteur) {
        this.noConnecteur = noConnecteur;
        return this;
    }

    public String getDerniereModification() {
        return derniereModification;
    }

    public void setDerniereModification(String derniereModification) {
        this.derniereModification = derniereModification;
    }

    // Fluent variants mutate this instance rather than copying it, so a shared instance sees every
    // change.
    public AcbisAppelBloc derniereModification(String derniereModification) {
        this.derniereModification = derniereModification;
        return this;
    }
}
