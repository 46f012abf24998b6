// Stand-in of the Orange eligibility API for local runs and tests: sites, streets, PTOs and PMs of orange-eligibility/data.json.
package stub.orangeeligibility;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stub.oauth2.OAuth2TokenResource;

/**
 * Every call needs a bearer token of the OAuth2 stand-in. Each query parameter is a filter on the data:
 * /geographicSite on the address of each site (coordinates match within 50 m), /geographicAddress/street on the
 * street's postcode and INSEE code, /resource/pto/ on the PTO's building (siteReference), /resource/pm/ on the name.
 */
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class OrangeEligibilityResource {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final JsonNode DATA = load();
    private static final List<String> PAGING = List.of("limit", "offset", "sort");

    @HeaderParam("Authorization")
    private String authorization;

    @GET
    @Path("geographicSite")
    public Response sites(@Context UriInfo uri, @QueryParam("limit") Integer limit, @QueryParam("offset") Integer offset) throws IOException {
        MultivaluedMap<String, String> query = uri.getQueryParameters();
        if (!OAuth2TokenResource.isValid(authorization)) {
            return error(401, "invalid or expired token");
        }
        if (query.keySet().stream().allMatch(PAGING::contains)) {
            return error(400, "at least one search criterion is required");
        }
        ArrayNode found = MAPPER.createArrayNode();
        int skip = offset == null ? 0 : offset;
        for (JsonNode entry : DATA.path("sites")) {
            JsonNode address = entry.path("address");
            boolean match = query.entrySet().stream().filter(e -> !PAGING.contains(e.getKey()))
                    .allMatch(e -> e.getKey().endsWith("Coordinate") ? near(address, query) : same(address.path(e.getKey()), e.getValue().get(0)));
            if (match && skip-- <= 0 && found.size() < (limit == null ? 10 : limit)) {
                found.add(entry.path("site"));
            }
        }
        return answer(found);
    }

    @GET
    @Path("geographicAddress/street")
    public Response streets(@QueryParam("postcode") String postcode, @QueryParam("inseeCode") String inseeCode) throws IOException {
        if (postcode == null || inseeCode == null) {
            return error(400, "postcode and inseeCode are required");
        }
        return filter("streets", street -> same(street.path("postcode"), postcode) && same(street.path("inseeCode"), inseeCode));
    }

    @GET
    @Path("resource/pto/")
    public Response ptos(@QueryParam("siteReference") String siteReference) throws IOException {
        return filter("ptos", pto -> siteReference == null || same(pto.path("place").path("name"), siteReference));
    }

    @GET
    @Path("resource/pm/")
    public Response pms(@QueryParam("name") String name) throws IOException {
        return filter("pms", pm -> name == null || same(pm.path("name"), name));
    }

    private Response filter(String collection, Predicate<JsonNode> predicate) throws IOException {
        ArrayNode found = MAPPER.createArrayNode();
        DATA.path(collection).forEach(item -> {
            if (predicate.test(item)) {
                found.add(item);
            }
        });
        return answer(found);
    }

    private Response answer(ArrayNode found) throws IOException {
        if (!OAuth2TokenResource.isValid(authorization)) {
            return error(401, "invalid or expired token");
        }
        return Response.ok(MAPPER.writeValueAsString(found)).build();
    }

    private static boolean same(JsonNode value, String wanted) {
        return !value.isMissingNode() && !value.isNull() && value.asText().equalsIgnoreCase(wanted.trim());
    }

    private static boolean near(JsonNode address, MultivaluedMap<String, String> query) {
        String x = query.getFirst("xCoordinate");
        String y = query.getFirst("yCoordinate");
        if (x == null || y == null || !address.has("xCoordinate") || !x.matches("-?[0-9.]+") || !y.matches("-?[0-9.]+")) {
            return false;
        }
        return Math.hypot(address.path("xCoordinate").asDouble() - Double.parseDouble(x),
                address.path("yCoordinate").asDouble() - Double.parseDouble(y)) <= 50;
    }

    private static Response error(int status, String message) throws IOException {
        return Response.status(status).type(MediaType.APPLICATION_JSON)
                .entity(MAPPER.writeValueAsString(Map.of("code", status, "message", message))).build();
    }

    private static JsonNode load() {
        try (InputStream in = OrangeEligibilityResource.class.getResourceAsStream("/orange-eligibility/data.json")) {
            return MAPPER.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("orange-eligibility/data.json unreadable", e);
        }
    }
}
