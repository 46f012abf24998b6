/*
 * Holds one call record read from JSON. A delegating factory takes the whole tree and pulls each
 * field through text or date, which turn blank or absent values into null and numeric dates into
 * ISO-8601 UTC strings. withId then derives copies with a different id, and the record itself
 * stays immutable.
 */
package com.dornedor.ext.api.dto.acbis;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

@JsonInclude(JsonInclude.Include.NON_NULL)
public record AcbisAppelDto(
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
        @JsonProperty("type_service") String typeService
) {

    /**
     * Jackson hands the entire node here, so input keys are the literal strings below, while the
     * JsonProperty names on the components govern output naming.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static AcbisAppelDto fromJson(JsonNode json) {
        return new AcbisAppelDto(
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
                text(json, "type_service")
        );
    }

    /**
     * Returns a new record with every component copied except id; the receiver is left unchanged.
     */
    public AcbisAppelDto withId(String id) {
        return new AcbisAppelDto(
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
                typeService
        );
    }

    /**
     * Blank text, JSON null, a missing key and object or array nodes (whose asText is empty) all
     * yield null.
     */
    private static String text(JsonNode json, String fieldName) {
        JsonNode value = json == null ? null : json.get(fieldName);
        return value == null || value.isNull() || value.asText().isBlank()
                ? null
                : value.asText();
    }

    // Numeric values are epoch milliseconds and are rendered as ISO-8601 UTC timestamps
    private static String date(JsonNode json, String fieldName) {
        JsonNode value = json == null ? null : json.get(fieldName);
        if (value == null || value.isNull() || value.asText().isBlank()) {
            return null;
        }
        // For example 1500 becomes 1970-01-01T00:00:01.5Z; textual dates pass through unchanged.
        if (value.isNumber()) {
            return Instant.ofEpochMilli(value.asLong())
                    .atOffset(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        }
        return value.asText();
    }
}
