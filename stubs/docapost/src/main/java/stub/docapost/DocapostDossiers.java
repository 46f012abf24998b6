// Stand-in of Docapost for local runs and tests: the dossiers it keeps (tasks, attachments, status) and the
// signed webhook call it makes when a dossier ends (SIGNED, REFUSED or CANCELLED).
package stub.docapost;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * In-memory imitation of the Docapost dossier service. Every dossier is held only in the static
 * map below, so all dossiers are lost when the application restarts, whereas the real service
 * keeps them.
 */
final class DocapostDossiers {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final Properties SETTINGS = settings();
    private static final Set<String> ALL_FEATURES = Set.of("meta", "metadata", "tasks", "attachments", "document", "delegates",
            "activeDelegates");
    private static final Map<String, Dossier> DOSSIERS = new LinkedHashMap<>();
    private static final ArrayNode WEBHOOKS = MAPPER.createArrayNode();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private DocapostDossiers() {
    }

    record Attachment(String fileName, String contentType, byte[] body) {
    }

    static final class Dossier {
        final String reference = "DOS-" + UUID.randomUUID().toString().substring(0, 13).toUpperCase();
        final String transactionId = "TX-" + UUID.randomUUID();
        final String created = Instant.now().toString();
        String updated = created;
        String status = "STARTED";
        String name;
        String documentKey;
        String cancelReason;
        JsonNode metadata = MAPPER.createObjectNode();
        JsonNode delegates = MAPPER.createArrayNode();
        final List<ObjectNode> tasks = new ArrayList<>();
        final Map<String, Attachment> attachments = new LinkedHashMap<>();
    }

    /** A new dossier from its JSON definition (name, metadata, delegates, tasks) and its documents. */
    static synchronized Dossier create(JsonNode definition, Map<String, Attachment> documents) {
        Dossier dossier = new Dossier();
        dossier.name = definition.path("name").asText(null);
        if (definition.path("metadata").isObject()) {
            dossier.metadata = definition.get("metadata");
        }
        if (definition.path("delegates").isArray()) {
            dossier.delegates = definition.get("delegates");
        }
        for (JsonNode task : definition.path("tasks")) {
            dossier.tasks.add(MAPPER.createObjectNode().put("reference", task.path("reference").asText())
                    .put("type", task.path("type").asText("SIGNATURE")).put("status", "PENDING"));
        }
        if (dossier.tasks.isEmpty()) {
            dossier.tasks.add(MAPPER.createObjectNode().put("reference", dossier.reference + "-SIGN").put("type", "SIGNATURE")
                    .put("status", "PENDING"));
        }
        dossier.attachments.putAll(documents);
        dossier.documentKey = documents.isEmpty() ? null : documents.keySet().iterator().next();
        DOSSIERS.put(dossier.reference, dossier);
        return dossier;
    }

    static synchronized Dossier find(String reference) {
        return DOSSIERS.get(reference);
    }

    static synchronized List<Dossier> all() {
        return new ArrayList<>(DOSSIERS.values());
    }

    /** The pending task of this reference in a started dossier, or null. */
    static synchronized ObjectNode pendingTask(Dossier dossier, String taskReference) {
        if (!"STARTED".equals(dossier.status)) {
            return null;
        }
        return dossier.tasks.stream().filter(task -> task.path("reference").asText().equals(taskReference)
                && "PENDING".equals(task.path("status").asText())).findFirst().orElse(null);
    }

    /** Ends the task (DONE or REFUSED); the dossier is SIGNED once every task is done, REFUSED at the first refusal. */
    static synchronized void complete(Dossier dossier, ObjectNode task, String taskStatus, String message) {
        task.put("status", taskStatus).put("completed", Instant.now().toString());
        if (message != null) {
            task.put("message", message);
        }
        dossier.updated = Instant.now().toString();
        if ("REFUSED".equals(taskStatus)) {
            end(dossier, "REFUSED");
        } else if (dossier.tasks.stream().allMatch(t -> "DONE".equals(t.path("status").asText()))) {
            end(dossier, "SIGNED");
        }
    }

    static synchronized void cancel(Dossier dossier, String reason) {
        dossier.cancelReason = reason;
        end(dossier, "CANCELLED");
    }

    private static void end(Dossier dossier, String status) {
        dossier.status = status;
        dossier.updated = Instant.now().toString();
        notifyWebhook(dossier);
    }

    /** The dossier with the requested features (comma-separated; all when null). */
    static synchronized ObjectNode view(Dossier dossier, String features) {
        Set<String> wanted = features == null ? ALL_FEATURES : Set.of(features.split("\\s*,\\s*"));
        ObjectNode view = MAPPER.createObjectNode().put("reference", dossier.reference);
        if (wanted.contains("meta")) {
            ObjectNode meta = view.putObject("meta").put("status", dossier.status).put("transactionId", dossier.transactionId)
                    .put("name", dossier.name).put("created", dossier.created).put("updated", dossier.updated);
            if (dossier.cancelReason != null) {
                meta.put("cancelReason", dossier.cancelReason);
            }
        }
        if (wanted.contains("metadata")) {
            view.set("metadata", dossier.metadata);
        }
        if (wanted.contains("tasks")) {
            view.putArray("tasks").addAll(dossier.tasks);
        }
        if (wanted.contains("attachments")) {
            ArrayNode attachments = view.putArray("attachments");
            dossier.attachments.forEach((key, attachment) -> attachments.add(describe(key, attachment)));
        }
        if (wanted.contains("document")) {
            view.set("document", dossier.documentKey == null ? null : describe(dossier.documentKey, dossier.attachments.get(dossier.documentKey)));
        }
        if (wanted.contains("delegates")) {
            view.set("delegates", dossier.delegates);
        }
        if (wanted.contains("activeDelegates")) {
            view.set("activeDelegates", "STARTED".equals(dossier.status) ? dossier.delegates : MAPPER.createArrayNode());
        }
        return view;
    }

    static ObjectNode describe(String key, Attachment attachment) {
        return MAPPER.createObjectNode().put("key", key).put("fileName", attachment.fileName())
                .put("contentType", attachment.contentType()).put("size", attachment.body().length).put("sha256", sha256(attachment.body()));
    }

    static String sha256(byte[] body) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The calls made to the webhook, with the extension's answers (read-back for tests). */
    static ArrayNode webhooks() {
        synchronized (WEBHOOKS) {
            return WEBHOOKS.deepCopy();
        }
    }

    /** Posts the event, signed with HmacSHA256 over "timestamp.body" (hex, prefixed), without waiting for the answer. */
    private static void notifyWebhook(Dossier dossier) {
        ObjectNode event = MAPPER.createObjectNode().put("eventId", UUID.randomUUID().toString())
                .put("eventType", "DOSSIER_" + dossier.status).put("dossierRef", dossier.reference).put("status", dossier.status);
        String body = event.toString();
        String timestamp = Long.toString(Instant.now().getEpochSecond());
        HttpRequest request = HttpRequest.newBuilder(URI.create(setting("webhook.url")))
                .header("Content-Type", "application/json")
                .header(setting("webhook.timestamp-header"), timestamp)
                .header(setting("webhook.signature-header"), setting("webhook.signature-prefix") + sign(timestamp + "." + body))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString()).whenComplete((response, failure) -> {
            synchronized (WEBHOOKS) {
                WEBHOOKS.add(event.put("httpStatus", response == null ? -1 : response.statusCode())
                        .put("answer", response == null ? String.valueOf(failure) : response.body()));
            }
        });
    }

    private static String sign(String canonical) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(setting("webhook.secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String setting(String key) {
        String port = String.valueOf(8080 + Integer.getInteger("jboss.socket.binding.port-offset", 0));
        return SETTINGS.getProperty(key, "").replace("${http.port}", port);
    }

    static boolean hasFeature(String features, String feature) {
        return features != null && Arrays.asList(features.split("\\s*,\\s*")).contains(feature);
    }

    private static Properties settings() {
        Properties settings = new Properties();
        try (InputStream in = DocapostDossiers.class.getResourceAsStream("/docapost/docapost.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("docapost/docapost.properties unreadable", e);
        }
        return settings;
    }
}
