/*
 * Inbound connector message read from JSON. The delegating constructor receives the whole node and
 * fills each component through longValue, enumValue or textValue, which map a missing key or JSON
 * null to null. The record is Serializable, and every component type is too.
 */
package com.dornedor.ext.api.dto.acbis.in;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
public record AcbisInDto(
        @JsonProperty("no_connecteur") Long noConnecteur,
        @JsonProperty("type_connecteur") InfoConnecteurIn typeConnecteur,
        @JsonProperty("no_client") String noClient,
        @JsonProperty("id_porta") String idPorta,
        @JsonProperty("no_telephone") String noTelephone,
        @JsonProperty("etape") String etape,
        @JsonProperty("etat") String etat,
        @JsonProperty("commentaire") String commentaire,
        @JsonProperty("date_transmission") String dateTransmission,
        @JsonProperty("date_porta_out") String datePortaOut,
        @JsonProperty("id_appel") String idAppel,
        @JsonProperty("mac") String mac,
        @JsonProperty("date_premiere_connexion") String datePremiereConnexion
) implements Serializable {

    /**
     * A null node fails at the first node.get call.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public AcbisInDto(JsonNode node) {
        this(
                longValue(node, "no_connecteur"),
                enumValue(node, "type_connecteur"),
                textValue(node, "no_client"),
                textValue(node, "id_porta"),
                textValue(node, "no_telephone"),
                textValue(node, "etape"),
                textValue(node, "etat"),
                textValue(node, "commentaire"),
                textValue(node, "date_transmission"),
                textValue(node, "date_porta_out"),
                textValue(node, "id_appel"),
                textValue(node, "mac"),
                textValue(node, "date_premiere_connexion")
        );
    }

    private static Long longValue(JsonNode node, String fieldName) {
        JsonNode value = node.get(fieldName);
        if (value == null || value.isNull()) {
            return null;
        }
        // A numeric node is truncated to long (42.9 gives 42). A string such as "42" is parsed,
        // and non-numeric or empty text throws NumberFormatException.
        return value.isNumber() ? value.longValue() : Long.valueOf(value.asText());
    }

    /**
     * Matching is exact and case-sensitive: "PORTA_IN" gives PORTA_IN, while "porta_in" or an
     * empty string throws IllegalArgumentException.
     */
    private static InfoConnecteurIn enumValue(JsonNode node, String fieldName) {
        String value = textValue(node, fieldName);
        return value == null ? null : InfoConnecteurIn.valueOf(value);
    }

    /**
     * Unlike the blank check in AcbisAppelDto, empty or whitespace text is kept as is.
     */
    private static String textValue(JsonNode node, String fieldName) {
        JsonNode value = node.get(fieldName);
        return value == null || value.isNull() ? null : value.asText();
    }
}
