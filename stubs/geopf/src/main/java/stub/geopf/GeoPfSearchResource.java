// Stand-in of the GeoPF address search API for local runs and tests: searches the addresses of geopf/addresses.json.
package stub.geopf;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * GET /geocodage/search: the addresses whose label holds every word of q (a word may be the start of a label
 * word, as in autocomplete; a street ignores the house number of q), of the given type, at most limit of them.
 */
@Path("/geocodage/search")
public class GeoPfSearchResource {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final JsonNode ADDRESSES = load();

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response search(@QueryParam("q") String q, @QueryParam("type") String type, @QueryParam("limit") Integer limit)
            throws IOException {
        if (q == null || q.isBlank()) {
            return Response.status(400).entity("{\"code\":400,\"message\":\"q is required\"}").build();
        }
        List<String> words = words(q);
        ObjectNode body = MAPPER.createObjectNode().put("type", "FeatureCollection");
        ArrayNode features = body.putArray("features");
        for (JsonNode address : ADDRESSES) {
            if (features.size() >= (limit == null ? 5 : limit)) {
                break;
            }
            boolean street = "street".equals(address.path("type").asText());
            if ((type == null || type.equals(address.path("type").asText())) && matches(words, words(address.path("label").asText()), street)) {
                ObjectNode feature = features.addObject().put("type", "Feature");
                feature.set("properties", address);
            }
        }
        return Response.ok(MAPPER.writeValueAsString(body)).build();
    }

    private static boolean matches(List<String> queryWords, List<String> labelWords, boolean street) {
        return queryWords.stream().allMatch(word -> (street && word.matches("\\d+[A-Z]*"))
                || labelWords.stream().anyMatch(label -> label.startsWith(word)));
    }

    private static List<String> words(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "")
                .replaceAll("[^A-Za-z0-9]+", " ").trim().toUpperCase(Locale.ROOT);
        return plain.isEmpty() ? List.of() : Arrays.asList(plain.split(" "));
    }

    private static JsonNode load() {
        try (InputStream in = GeoPfSearchResource.class.getResourceAsStream("/geopf/addresses.json")) {
            return MAPPER.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("geopf/addresses.json unreadable", e);
        }
    }
}
