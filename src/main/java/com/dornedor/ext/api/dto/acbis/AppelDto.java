/*
 * Builds a call record from a raw JSON node and writes it back out as JSON. Jackson hands the
 * whole input node to fromJson, which reads each key through one of two helpers. text turns a
 * missing, null or blank value into null. date does the same, and also turns numeric
 * epoch-millisecond values into ISO UTC strings. Serialization goes through the record components'
 * JsonProperty names and omits null components, and withId is the only way to change a value, by
 * building a copy.
 */
package com.dornedor.ext.api.dto.acbis;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * DTO d'un appel, désérialisé depuis un nœud JSON et sérialisé en JSON.
 * Les dates numériques (epoch en millisecondes) sont converties au format ISO UTC.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record AppelDto(
        @JsonProperty("id") String id,
        @JsonProperty("created") String created,
        @JsonProperty("updated") String updated,
        @JsonProperty("no_client") String noClient,
        @JsonProperty("categorie") String categorie,
        @JsonProperty("date_debut") String dateDebut,
        @JsonProperty("date_fin") String dateFin,
        @JsonProperty("statut") String statut,
        @JsonProperty("date_rdv") String dateRdv,
        @JsonProperty("type_intervention") String typeIntervention,
        @JsonProperty("type_service") String typeService,
        @JsonProperty("id_creneau_rdv") String idCreneauRDV
) {

    /**
     * Constructeur à 11 paramètres, idCreneauRDV == null.
     */
    public AppelDto(
            String id,
            String created,
            String updated,
            String noClient,
            String categorie,
            String dateDebut,
            String dateFin,
            String statut,
            String dateRdv,
            String typeIntervention,
            String typeService) {
        // Chains to the canonical constructor with a null slot identifier, so a record built this
        // way writes no id_creneau_rdv key.
        this(id, created, updated, noClient, categorie, dateDebut, dateFin, statut, dateRdv,
                typeIntervention, typeService, null);
    }

    /**
     * In delegating mode Jackson first reads the whole input as a JsonNode and passes it here, so
     * this method, not the component annotations, decides how each key is read.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static AppelDto fromJson(JsonNode json) {
        // Arguments must follow the canonical component order; created, updated, date_debut,
        // date_fin and date_rdv go through date, and every other key goes through text.
        return new AppelDto(
                text(json, "id"),
                date(json, "created"),
                date(json, "updated"),
                text(json, "no_client"),
                text(json, "categorie"),
                date(json, "date_debut"),
                date(json, "date_fin"),
                text(json, "statut"),
                date(json, "date_rdv"),
                text(json, "type_intervention"),
                text(json, "type_service"),
                text(json, "id_creneau_rdv")
        );
    }

    /**
     * Returns a new record that differs only in id; idCreneauRDV and the dates are carried over
     * exactly as stored.
     */
    public AppelDto withId(String id) {
        return new AppelDto(
                id,
                created,
                updated,
                noClient,
                categorie,
                dateDebut,
                dateFin,
                statut,
                dateRdv,
                typeIntervention,
                typeService,
                idCreneauRDV
        );
    }

    private static String text(JsonNode json, String fieldName) {
        // A null node is accepted, so fromJson(null) yields a record whose components are all
        // null.
        JsonNode value = json == null ? null : json.get(fieldName);
        // A number such as 42 comes back as "42"; an object or array node has empty asText and so
        // becomes null.
        return value == null || value.isNull() || value.asText().isBlank() ? null : value.asText();
    }

    private static String date(JsonNode json, String fieldName) {
        JsonNode value = json == null ? null : json.get(fieldName);
        if (value == null || value.isNull() || value.asText().isBlank()) {
            return null;
        }
        // Epoch milliseconds are printed in UTC, for example 0 gives "1970-01-01T00:00:00Z" and
        // 1500 gives "1970-01-01T00:00:01.5Z".
        if (value.isNumber()) {
            return Instant.ofEpochMilli(value.asLong())
                    .atOffset(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        }
        // Non-numeric values, including text dates, are returned as given with no parsing or
        // validation.
        return value.asText();
    }
}
