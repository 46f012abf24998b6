/*
 * Fetches OAuth2 client-credentials access tokens for each service key and keeps them in memory
 * until shortly before they expire. getAccessToken returns a fresh cached token without locking.
 * Otherwise it takes a per-key lock, checks the cache again, posts a form to the configured token
 * URL with optional Basic credentials, logs a sanitized trace and an equivalent curl command, then
 * parses the JSON reply into a CachedToken and stores it. invalidate drops a key's token so the
 * next call fetches again. Both maps are keyed by service key and shared across calls.
 */
package com.dornedor.ext.api.auth;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.AuthProperties;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Singleton;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.Form;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class ClientCredentialsAccessTokenProvider implements AccessTokenProvider {

    private static final Logger log = LoggerFactory.getLogger(ClientCredentialsAccessTokenProvider.class);

    /**
     * Subtracted from the server-given lifetime, so a token counts as expired 30 seconds early and
     * is not sent just as it lapses.
     */
    private static final Duration SAFETY_WINDOW = Duration.ofSeconds(30);

    @Inject
    private ObjectMapper objectMapper;

    @Inject
    private ExternalExceptionMapper exceptionMapper;

    @Inject
    private ExternalWebClientFactory webClientFactory;

    @Inject
    private SensitiveDataSanitizer sensitiveDataSanitizer;

    /**
     * Holds the latest token for each service key. An entry is replaced on refresh and removed by
     * invalidate, and nothing else evicts it.
     */
    private final Map<String, CachedToken> tokenCache = new ConcurrentHashMap<>();
    /**
     * One monitor per service key, created on the first cache miss and then kept. Different keys
     * can refresh in parallel, while concurrent callers for one key share a single fetch.
     */
    private final Map<String, Object> refreshLocks = new ConcurrentHashMap<>();

    public ClientCredentialsAccessTokenProvider() {
    }

    /**
     * Sets the collaborators directly, for use without container field injection.
     */
    public ClientCredentialsAccessTokenProvider(
            ExternalWebClientFactory webClientFactory,
            ObjectMapper objectMapper,
            SensitiveDataSanitizer sensitiveDataSanitizer,
            ExternalExceptionMapper exceptionMapper
    ) {
        this.webClientFactory = webClientFactory;
        this.objectMapper = objectMapper;
        this.sensitiveDataSanitizer = sensitiveDataSanitizer;
        this.exceptionMapper = exceptionMapper;
    }

    @Override
    public String getAccessToken(String serviceKey, ClientProperties clientProperties) {
        CachedToken cachedToken = tokenCache.get(serviceKey);
        if (cachedToken != null && !cachedToken.isExpired()) {
            return cachedToken.value();
        }

        Object refreshLock = refreshLocks.computeIfAbsent(serviceKey, ignored -> new Object());
        synchronized (refreshLock) {
            // A thread that held the lock before this one may already have stored a fresh token;
            // without this second check every waiting thread would post its own token request.
            cachedToken = tokenCache.get(serviceKey);
            if (cachedToken != null && !cachedToken.isExpired()) {
                return cachedToken.value();
            }

            AuthProperties auth = clientProperties.getAuth();
            // The URL is only checked when a fetch is actually needed, so a valid cached token is
            // still served without it.
            if (auth.getTokenUrl() == null || auth.getTokenUrl().isBlank()) {
                throw ExternalClientConfigurationException.missing(serviceKey, "auth.token-url");
            }

            // Insertion order keeps grant_type before scope, both in the sent form and in the
            // logged body.
            Map<String, String> formData = new LinkedHashMap<>();
            formData.put("grant_type", "client_credentials");
            if (auth.getScope() != null && !auth.getScope().isBlank()) {
                formData.put("scope", auth.getScope());
            }

            // Works on a copy, so the Accept, Content-Type and Authorization entries override the
            // defaults without altering the client's configured map.
            Map<String, String> tokenHeaders = new LinkedHashMap<>(clientProperties.getDefaultHeaders());
            tokenHeaders.put("Accept", MediaType.APPLICATION_JSON);
            tokenHeaders.put("Content-Type", MediaType.APPLICATION_FORM_URLENCODED);
            // The Basic header is added only when both the id and the secret have text; otherwise
            // the request goes out without Authorization.
            if (TextUtils.hasText(auth.getClientId()) && TextUtils.hasText(auth.getClientSecret())) {
                tokenHeaders.put("Authorization", basicAuth(auth.getClientId(), auth.getClientSecret()));
            }

            // Only the logs use the sanitized map; the raw tokenHeaders are what is actually sent.
            Map<String, String> sanitizedTokenHeaders = sensitiveDataSanitizer.sanitize(tokenHeaders);
            String bodyForTrace = toFormBody(formData);
            log.info(
                    "___ APPEL API method=POST url={} headers={} body={}",
                    auth.getTokenUrl(),
                    sanitizedTokenHeaders,
                    bodyForTrace
            );
            log.info(
                    "___ APPEL API CURL method=POST curl={}",
                    buildCurlCommand(auth.getTokenUrl(), sanitizedTokenHeaders, bodyForTrace)
            );

            // A new client is built for each fetch and closed in the finally block, even when the
            // mapper throws.
            Client client = webClientFactory.createAdHocClient(auth.getTokenUrl(), clientProperties);
            try {
                Invocation.Builder request = client.target(auth.getTokenUrl())
                        .request(MediaType.APPLICATION_JSON_TYPE);
                tokenHeaders.forEach(request::header);
                try (Response response = request.post(Entity.entity(toForm(formData), MediaType.APPLICATION_FORM_URLENCODED_TYPE))) {
                    // The body is read before the status check so the error mapping receives the
                    // server's text; it is an empty string when there is no entity.
                    String body = response.hasEntity() ? response.readEntity(String.class) : "";
                    // Nothing is cached on an error, so the next call retries the fetch.
                    if (response.getStatus() >= 400) {
                        throw exceptionMapper.mapHttpError(serviceKey, "REST", "POST", auth.getTokenUrl(), response.getStatus(), body);
                    }

                    log.info(
                            "___ REPONSE API method=POST url={} status={} body={}",
                            auth.getTokenUrl(),
                            response.getStatus(),
                            sensitiveDataSanitizer.sanitizeBody(body)
                    );
                    CachedToken token = parseTokenResponse(body);
                    // The cache is written only after a successful parse; a parse failure leaves
                    // any earlier entry untouched.
                    tokenCache.put(serviceKey, token);
                    return token.value();
                }
            } finally {
                client.close();
            }
        }
    }

    @Override
    public void invalidate(String serviceKey) {
        // Only the token is removed; the key's lock object stays in refreshLocks.
        tokenCache.remove(serviceKey);
    }

    private CachedToken parseTokenResponse(String body) {
        try {
            JsonNode root = objectMapper.readTree(body);
            JsonNode tokenNode = root.path("access_token");
            String accessToken = !tokenNode.isMissingNode() && !tokenNode.isNull() ? tokenNode.asText() : null;
            if (accessToken == null || accessToken.isBlank()) {
                throw new IllegalArgumentException("access_token is missing from OAuth2 token response");
            }
            // A missing expires_in defaults to 300. Lifetimes have a 60-second floor and then lose
            // the 30-second window: 3600 gives now+3570s, the default gives now+270s, and 10 is
            // raised to 60, giving now+30s.
            long expiresIn = root.path("expires_in").asLong(300L);
            Instant expiresAt = Instant.now()
                    .plusSeconds(Math.max(60L, expiresIn))
                    .minus(SAFETY_WINDOW);
            return new CachedToken(accessToken, expiresAt);
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to parse OAuth2 token response", exception);
        }
    }

    private Form toForm(Map<String, String> formData) {
        Form form = new Form();
        formData.forEach(form::param);
        return form;
    }

    /**
     * Rebuilds the URL-encoded body for tracing only. For example, scope "read write" produces
     * grant_type=client_credentials&scope=read+write.
     */
    private String toFormBody(Map<String, String> formData) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            if (!first) {
                builder.append("&");
            }
            builder.append(urlEncode(entry.getKey())).append("=").append(urlEncode(entry.getValue()));
            first = false;
        }
        return builder.toString();
    }

    /**
     * Receives the sanitized headers, so the logged command does not reproduce the raw
     * Authorization value.
     */
    private String buildCurlCommand(String url, Map<String, String> headers, String body) {
        StringBuilder command = new StringBuilder();
        command.append("curl '").append(escapeSingleQuotes(url)).append("' -X POST");
        headers.forEach((name, value) ->
                command.append(" -H '")
                        .append(escapeSingleQuotes(name))
                        .append(": ")
                        .append(escapeSingleQuotes(value))
                        .append("'"));
        command.append(" --data-raw '")
                .append(escapeSingleQuotes(body))
                .append("'");
        return command.toString();
    }

    private String basicAuth(String clientId, String clientSecret) {
        String value = clientId + ":" + clientSecret;
        // Joins id and secret with a colon, then Base64-encodes the UTF-8 bytes, as HTTP Basic
        // authentication expects.
        return "Basic " + Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    private String urlEncode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private String escapeSingleQuotes(String value) {
        // Each quote becomes '"'"', which closes the shell's single-quoted string, adds a
        // double-quoted quote and reopens it; null becomes an empty string.
        return value == null ? "" : value.replace("'", "'\"'\"'");
    }

    private record CachedToken(String value, Instant expiresAt) {

        private boolean isExpired() {
            // A token exactly at expiresAt is still valid; it expires only strictly after.
            return Instant.now().isAfter(expiresAt);
        }
    }
}
