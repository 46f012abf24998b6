/*
 * Holds one porta request entry for AcbisOutDto's portaS list. It carries an identifier, a phone
 * number, rio, and request, follow-up and cancellation dates, all as strings. Null fields are
 * omitted from the JSON.
 */
package com.dornedor.ext.api.dto.acbis.out;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The getters put type before date, but this list fixes the output as date_demande then
 * type_demande.
 */
@JsonPropertyOrder({"id_porta", "no_telephone", "rio", "date_demande", "type_demande", "date_relance", "date_annulation",
        "derniere_modification"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AcbisPortaBloc {

    // Plain string identifier; it is not checked for uniqueness within the list.
    @JsonProperty("id_porta")
    private String idPorta;

    @JsonProperty("no_telephone")
    private String noTelephone;

    @JsonProperty("rio")
    private String rio;

    // The date fields are free-form strings, written exactly as supplied.
    @JsonProperty("date_demande")
    private String dateDemande;

    @JsonProperty("type_demande")
    private String typeDemande;

    @JsonProperty("date_relance")
    private String dateRelance;

    @JsonProperty("date_annulation")
    private String dateAnnulation;

    @JsonProperty("derniere_modification")
    private String derniereModification;

    public String getIdPorta() { return idPorta; }
    public void setIdPorta(String v) { this.idPorta = v; }

    public String getNoTelephone() { return noTelephone; }
    public void setNoTelephone(String v) { this.noTelephone = v; }

    public String getRio() { return rio; }
    public void setRio(String v) { this.rio = v; }

    public String getTypeDemande() { return typeDemande; }
    public void setTypeDemande(String v) { this.typeDemande = v; }

    public String getDateDemande() { return dateDemande; }
    public void setDateDemande(String v) { this.dateDemande = v; }

    public String getDateAnnulation() { return dateAnnulation; }
    public void setDateAnnulation(String v) { this.dateAnnulation = v; }

    public String getDateRelance() { return dateRelance; }
    public void setDateRelance(String v) { this.dateRelance = v; }

    public String getDerniereModification() { return derniereModification; }
    public void setDerniereModification(String v) { this.derniereModification = v; }
}
