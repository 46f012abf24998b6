/*
 * Extracts the transaction id, event id, event type and status from the raw JSON body into a
 * DocapostWebhookPayload, using JSON Pointer expressions read from configuration. The transaction
 * id is mandatory. The other three fields stay null when their pointer is unconfigured or the
 * addressed node is absent. Failures, including unparsable JSON, surface as BadRequestException.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.dto.docapost.DocapostWebhookPayload;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;

@ApplicationScoped
public class DocapostWebhookPayloadParser {

    @Inject
    ObjectMapper objectMapper;

    @Inject
    DocapostWebhookConfiguration configuration;

    public DocapostWebhookPayload parse(String rawBody) {
        try {
            var root = objectMapper.readTree(rawBody);
            var payload = new DocapostWebhookPayload();
            payload.setTransactionId(requiredText(root, configuration.required("payload.transaction-pointer"), "transactionId"));
            payload.setEventId(optionalText(root, configuration.optional("payload.event-id-pointer")));
            payload.setEventType(optionalText(root, configuration.optional("payload.event-type-pointer")));
            payload.setStatus(optionalText(root, configuration.optional("payload.status-pointer")));
            return payload;
        } catch (BadRequestException exception) {
            // The missing-field rejection is rethrown unchanged so its specific message survives.
            throw exception;
        } catch (Exception exception) {
            // Everything else ends up here as a generic bad request, including malformed JSON, a
            // pointer that does not start with a slash, and a missing transaction-pointer setting.
            throw new BadRequestException("Invalid Docaposte webhook payload", exception);
        }
    }

    private String requiredText(JsonNode root, String pointer, String label) {
        String value = optionalText(root, pointer);
        if (value == null) {
            throw new BadRequestException("Missing Docaposte webhook " + label);
        }
        return value;
    }

    private String optionalText(JsonNode root, String pointer) {
        if (pointer == null || pointer.isBlank()) {
            return null;
        }
        var value = root.at(pointer);
        // Objects and arrays count as absent, while numbers and booleans become their text, so 42
        // yields "42".
        if (value.isMissingNode() || value.isNull() || !value.isValueNode()) {
            return null;
        }
        String text = value.asText().trim();
        // Whitespace-only text also counts as absent.
        return text.isEmpty() ? null : text;
    }
}
