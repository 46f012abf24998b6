// Stand-in of Dolist for local runs and tests: the transactional e-mail sending endpoint. It checks the
// account's API key (accounts of dolist/accounts.properties), keeps each sending and answers its transaction id.
package stub.dolist;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class DolistStubResource {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Set<String> TYPES = Set.of("TransactionalService", "TransactionalMarketing");
    private static final List<ObjectNode> SENDINGS = new ArrayList<>();

    @POST
    @Path("email/sendings/transactional")
    public Response send(@QueryParam("AccountID") String accountId, @HeaderParam("X-API-Key") String apiKey, String body)
            throws IOException {
        String key = accounts().getProperty(accountId == null ? "" : accountId);
        if (key == null || !key.equals(apiKey)) {
            return error(Response.Status.FORBIDDEN, "Invalid API key for this account");
        }
        JsonNode sending = MAPPER.readTree(body == null || body.isBlank() ? "{}" : body).path("TransactionalSending");
        JsonNode fields = sending.path("Contact").path("FieldList");
        if (!TYPES.contains(sending.path("Type").asText()) || sending.path("Message").path("Name").asText().isBlank()
                || !fields.isArray() || fields.isEmpty()) {
            return error(Response.Status.BAD_REQUEST, "Type, Message.Name and Contact.FieldList are required");
        }
        for (JsonNode field : fields) {
            if (!field.path("ID").isInt() || field.path("Value").asText().isBlank()) {
                return error(Response.Status.BAD_REQUEST, "Each contact field needs an ID and a Value");
            }
        }
        String result = UUID.randomUUID().toString();
        ObjectNode kept = MAPPER.createObjectNode().put("Result", result).put("AccountID", accountId);
        kept.set("TransactionalSending", sending);
        synchronized (SENDINGS) {
            SENDINGS.add(kept);
        }
        return Response.ok(MAPPER.createObjectNode().put("Result", result).toString()).build();
    }

    /** Read-back for tests: the sendings received, each with its Result and AccountID. */
    @GET
    @Path("_received")
    public String received() {
        ArrayNode all = MAPPER.createArrayNode();
        synchronized (SENDINGS) {
            all.addAll(SENDINGS);
        }
        return all.toString();
    }

    private static Properties accounts() throws IOException {
        Properties accounts = new Properties();
        try (InputStream in = DolistStubResource.class.getResourceAsStream("/dolist/accounts.properties")) {
            accounts.load(in);
        }
        return accounts;
    }

    private static Response error(Response.Status status, String message) {
        return Response.status(status).entity(MAPPER.createObjectNode().put("Message", message).toString()).build();
    }
}
