/*
 * Exercises the e-signature integration end to end over HTTP and the database. Each test seeds a
 * subscription row straight into billing_subscription, creates a dossier through the multipart
 * endpoint, then drives tasks, cancellations or the signing webhook. It then checks both the API
 * answers and the custom fields written back onto the subscription. Webhook posts are signed here
 * with HMAC-SHA256 over "timestamp.body" unless a test passes its own signature. Asynchronous
 * effects are awaited by polling up to 50 times at 200 ms, and provider settings changed in
 * crm_provider are restored in finally blocks.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Instant;
import java.util.HexFormat;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/** E-signature: dossiers at the Docapost stand-in, their link to a subscription and the signature webhook that activates it. */
class DocapostIT extends ItSupport {

    /**
     * Base path of the REST facade; WEBHOOK is the inbound callback endpoint, which sits under a
     * different prefix.
     */
    private static final String API = "/api/rest/ext/docapost";
    private static final String WEBHOOK = "/api/rest/ext/integrations/docaposte/webhook";
    /**
     * Used directly where a request needs headers of its own, such as Accept or the webhook
     * signature and forwarding headers.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    @Test
    void dossierIsCreatedAndLinkedToTheSubscription() throws Exception {
        // CREATED is one of the two subscription states that accept a dossier, as the SUSPENDED
        // case further down shows.
        String subscription = subscription("CREATED");
        JsonNode dossier = createDossier(subscription, "sign-client");
        String ref = dossier.get("reference").asText();
        assertEquals("STARTED", dossier.at("/meta/status").asText());
        assertEquals("contrat", dossier.at("/document/key").asText());

        // The link is recorded twice: a correlation row mapping dossier to subscription, and
        // custom fields mirroring reference, transaction id and status. Activation stays PENDING
        // until a signed webhook arrives.
        assertEquals(subscription, correlation(ref));
        assertEquals(ref, cf(subscription, "CF_SU_V_DOCAPOSTE_DOSSIER_REF"));
        assertEquals(dossier.at("/meta/transactionId").asText(), cf(subscription, "CF_SU_V_DOCAPOSTE_TRANSACTION_ID"));
        assertEquals("STARTED", cf(subscription, "CF_SU_V_DOCAPOSTE_STATUS"));
        assertEquals("PENDING", cf(subscription, "CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS"));
    }

    @Test
    void attachmentsAndReadsOfADossier() throws Exception {
        // Passing no subscription leaves out the subscriptionCode query parameter, so the dossier
        // is not linked to anything.
        JsonNode dossier = createDossier(null, "sign-client");
        String ref = dossier.get("reference").asText();
        String annex = "annexe " + ref;
        // The upload answers 204 with no body, and the same path then serves the raw content back.
        assertEquals(204, multipart(API + "/dossiers/" + ref + "/attachments/annexe", part("file", "annexe.txt", "text/plain", annex)).statusCode());
        HttpResponse<String> download = get(API + "/dossiers/" + ref + "/attachments/annexe");
        assertEquals(200, download.statusCode());
        assertEquals(annex, download.body());
        // a client asking for the file's own type gets it too
        HttpResponse<String> asked = HTTP.send(HttpRequest.newBuilder(URI.create(baseUrl() + API + "/dossiers/" + ref + "/attachments/annexe"))
                .header("Accept", "text/plain").build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(annex, asked.body());

        JsonNode read = json(get(API + "/dossiers/" + ref + "?features=meta,attachments"));
        // There are two attachments: the uploaded annex plus the contract sent at creation. The
        // features list limits the read to meta and attachments, so tasks is absent.
        assertEquals(2, read.get("attachments").size());
        assertFalse(read.has("tasks"));
        assertEquals(2, json(get(API + "/internal/dossiers/" + ref)).at("/data/documentsMetaValues").size());
        assertTrue(json(get(API + "/dossiers?page=0&size=100")).get("content").toString().contains(ref));
        assertTrue(json(get(API + "/dossiers/_search/meta/status/eq/STARTED")).get("content").toString().contains(ref));
        // Criteria are keyed by a dotted path; the transaction id belongs to this dossier alone,
        // so exactly one hit is expected.
        String criteria = "{\"meta.transactionId\":\"" + dossier.at("/meta/transactionId").asText() + "\"}";
        JsonNode found = json(send("POST", API + "/dossiers/_search", criteria, "application/json", false));
        assertEquals(1, found.get("content").size());
        assertEquals(ref, found.at("/content/0/reference").asText());
        // For an unknown reference the error body carries the provider's 404 in upstreamStatus.
        assertEquals(404, json(get(API + "/dossiers/DOS-UNKNOWN-IT")).get("upstreamStatus").asInt());
    }

    @Test
    void tasksProofAndCancellations() throws Exception {
        // With two signers, signing sign-a marks its task DONE, but the dossier stays STARTED
        // while sign-b is open.
        String ref = createDossier(null, "sign-a", "sign-b").get("reference").asText();
        JsonNode task = json(send("POST", API + "/dossiers/" + ref + "/tasks/sign-a", "{\"action\":\"SIGN\"}", "application/json", false));
        assertEquals("STARTED", task.get("status").asText());
        assertEquals("DONE", task.at("/tasks/0/status").asText());
        // Asking for a proof of an unsigned dossier is surfaced as 502.
        assertEquals(502, get(API + "/proof/" + ref).statusCode(), "no proof before the signature");
        // This message task for sign-b takes no body and moves the dossier to SIGNED; its message
        // then shows on the second task of the JSON proof.
        HttpResponse<String> message = send("POST", API + "/sendMessageTask/sign-b/SIGNED_BY_SMS", null, null, false);
        assertEquals("SIGNED", json(message).get("status").asText());
        JsonNode proof = json(get(API + "/proof/" + ref + "?proofFormat=JSON"));
        assertEquals("SIGNED", proof.at("/meta/status").asText());
        assertEquals("SIGNED_BY_SMS", proof.at("/tasks/1/message").asText());

        String v3 = createDossier(null, "sign-client").get("reference").asText();
        // /cancel returns the dossier itself, with meta.status CANCELLED.
        JsonNode cancelled = json(send("POST", API + "/cancel/" + v3, "{\"reason\":\"client\"}", "application/json", false));
        assertEquals("CANCELLED", cancelled.at("/meta/status").asText());
        String v2 = createDossier(null, "sign-client").get("reference").asText();
        // /process/cancel returns a process object whose state is CANCELLED instead.
        JsonNode process = json(send("POST", API + "/process/cancel/" + v2, "{\"reason\":\"doublon\"}", "application/json", false));
        assertEquals("CANCELLED", process.get("state").asText());
        // Cancelling a dossier that is already cancelled is refused with 502.
        assertEquals(502, send("POST", API + "/cancel/" + v2, "{}", "application/json", false).statusCode());
    }

    @Test
    void signatureActivatesTheSubscription() throws Exception {
        String subscription = subscription("CREATED");
        String ref = createDossier(subscription, "sign-client").get("reference").asText();
        // Completing the only task signs the dossier. Activation follows through the provider's
        // webhook, so it is polled for up to 50 × 200 ms = 10 s.
        send("POST", API + "/dossiers/" + ref + "/tasks/sign-client?forceArray=false", "{}", "application/json", false);
        for (int i = 0; i < 50 && !"ACTIVE".equals(status(subscription)); i++) {
            Thread.sleep(200);
        }
        assertEquals("ACTIVE", status(subscription));
        assertEquals("ACTIVE", cf(subscription, "CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS"));
        assertEquals("SIGNED", cf(subscription, "CF_SU_V_DOCAPOSTE_STATUS"));
        // The stub logs each webhook it fired and the answer it got back; ACTIVATED shows this
        // endpoint performed the activation.
        JsonNode call = webhookCall(ref);
        assertEquals("{\"status\":\"ACTIVATED\"}", call.get("answer").asText());

        // the same event again: idempotent
        String body = "{\"eventId\":\"" + call.get("eventId").asText() + "\",\"dossierRef\":\"" + ref + "\",\"status\":\"SIGNED\"}";
        // The recorded eventId is replayed with a fresh timestamp and a valid signature. It
        // answers 200 with ALREADY_ACTIVE rather than activating twice.
        HttpResponse<String> again = webhook(body, now(), null, null);
        assertEquals(200, again.statusCode(), again.body());
        assertEquals("ALREADY_ACTIVE", json(again).get("status").asText());
    }

    @Test
    void statusFromDocapostDecidesNotThePayload() throws Exception {
        String subscription = subscription("CREATED");
        String ref = createDossier(subscription, "sign-client").get("reference").asText();
        // A correctly signed webhook claims SIGNED while the dossier is still STARTED. It is
        // answered IGNORED_NOT_SIGNED and the mirrored status is untouched, so the endpoint
        // decides from the dossier's own status, not the payload.
        HttpResponse<String> forged = webhook("{\"eventId\":\"f-" + ref + "\",\"dossierRef\":\"" + ref + "\",\"status\":\"SIGNED\"}", now(), null, null);
        assertEquals("IGNORED_NOT_SIGNED", json(forged).get("status").asText());
        assertEquals("STARTED", cf(subscription, "CF_SU_V_DOCAPOSTE_STATUS"));

        // Refusing the task makes the provider fire its own webhook. The mirrored status becomes
        // REFUSED while the subscription stays CREATED and activation stays PENDING.
        send("POST", API + "/dossiers/" + ref + "/tasks/sign-client", "{\"action\":\"REFUSE\"}", "application/json", false);
        for (int i = 0; i < 50 && !"REFUSED".equals(cf(subscription, "CF_SU_V_DOCAPOSTE_STATUS")); i++) {
            Thread.sleep(200);
        }
        assertEquals("REFUSED", cf(subscription, "CF_SU_V_DOCAPOSTE_STATUS"));
        assertEquals("{\"status\":\"IGNORED_NOT_SIGNED\"}", webhookCall(ref).get("answer").asText());
        assertEquals("CREATED", status(subscription));
        assertEquals("PENDING", cf(subscription, "CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS"));
    }

    @Test
    void onlyCreatedOrActiveSubscriptionsTakeADossier() throws Exception {
        // A SUSPENDED subscription is rejected before anything is recorded: it gets no reference
        // field and no correlation row.
        String suspended = subscription("SUSPENDED");
        HttpResponse<String> refused = createDossierResponse(suspended);
        assertNotEquals(200, refused.statusCode());
        assertTrue(refused.body().contains("Subscription is not activatable"), refused.body());
        assertEquals(null, cf(suspended, "CF_SU_V_DOCAPOSTE_DOSSIER_REF"));
        try (Connection db = db(); PreparedStatement query = db.prepareStatement(
                "select count(*) from ce_v_docapost_signatures where subscription_code = ?")) {
            query.setString(1, suspended);
            try (ResultSet rows = query.executeQuery()) {
                rows.next();
                assertEquals(0, rows.getInt(1));
            }
        }
        // A code with no subscription row is rejected with a message of its own.
        assertTrue(createDossierResponse("SUB-DOCAPOST-IT-UNKNOWN").body().contains("Unknown subscription"));
    }

    @Test
    void webhookRefusesBadSignaturesAndUnknownDossiers() throws Exception {
        // A validly signed body naming an unknown dossier gives 404. A wrong or empty signature,
        // or a timestamp 600 s old, gives 401 for that same body, so those checks come before the
        // dossier lookup. A body without dossierRef gives 400.
        String body = "{\"eventId\":\"e1\",\"dossierRef\":\"DOS-UNKNOWN-IT\",\"status\":\"SIGNED\"}";
        assertEquals(404, webhook(body, now(), null, null).statusCode());
        assertEquals(401, webhook(body, now(), "sha256=" + "00".repeat(32), null).statusCode());
        assertEquals(401, webhook(body, now(), "", null).statusCode());
        String stale = Long.toString(Instant.now().getEpochSecond() - 600);
        assertEquals(401, webhook(body, stale, null, null).statusCode());
        assertEquals(400, webhook("{\"eventId\":\"e2\"}", now(), null, null).statusCode());
    }

    @Test
    void webhookRequiresHttpsWhenConfigured() throws Exception {
        String body = "{\"eventId\":\"e3\",\"dossierRef\":\"DOS-UNKNOWN-IT\"}";
        // With the HTTPS requirement on, the endpoint reads X-Forwarded-Proto. A missing header or
        // the list "http, https" gives 403, while exactly "https" gets through to the 404 for the
        // unknown dossier.
        setProviderField("CF_P_V_WEBHOOK_REQUIRE_HTTPS_DOCAPOST", "true");
        try {
            assertEquals(403, webhook(body, now(), null, null).statusCode());
            assertEquals(403, webhook(body, now(), null, "http, https").statusCode());
            assertEquals(404, webhook(body, now(), null, "https").statusCode());
        } finally {
            // Removing the field restores the default, under which the final plain request is not
            // refused with 403.
            setProviderField("CF_P_V_WEBHOOK_REQUIRE_HTTPS_DOCAPOST", null);
        }
        assertEquals(404, webhook(body, now(), null, null).statusCode());
    }

    // --- helpers

    private static String now() {
        // Epoch seconds as text, the form the timestamp header and the signed string use.
        return Long.toString(Instant.now().getEpochSecond());
    }

    /** Posts a webhook signed as the seeded settings say, unless a signature is given. */
    private static HttpResponse<String> webhook(String body, String timestamp, String signature, String forwardedProto) throws Exception {
        // When no signature is given, one is computed as the hex HMAC-SHA256 of timestamp, a dot
        // and the raw body, with a sha256= prefix, keyed like the seeded settings. Changing body
        // or timestamp after signing would invalidate it.
        if (signature == null) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("docapost-local-webhook-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            signature = "sha256=" + HexFormat.of().formatHex(mac.doFinal((timestamp + "." + body).getBytes(StandardCharsets.UTF_8)));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl() + WEBHOOK)).header("Content-Type", "application/json")
                .header("X-Docaposte-Timestamp", timestamp).header("X-Docaposte-Signature", signature)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        // The forwarding header is sent only when given, so null means a request with no
        // forwarding information.
        if (forwardedProto != null) {
            request.header("X-Forwarded-Proto", forwardedProto);
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The last webhook call the stand-in made for this dossier, waiting for it a little. */
    private static JsonNode webhookCall(String ref) throws Exception {
        // Polls the stub's log for up to about 10 s. Each round scans the whole list, so the last
        // matching entry in the returned order wins when a dossier got several calls.
        for (int i = 0; i < 50; i++) {
            JsonNode last = null;
            for (JsonNode call : json(get("/stubs/docapost/_webhooks"))) {
                if (call.get("dossierRef").asText().equals(ref)) {
                    last = call;
                }
            }
            if (last != null) {
                return last;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("no webhook call for " + ref);
    }

    /**
     * Fails the test unless creation answered 200, with the response body in the failure message.
     */
    private static JsonNode createDossier(String subscription, String... tasks) throws Exception {
        HttpResponse<String> response = createDossierResponse(subscription, tasks);
        assertEquals(200, response.statusCode(), response.body());
        return json(response);
    }

    private static HttpResponse<String> createDossierResponse(String subscription, String... tasks) throws Exception {
        // The definition names one task per signer reference. The PDF goes as a second part named
        // contrat, which is the document key the response reports.
        StringBuilder definition = new StringBuilder("{\"name\":\"Contrat\",\"metadata\":{\"contract\":\"IT\"},\"tasks\":[");
        for (int i = 0; i < tasks.length; i++) {
            definition.append(i == 0 ? "" : ",").append("{\"reference\":\"").append(tasks[i]).append("\"}");
        }
        return multipart(API + "/dossiers/_multipart" + (subscription == null ? "" : "?subscriptionCode=" + subscription),
                part("body", "body.json", "application/json", definition.append("]}").toString())
                        + part("contrat", "contrat.pdf", "application/pdf", "%PDF-1.4 contrat"));
    }

    private static final String BOUNDARY = "docapost-it-boundary";

    /**
     * Each part opens with its own delimiter, so only the closing boundary is appended after them.
     */
    private static HttpResponse<String> multipart(String path, String parts) throws Exception {
        return send("POST", path, parts + "--" + BOUNDARY + "--\r\n", "multipart/form-data; boundary=" + BOUNDARY, false);
    }

    /**
     * Headers and content are separated by CRLF as multipart requires; the trailing CRLF ends the
     * part before the next delimiter.
     */
    private static String part(String name, String fileName, String type, String content) {
        return "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: " + type + "\r\n\r\n" + content + "\r\n";
    }

    private static String subscription(String status) throws Exception {
        // The random suffix keeps codes distinct across tests and runs. cf_values starts as an
        // empty JSON object, so every field the tests read was written by the application.
        String code = "SUB-DOCAPOST-IT-" + UUID.randomUUID();
        try (Connection db = db(); PreparedStatement insert = db.prepareStatement(
                "insert into billing_subscription (code, status, cf_values) values (?, ?, '{}'::jsonb)")) {
            insert.setString(1, code);
            insert.setString(2, status);
            insert.executeUpdate();
        }
        return code;
    }

    private static String status(String subscription) throws Exception {
        return value("select status from billing_subscription where code = ?", subscription);
    }

    private static String cf(String subscription, String field) throws Exception {
        // Reads the "string" member of the first element of the field's array, the shape
        // setProviderField writes. It yields null when the field is absent. The field name is
        // spliced into the SQL text; only the code is bound.
        return value("select cf_values -> '" + field + "' -> 0 ->> 'string' from billing_subscription where code = ?", subscription);
    }

    private static String correlation(String ref) throws Exception {
        return value("select subscription_code from ce_v_docapost_signatures where dossier_reference = ?", ref);
    }

    /**
     * Returns the first column of the first row, or null when no row matches.
     */
    private static String value(String sql, String parameter) throws Exception {
        try (Connection db = db(); PreparedStatement query = db.prepareStatement(sql)) {
            query.setString(1, parameter);
            try (ResultSet rows = query.executeQuery()) {
                return rows.next() ? rows.getString(1) : null;
            }
        }
    }

    /** Sets (or removes, with null) a provider setting. */
    private static void setProviderField(String field, String value) throws Exception {
        // A null value removes the key with jsonb minus. Otherwise jsonb_set stores a one-element
        // array of {string: value}, the same shape cf reads. No where clause, so every provider
        // row changes.
        try (Connection db = db(); PreparedStatement update = db.prepareStatement(value == null
                ? "update crm_provider set cf_values = cf_values - ?"
                : "update crm_provider set cf_values = jsonb_set(cf_values, ARRAY[?], jsonb_build_array(jsonb_build_object('string', ?::text)))")) {
            update.setString(1, field);
            if (value != null) {
                update.setString(2, value);
            }
            update.executeUpdate();
        }
    }
}
