/*
 * Checks the invoice-notification endpoint against the mail provider's stub. A valid request is
 * forwarded, and the stub's log of received sendings is inspected field by field. Invalid requests
 * get 400 without reaching the stub. A wrong API key written into crm_provider surfaces as 502
 * carrying the provider's status and is restored in finally.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Invoice e-mail: the notification reaches the Dolist stand-in; invalid requests and a refused key do not. */
class DolistIT extends ItSupport {

    private static final String PATH = "/api/rest/ext/dolist/invoice-notifications";

    private static ObjectNode request(String ref) {
        // This baseline request is valid. The amount uses a decimal comma that reaches the stub as
        // a dot (12,50 becomes 12.50). Tests override one field at a time with put.
        return MAPPER.createObjectNode().put("email", "client.dolist-it@example.com").put("refFacture", ref)
                .put("montantFacture", "12,50").put("dateFacture", "2025-01-31").put("refClient", "CLI-DOLIST-IT");
    }

    private static HttpResponse<String> post(JsonNode body) throws Exception {
        return send("POST", PATH, body.toString(), "application/json", false);
    }

    /** The sending the stand-in kept under this transaction id, or null. */
    private static JsonNode received(String result) throws Exception {
        // Matches on each stored sending's Result, the value the endpoint returns as
        // transactionId; the result is null when nothing matches.
        for (JsonNode sending : json(get("/stubs/dolist/_received"))) {
            if (sending.path("Result").asText().equals(result)) {
                return sending.path("TransactionalSending");
            }
        }
        return null;
    }

    private static int receivedCount() throws Exception {
        // Counts every sending the stub holds; it is only meaningful compared before and after a
        // test.
        return json(get("/stubs/dolist/_received")).size();
    }

    @Test
    void invoiceNotificationIsSent() throws Exception {
        String ref = "FAC-DOLIST-IT-" + UUID.randomUUID();
        HttpResponse<String> response = post(request(ref));
        assertEquals(201, response.statusCode(), response.body());
        JsonNode answer = json(response);
        assertEquals(ref, answer.get("invoiceReference").asText());
        assertEquals("FACTURE_DISPONIBLE", answer.get("messageName").asText());

        JsonNode sending = received(answer.get("transactionId").asText());
        assertEquals("TransactionalService", sending.path("Type").asText());
        assertEquals("FACTURE_DISPONIBLE", sending.path("Message").path("Name").asText());
        JsonNode fields = sending.path("Contact").path("FieldList");
        assertEquals(5, fields.size());
        // Contact fields are keyed by numeric ID: 3 is the address, and 101 to 104 are the invoice
        // reference, normalised amount, date and client reference. Exactly five are sent.
        Map<Integer, String> expected = Map.of(3, "client.dolist-it@example.com", 101, ref, 102, "12.50", 103, "2025-01-31",
                104, "CLI-DOLIST-IT");
        fields.forEach(field -> assertEquals(expected.get(field.get("ID").asInt()), field.get("Value").asText()));
    }

    @Test
    void invalidRequestsAreRefusedBeforeDolist() throws Exception {
        int before = receivedCount();
        // Each case breaks one field of an otherwise valid request: address format, blank or empty
        // required text, an amount with both separators, or an impossible date.
        Map<String, String[]> cases = Map.of(
                "email", new String[] {"not-an-address", "email must be a valid email address"},
                "refFacture", new String[] {" ", "refFacture is required"},
                "montantFacture", new String[] {"1,234.5", "montantFacture must be a decimal number"},
                "dateFacture", new String[] {"2025-02-30", "dateFacture must use ISO format yyyy-MM-dd"},
                "refClient", new String[] {"", "refClient is required"});
        for (Map.Entry<String, String[]> c : cases.entrySet()) {
            HttpResponse<String> response = post(request("FAC-DOLIST-IT-BAD").put(c.getKey(), c.getValue()[0]));
            assertEquals(400, response.statusCode(), c.getKey());
            assertTrue(response.body().contains(c.getValue()[1]), response.body());
        }
        // An unchanged count shows none of the invalid requests reached the stub.
        assertEquals(before, receivedCount());
    }

    @Test
    void refusedApiKeyIsReportedAsExternalError() throws Exception {
        // The stub refuses this key with 403, which the endpoint maps to 502 with code
        // EXTERNAL_SERVICE_ERROR and the upstream status.
        setApiKey("dolist-wrong-key");
        try {
            HttpResponse<String> response = post(request("FAC-DOLIST-IT-KEY"));
            assertEquals(502, response.statusCode(), response.body());
            JsonNode error = json(response);
            assertEquals("EXTERNAL_SERVICE_ERROR", error.get("code").asText());
            assertEquals(403, error.get("upstreamStatus").asInt());
        } finally {
            setApiKey("dolist-local-key");
        }
    }

    private static void setApiKey(String key) throws Exception {
        try (Connection db = db(); PreparedStatement update = db.prepareStatement(
                "update crm_provider set cf_values = jsonb_set(cf_values, '{CF_P_V_API_KEY_DOLIST}', ?::jsonb)")) {
            // The key is stored as a one-element array of {string: key}. jsonb_set replaces the
            // whole value of CF_P_V_API_KEY_DOLIST in every provider row.
            update.setString(1, MAPPER.createArrayNode().add(MAPPER.createObjectNode().put("string", key)).toString());
            update.executeUpdate();
        }
    }
}
