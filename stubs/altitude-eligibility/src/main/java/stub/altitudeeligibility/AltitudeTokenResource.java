// Stand-in of the Altitude eligibility service for local runs and tests: token endpoint (password grant) for the users of its data file.
package stub.altitudeeligibility;

import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** POST /token (grant_type=password, username, password): a bearer token that the SOAP endpoint accepts. */
@Path("/token")
public class AltitudeTokenResource {

    private static final long EXPIRES_IN = 600;
    private static final Map<String, Instant> TOKENS = new ConcurrentHashMap<>();

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response token(@FormParam("grant_type") String grantType, @FormParam("username") String username,
            @FormParam("password") String password) {
        if (!"password".equals(grantType)) {
            return Response.status(400).entity("{\"error\":\"unsupported_grant_type\"}").build();
        }
        if (username == null || password == null || !password.equals(AltitudeData.DATA.path("users").path(username).asText(null))) {
            return Response.status(401).entity("{\"error\":\"invalid_grant\"}").build();
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, Instant.now().plusSeconds(EXPIRES_IN));
        return Response.ok("{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":" + EXPIRES_IN + "}").build();
    }

    static boolean isValid(String authorization) {
        Instant expiry = authorization == null || !authorization.startsWith("Bearer ") ? null : TOKENS.get(authorization.substring(7).trim());
        return expiry != null && Instant.now().isBefore(expiry);
    }
}
