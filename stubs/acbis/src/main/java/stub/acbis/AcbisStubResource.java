// Stand-in of ACBIS for local runs and tests: takes in customer dossiers (POST /dossiers), checks the connector header
// and each element of the blocks listed in acbis/blocs.properties, keeps the dossier and answers one return per element
// (code_retour 0 = created, 1 = updated, -1 = refused; msg_retour; id_acbis, the same for the same element of a client).
// GET /dossiers?no_client= reads back the dossiers received.
package stub.acbis;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@Path("/dossiers")
@Produces(MediaType.APPLICATION_JSON)
public class AcbisStubResource {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final List<JsonNode> DOSSIERS = new ArrayList<>();
    private static final Map<String, String> IDS = new HashMap<>();

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Response receive(String body) throws IOException {
        JsonNode dossier = MAPPER.readTree(body == null || body.isBlank() ? "{}" : body);
        ArrayNode retours = MAPPER.createArrayNode();
        String client = dossier.path("no_client").asText("");
        if (!dossier.path("no_connecteur").isNumber() || client.isBlank() || dossier.path("type_connecteur").asText("").isBlank()) {
            retours.addObject().put("code_retour", -1).put("msg_retour", "no_connecteur, type_connecteur et no_client obligatoires").putNull("id_acbis");
            return Response.ok(retours.toString()).build();
        }
        Properties blocs = blocs();
        synchronized (DOSSIERS) {
            for (String bloc : blocs.stringPropertyNames()) {
                String[] fields = blocs.getProperty(bloc).split(",");
                int index = 0;
                for (JsonNode element : dossier.path(bloc)) {
                    String missing = null;
                    for (int i = 1; i < fields.length && missing == null; i++) {
                        missing = element.path(fields[i].trim()).asText("").isBlank() ? fields[i].trim() : null;
                    }
                    String key = client + "/" + bloc + "/" + element.path(fields[0].trim()).asText();
                    if (missing != null) {
                        retours.addObject().put("code_retour", -1).put("msg_retour", bloc + "[" + index + "] : " + missing + " manquant").putNull("id_acbis");
                    } else {
                        boolean known = IDS.containsKey(key);
                        String id = IDS.computeIfAbsent(key, k -> bloc.substring(0, 3).toUpperCase() + (IDS.size() + 1));
                        retours.addObject().put("code_retour", known ? 1 : 0).put("msg_retour", known ? "mis a jour" : "cree").put("id_acbis", id);
                    }
                    index++;
                }
            }
            if (retours.isEmpty()) {
                retours.addObject().put("code_retour", -1).put("msg_retour", "dossier sans element").putNull("id_acbis");
            }
            DOSSIERS.add(dossier);
        }
        return Response.ok(retours.toString()).build();
    }

    @GET
    public String received(@QueryParam("no_client") String client) {
        ArrayNode found = MAPPER.createArrayNode();
        synchronized (DOSSIERS) {
            DOSSIERS.stream().filter(d -> client == null || client.equals(d.path("no_client").asText())).forEach(found::add);
        }
        return found.toString();
    }

    private static Properties blocs() throws IOException {
        Properties blocs = new Properties();
        try (InputStream in = AcbisStubResource.class.getResourceAsStream("/acbis/blocs.properties")) {
            blocs.load(in);
        }
        return blocs;
    }
}
