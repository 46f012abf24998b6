/*
 * Error payload of a call with title, message and uuid; the delegating constructor reads each key
 * from the whole JSON node.
 */
package com.dornedor.ext.api.dto.acbis.in;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

@JsonInclude(JsonInclude.Include.NON_NULL)
public record ErreurAppelAcbisDto(
        @JsonProperty("titre") String titre,
        @JsonProperty("message") String message,
        @JsonProperty("uuid") String uuid
) {

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public ErreurAppelAcbisDto(JsonNode node) {
        this(
                textValue(node, "titre"),
                textValue(node, "message"),
                textValue(node, "uuid")
        );
    }

    /**
     * Missing keys and JSON null become null; any other node, including empty text, is kept as its
     * asText value.
     */
    private static String textValue(JsonNode node, String fieldName) {
        JsonNode value = node.get(fieldName);
        return value == null || value.isNull() ? null : value.asText();
    }
}
