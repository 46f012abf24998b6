/*
 * Mutable output segment for a call, filled by chained calls and serialized by Jackson. Each
 * exposed property has a getter, a setter and a fluent method that sets the field and returns the
 * same instance, so chained calls all mutate one object. JsonPropertyOrder fixes the key order in
 * the output regardless of field declaration order, and null fields are dropped. idCreneauRDV is
 * held in memory for callers through its getter and fluent method, but JsonIgnore keeps it out of
 * the JSON.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Segment Appel
 */
@JsonPropertyOrder({
        "id_appel",
        "categorie",
        "date_debut",
        "date_fin",
        "date_rdv",
        "statut",
        "type_intervention",
        "type_service",
        "no_connecteur",
        "derniere_modification"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisAppelBloc {

    // Written first in the output because of JsonPropertyOrder, and omitted entirely when null.
    @JsonProperty("id_appel")
    private String idAppel;

    @JsonProperty("categorie")
    private String categorie;

    @JsonProperty("date_debut")
    private String dateDebut;

    // Boxed Long so that an unset connector number stays null and is omitted; when set it is
    // written as a JSON number, not a string.
    @JsonProperty("no_connecteur")
    private Long noConnecteur;

    @JsonProperty("type_intervention")
    private String typeIntervention;

    // Written last in the output, after no_connecteur.
    @JsonProperty("derniere_modification")
    private String derniereModification;

    // non sérialisé
    @JsonIgnore
    private String idCreneauRDV;

    // Declared after the ignored field, yet serialized between type_intervention and no_connecteur
    // as the class-level order dictates.
    @JsonProperty("type_service")
    private String typeService;

    @JsonProperty("date_rdv")
    private String dateRdv;

    @JsonProperty("date_fin")
    private String dateFin;

    @JsonProperty("statut")
    private String statut;

    public String getIdAppel() {
        return idAppel;
    }

    public void setIdAppel(String idAppel) {
        this.idAppel = idAppel;
    }

    // Mutates this instance rather than copying it, so a segment passed elsewhere sees the change.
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

    // Lets code that built the segment read the slot identifier back even though it never reaches
    // the JSON.
    public String getIdCreneauRDV() {
        return idCreneauRDV;
    }

    // The only way to assign idCreneauRDV; it returns this like the other fluent methods.
    public AcbisAppelBloc idCreneauRDV(String idCreneauRDV) {
        this.idCreneauRDV = idCreneauRDV;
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

    // Returns null when no connector number was set, which callers must handle before unboxing.
    public Long getNoConnecteur() {
        return noConnecteur;
    }

    public void setNoConnecteur(Long noConnecteur) {
        this.noConnecteur = noConnecteur;
    }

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

    // Sets the value written under derniere_modification as a plain string, with no date
    // formatting applied here.
    public AcbisAppelBloc derniereModification(String derniereModification) {
        this.derniereModification = derniereModification;
        return this;
    }


}
