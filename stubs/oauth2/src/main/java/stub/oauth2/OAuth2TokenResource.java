// Stand-in of the OAuth2 token endpoint for local runs and tests: client-credentials grant for the clients of oauth2/clients.properties.
package stub.oauth2;

import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /token (grant_type=client_credentials, client id and secret in "Authorization: Basic"): issues a bearer
 * token valid for EXPIRES_IN seconds. {@link #isValid} tells the other stand-ins whether a token was issued here.
 */
@Path("/token")
public class OAuth2TokenResource {

    private static final long EXPIRES_IN = 600;
    private static final Properties CLIENTS = load();
    private static final Map<String, Instant> TOKENS = new ConcurrentHashMap<>();

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response token(@HeaderParam("Authorization") String authorization, @FormParam("grant_type") String grantType) {
        if (!"client_credentials".equals(grantType)) {
            return error(400, "unsupported_grant_type");
        }
        String[] credentials = basicCredentials(authorization);
        if (credentials == null || !credentials[1].equals(CLIENTS.getProperty(credentials[0]))) {
            return error(401, "invalid_client");
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, Instant.now().plusSeconds(EXPIRES_IN));
        return Response.ok("{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":" + EXPIRES_IN + "}").build();
    }

    /** Whether the "Authorization: Bearer ..." header carries a token issued here and not expired. */
    public static boolean isValid(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        Instant expiry = TOKENS.get(authorization.substring(7).trim());
        return expiry != null && Instant.now().isBefore(expiry);
    }

    private static String[] basicCredentials(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private static Response error(int status, String error) {
        return Response.status(status).type(MediaType.APPLICATION_JSON).entity("{\"error\":\"" + error + "\"}").build();
    }

    private static Properties load() {
        Properties clients = new Properties();
        try (InputStream in = OAuth2TokenResource.class.getResourceAsStream("/oauth2/clients.properties")) {
            clients.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("oauth2/clients.properties unreadable", e);
        }
        return clients;
    }
}
