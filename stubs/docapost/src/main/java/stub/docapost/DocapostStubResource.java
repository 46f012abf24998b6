// Stand-in of Docapost for local runs and tests: the REST operations the extension calls (dossiers v3, internal
// dossier, proof, message task, cancel v3 and v2), behind the x-pes-api-token / x-pes-entity-ref check.
package stub.docapost;

import static stub.docapost.DocapostDossiers.MAPPER;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.EntityPart;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.docapost.DocapostDossiers.Attachment;
import stub.docapost.DocapostDossiers.Dossier;

/**
 * Each request is checked only against the single api-token and entity-ref held in
 * docapost.properties, whereas the real service has its own accounts and entities.
 */
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class DocapostStubResource {

    @HeaderParam("x-pes-api-token")
    String apiToken;

    @HeaderParam("x-pes-entity-ref")
    String entityRef;

    @POST
    @Path("api/v3/dossier/_multipart")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public String create(@QueryParam("features") String features, List<EntityPart> parts) throws IOException {
        authorize();
        JsonNode definition = null;
        Map<String, Attachment> documents = new LinkedHashMap<>();
        for (EntityPart part : parts) {
            byte[] content = part.getContent(byte[].class);
            if ("body".equals(part.getName())) {
                definition = MAPPER.readTree(content);
            } else {
                documents.put(part.getName(), attachment(part, content));
            }
        }
        if (definition == null || !definition.isObject()) {
            throw fail(Response.Status.BAD_REQUEST, "A JSON part named body is required");
        }
        return DocapostDossiers.view(DocapostDossiers.create(definition, documents), features).toString();
    }

    @POST
    @Path("api/v3/dossier/{ref}/attachments/{key}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response upload(@PathParam("ref") String ref, @PathParam("key") String key, List<EntityPart> parts) throws IOException {
        Dossier dossier = dossier(ref);
        EntityPart file = parts.stream().filter(part -> "file".equals(part.getName())).findFirst()
                .orElseThrow(() -> fail(Response.Status.BAD_REQUEST, "A part named file is required"));
        Attachment attachment = attachment(file, file.getContent(byte[].class));
        synchronized (DocapostDossiers.class) {
            dossier.attachments.put(key, attachment);
        }
        return Response.noContent().build();
    }

    @POST
    @Path("api/v3/dossier/{ref}/tasks/{task}")
    @Consumes(MediaType.APPLICATION_JSON)
    public String submitTask(@PathParam("ref") String ref, @PathParam("task") String taskReference,
            @QueryParam("localScope") boolean localScope, @QueryParam("forceArray") boolean forceArray, String body) throws IOException {
        Dossier dossier = dossier(ref);
        ObjectNode task = pendingTask(dossier, taskReference);
        JsonNode submitted = MAPPER.readTree(body == null || body.isBlank() ? "{}" : body);
        // action SIGN (default) ends the task, REFUSE refuses the dossier
        String action = submitted.path("action").asText("SIGN");
        if (!"SIGN".equals(action) && !"REFUSE".equals(action)) {
            throw fail(Response.Status.BAD_REQUEST, "action must be SIGN or REFUSE");
        }
        task.put("localScope", localScope).set("data", submitted);
        // The task is marked DONE or REFUSED from the submitted action alone, and no signature is
        // ever applied to the documents, whereas in the real service the signer actually signs
        // them.
        DocapostDossiers.complete(dossier, task, "SIGN".equals(action) ? "DONE" : "REFUSED", null);
        ObjectNode answer = MAPPER.createObjectNode().put("reference", dossier.reference).put("status", dossier.status);
        if (forceArray) {
            answer.putArray("tasks").add(task);
        } else {
            answer.set("task", task);
        }
        return answer.toString();
    }

    @GET
    @Path("api/v3/dossier/{ref}")
    public String read(@PathParam("ref") String ref, @QueryParam("features") String features) {
        return DocapostDossiers.view(dossier(ref), features).toString();
    }

    @GET
    @Path("api/internal/dossier/{ref}")
    public String readInternal(@PathParam("ref") String ref, @QueryParam("features") String features) {
        Dossier dossier = dossier(ref);
        ObjectNode answer = MAPPER.createObjectNode().put("reference", dossier.reference);
        ObjectNode data = answer.putObject("data");
        if (DocapostDossiers.hasFeature(features, "data.documentsMetaValues")) {
            ArrayNode documents = data.putArray("documentsMetaValues");
            dossier.attachments.forEach((key, attachment) -> documents.add(DocapostDossiers.describe(key, attachment)));
        }
        return answer.toString();
    }

    @GET
    @Path("api/v3/dossier")
    public String list(@QueryParam("page") int page, @QueryParam("size") int size, @QueryParam("features") String features) {
        authorize();
        List<Dossier> all = DocapostDossiers.all();
        int pageSize = size < 1 ? 20 : size;
        ObjectNode answer = page(all.subList(Math.min(all.size(), page * pageSize), Math.min(all.size(), (page + 1) * pageSize)), features);
        return answer.put("page", page).put("size", pageSize).put("totalElements", all.size()).toString();
    }

    @GET
    @Path("api/v3/dossier/_search/meta/status/eq/{status}")
    public String byStatus(@PathParam("status") String status) {
        authorize();
        return page(DocapostDossiers.all().stream().filter(d -> d.status.equals(status)).toList(), "meta").toString();
    }

    /** Criteria: each entry names a dotted path of the dossier (e.g. meta.status, metadata.contract) and the value it must hold. */
    @POST
    @Path("api/v3/dossier/_search")
    @Consumes(MediaType.APPLICATION_JSON)
    public String search(@QueryParam("features") String features, String body) throws IOException {
        authorize();
        JsonNode criteria = MAPPER.readTree(body == null || body.isBlank() ? "{}" : body);
        List<Dossier> found = DocapostDossiers.all().stream().filter(dossier -> {
            JsonNode full = DocapostDossiers.view(dossier, null);
            for (Map.Entry<String, JsonNode> criterion : criteria.properties()) {
                if (!full.at("/" + criterion.getKey().replace('.', '/')).asText().equals(criterion.getValue().asText())) {
                    return false;
                }
            }
            return true;
        }).toList();
        return page(found, features).toString();
    }

    @GET
    @Path("api/v3/dossier/{ref}/attachments/{key}")
    @Produces(MediaType.WILDCARD)
    public Response download(@PathParam("ref") String ref, @PathParam("key") String key) {
        Attachment attachment = dossier(ref).attachments.get(key);
        if (attachment == null) {
            throw fail(Response.Status.NOT_FOUND, "Unknown attachment " + key);
        }
        return Response.ok(attachment.body(), attachment.contentType())
                .header("Content-Disposition", "attachment; filename=\"" + attachment.fileName() + "\"").build();
    }

    /** The proof of a signed dossier: its tasks and the SHA-256 of its documents (JSON, the only format served). */
    @GET
    @Path("api/internal/contralia/proof/{ref}")
    @Produces(MediaType.WILDCARD)
    public Response proof(@PathParam("ref") String ref, @QueryParam("proofFormat") String proofFormat) {
        Dossier dossier = dossier(ref);
        if (proofFormat != null && !"JSON".equalsIgnoreCase(proofFormat)) {
            throw fail(Response.Status.BAD_REQUEST, "Unsupported proofFormat " + proofFormat);
        }
        if (!"SIGNED".equals(dossier.status)) {
            throw fail(Response.Status.CONFLICT, "Dossier " + ref + " is not signed");
        }
        ObjectNode proof = DocapostDossiers.view(dossier, "meta,tasks,attachments");
        return Response.ok(proof.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), MediaType.APPLICATION_JSON)
                .header("Content-Disposition", "attachment; filename=\"proof-" + ref + ".json\"").build();
    }

    /** Delivers a message to the pending task of that reference, which ends it. */
    @POST
    @Path("api/v3/dossier/sendMessageTask/{task}/{message}")
    public String sendMessageTask(@PathParam("task") String taskReference, @PathParam("message") String message) {
        authorize();
        for (Dossier dossier : DocapostDossiers.all()) {
            ObjectNode task = DocapostDossiers.pendingTask(dossier, taskReference);
            if (task != null) {
                DocapostDossiers.complete(dossier, task, "DONE", message);
                return MAPPER.createObjectNode().put("reference", dossier.reference).put("task", taskReference)
                        .put("message", message).put("status", dossier.status).toString();
            }
        }
        throw fail(Response.Status.NOT_FOUND, "No pending task " + taskReference);
    }

    @POST
    @Path("api/v3/dossier/cancel/{ref}")
    @Consumes(MediaType.APPLICATION_JSON)
    public String cancelV3(@PathParam("ref") String ref, String body) throws IOException {
        return DocapostDossiers.view(cancel(ref, body), "meta").toString();
    }

    @POST
    @Path("api/v2/process/cancel/{ref}")
    @Consumes(MediaType.APPLICATION_JSON)
    public String cancelV2(@PathParam("ref") String ref, String body) throws IOException {
        Dossier dossier = cancel(ref, body);
        return MAPPER.createObjectNode().put("processId", dossier.reference).put("state", dossier.status)
                .put("reason", dossier.cancelReason).toString();
    }

    /** Reads back the webhook calls made (for tests). */
    @GET
    @Path("_webhooks")
    public String webhooks() {
        return DocapostDossiers.webhooks().toString();
    }

    private Dossier cancel(String ref, String body) throws IOException {
        Dossier dossier = dossier(ref);
        String reason = MAPPER.readTree(body == null || body.isBlank() ? "{}" : body).path("reason").asText(null);
        synchronized (DocapostDossiers.class) {
            if (!"STARTED".equals(dossier.status)) {
                throw fail(Response.Status.CONFLICT, "Dossier " + ref + " is " + dossier.status);
            }
            DocapostDossiers.cancel(dossier, reason);
        }
        return dossier;
    }

    private ObjectNode pendingTask(Dossier dossier, String taskReference) {
        ObjectNode task = DocapostDossiers.pendingTask(dossier, taskReference);
        if (task == null) {
            throw fail(Response.Status.CONFLICT, "No pending task " + taskReference + " in dossier " + dossier.reference);
        }
        return task;
    }

    private static ObjectNode page(List<Dossier> dossiers, String features) {
        ObjectNode answer = MAPPER.createObjectNode();
        ArrayNode content = answer.putArray("content");
        dossiers.forEach(dossier -> content.add(DocapostDossiers.view(dossier, features)));
        return answer.put("numberOfElements", dossiers.size());
    }

    private Dossier dossier(String ref) {
        authorize();
        Dossier dossier = DocapostDossiers.find(ref);
        if (dossier == null) {
            throw fail(Response.Status.NOT_FOUND, "Unknown dossier " + ref);
        }
        return dossier;
    }

    private void authorize() {
        if (apiToken == null || !apiToken.equals(DocapostDossiers.setting("api-token"))) {
            throw fail(Response.Status.UNAUTHORIZED, "Invalid x-pes-api-token");
        }
        if (!DocapostDossiers.setting("entity-ref").equals(entityRef)) {
            throw fail(Response.Status.FORBIDDEN, "Unknown x-pes-entity-ref");
        }
    }

    private static Attachment attachment(EntityPart part, byte[] content) {
        return new Attachment(part.getFileName().orElse(part.getName()), part.getMediaType().toString(), content);
    }

    private static WebApplicationException fail(Response.Status status, String message) {
        return new WebApplicationException(Response.status(status).type(MediaType.APPLICATION_JSON)
                .entity(MAPPER.createObjectNode().put("message", message).toString()).build());
    }
}
