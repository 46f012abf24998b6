/*
 * Integration tests against the running host over HTTP, through helpers inherited from ItSupport:
 * the provider settings list and single-field lookup, the OpenAPI document, and a job run started
 * through the host. Each test checks status codes, JSON fields and, for the job, the file it
 * writes under the server data directory.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The program runs in its host: the seeded provider settings, the OpenAPI document, a job started the host's way. */
class ServerIT extends ItSupport {

    @Test
    void providerPropertiesAnswerTheSeededFields() throws Exception {
        HttpResponse<String> all = get("/api/rest/ext/provider/properties");
        assertEquals(200, all.statusCode());
        assertTrue(all.body().contains("CF_P_V_URL_GEOPF"), all.body());
        assertTrue(all.headers().firstValue("X-Correlation-ID").isPresent(), "the correlation filter runs on /api/*");

        JsonNode one = json(get("/api/rest/ext/provider/properties/CF_P_V_URL_GEOPF"));
        // The seeded value points back at this same server's stub, so it is compared against
        // baseUrl() rather than a fixed host.
        assertEquals(baseUrl() + "/stubs/geopf", one.get("value").asText());

        HttpResponse<String> unknown = get("/api/rest/ext/provider/properties/CF_P_V_NOT_A_FIELD");
        assertEquals(404, unknown.statusCode());
        // An unknown field name answers 404 with a JSON error code, not an empty value.
        assertEquals("PROVIDER_PROPERTY_NOT_FOUND", json(unknown).get("code").asText());
    }

    @Test
    void openApiDocumentIsServed() throws Exception {
        HttpResponse<String> document = get("/api/rest/ext/openapi.json");
        assertEquals(200, document.statusCode());
        assertTrue(json(document).get("paths").has("/api/rest/ext/eligibilite/addresses/geopf"), document.body());
    }

    @Test
    void jobInstanceStartedTheHostsWayRuns() throws Exception {
        Path callpro = serverData().resolve("cyberixdata/default/callpro");
        // The job writes into this directory, so it is created before the run.
        Files.createDirectories(callpro);
        JsonNode execution = runJob("CALLPRO_SERVER_IT", "CallProCustomerSyncJob", Map.of());
        assertEquals("COMPLETED", execution.get("status").asText(), execution.toString());
        // Only the CSV header prefix is checked, so the test passes whatever customer rows the job
        // exports.
        assertTrue(Files.readString(callpro.resolve("callpro.csv")).startsWith("ETAT_ABONNE;ID_CLIENT"));
    }
}
