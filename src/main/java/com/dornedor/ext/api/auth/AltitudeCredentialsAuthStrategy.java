/*
 * Turns a configured username and password into a bearer token and adds it as the Authorization
 * header of REST calls (Map form) and SOAP calls (MultiValueMap form). Both apply forms go through
 * accessToken, which serves the cached token of the service key or fetches and caches a new one.
 * invalidate empties that key's entry, so the next apply fetches again, and
 * supportsUnauthorizedRetry lets callers replay a rejected call once after doing so. The token
 * cache is the only state, shared by every caller of the singleton.
 */
package com.dornedor.ext.api.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.AuthProperties;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.model.AuthType;

import jakarta.ejb.Singleton;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.Form;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.MultiValueMap;

/**
 * ALTITUDE_CREDENTIALS: the username and password are exchanged at auth.token-url for a token
 * (form grant_type=password, username, password; JSON answer access_token, expires_in), which is
 * sent as "Authorization: Bearer". One token is cached per service key until 30 s before expiry.
 */
@Singleton
public class AltitudeCredentialsAuthStrategy implements ApiAuthStrategy {

    @Inject
    private ObjectMapper objectMapper;

    @Inject
    private ExternalWebClientFactory webClientFactory;

    @Inject
    private ExternalExceptionMapper exceptionMapper;

    /**
     * Keyed by service key, so each configured service holds its own token; a ConcurrentHashMap so
     * parallel calls can read and write it.
     */
    private final Map<String, CachedToken> tokenCache = new ConcurrentHashMap<>();

    @Override
    public boolean supports(AuthType authType) {
        return authType == AuthType.ALTITUDE_CREDENTIALS;
    }

    @Override
    public void apply(String serviceKey, ClientProperties clientProperties, Map<String, String> headers) {
        // put replaces any Authorization value already in the map.
        headers.put("Authorization", "Bearer " + accessToken(serviceKey, clientProperties));
    }

    @Override
    public void apply(String serviceKey, ClientProperties clientProperties, MultiValueMap<String, String> headers) {
        // add appends beside any Authorization value already present instead of replacing it.
        headers.add("Authorization", "Bearer " + accessToken(serviceKey, clientProperties));
    }

    @Override
    public boolean supportsUnauthorizedRetry() {
        return true;
    }

    @Override
    public void invalidate(String serviceKey) {
        tokenCache.remove(serviceKey);
    }

    private String accessToken(String serviceKey, ClientProperties clientProperties) {
        CachedToken cached = tokenCache.get(serviceKey);
        // The cached token is reused only while the current instant is strictly before expiresAt;
        // from that instant on, a new token is fetched.
        if (cached != null && Instant.now().isBefore(cached.expiresAt())) {
            return cached.value();
        }
        AuthProperties auth = clientProperties.getAuth();
        Form form = new Form()
                .param("grant_type", "password")
                .param("username", auth.getUsername())
                .param("password", auth.getPassword());
        // A fresh client is built for each fetch and closed in the finally block, whether the
        // fetch succeeds or throws.
        Client client = webClientFactory.createAdHocClient(auth.getTokenUrl(), clientProperties);
        try (Response response = client.target(auth.getTokenUrl()).request(MediaType.APPLICATION_JSON_TYPE).post(Entity.form(form))) {
            // Read before the status check so an error response hands its text to the exception
            // mapper; a response without an entity reads as an empty string.
            String body = response.hasEntity() ? response.readEntity(String.class) : "";
            if (response.getStatus() >= 400) {
                throw exceptionMapper.mapHttpError(serviceKey, clientProperties.getProtocol().name(), "POST", auth.getTokenUrl(),
                        response.getStatus(), body);
            }
            JsonNode root = objectMapper.readTree(body);
            // An absent access_token field yields null here, which leads to the exception below.
            String token = root.path("access_token").asText(null);
            if (token == null || token.isBlank()) {
                throw new IllegalStateException("access_token is missing from the Altitude token response");
            }
            // expires_in defaults to 300 and is floored at 60, then 30 s come off: absent gives
            // 270 s of reuse, 3600 gives 3570 s, and 10 is raised to 60 and gives 30 s.
            long expiresIn = Math.max(60L, root.path("expires_in").asLong(300L));
            tokenCache.put(serviceKey, new CachedToken(token, Instant.now().plusSeconds(expiresIn - 30L)));
            return token;
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to parse the Altitude token response", exception);
        } finally {
            client.close();
        }
    }

    private record CachedToken(String value, Instant expiresAt) {
    }
}
