/*
 * Obtains OAuth2 client-credentials tokens per service key and keeps them in memory until shortly
 * before expiry. getAccessToken returns a still-valid cached token without locking. Otherwise it
 * takes that key's lock, rechecks the cache and builds the form and headers. It then logs a
 * sanitized trace plus a curl-style equivalent, posts to the token URL with an ad hoc client and
 * parses the JSON reply into a CachedToken. invalidate drops a key's entry so the next call
 * fetches a fresh token.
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

/*
 * Provides OAuth2 client-credential access tokens for external services.
 * Tokens are cached per service key with a fixed safety window before
 * expiry, protected by a per-service lock to avoid concurrent refresh stampedes,
 * and sanitized while logging the token endpoint request.
 */
@Singleton
public class ClientCredentialsAccessTokenProvider implements AccessTokenProvider {

	private static final Logger log = LoggerFactory.getLogger(ClientCredentialsAccessTokenProvider.class);

	/**
	 * Subtracted from the server-reported lifetime so a token is refreshed 30 s before it would
	 * actually expire.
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
	 * Read without locking on the fast path, but written only while holding that service key's
	 * refresh lock.
	 */
	private final Map<String, CachedToken> tokenCache = new ConcurrentHashMap<>();
	/**
	 * One monitor per service key, created on first miss and kept. Refreshes for the same key run
	 * one at a time while different keys refresh in parallel.
	 */
	private final Map<String, Object> refreshLocks = new ConcurrentHashMap<>();

	public ClientCredentialsAccessTokenProvider() {
	}

	/**
	 * Lets the provider be wired by hand; the no-argument constructor relies on field injection
	 * instead.
	 */
	public ClientCredentialsAccessTokenProvider(ExternalWebClientFactory webClientFactory, ObjectMapper objectMapper,
												SensitiveDataSanitizer sensitiveDataSanitizer, ExternalExceptionMapper exceptionMapper) {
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
			// Double check: a thread that waited on the lock sees the token the previous holder
			// just stored, so one expiry causes only one token request.
			cachedToken = tokenCache.get(serviceKey);
			if (cachedToken != null && !cachedToken.isExpired()) {
				return cachedToken.value();
			}

			AuthProperties auth = clientProperties.getAuth();
			// A missing or blank token URL fails before any header building or network call.
			if (auth.getTokenUrl() == null || auth.getTokenUrl().isBlank()) {
				throw ExternalClientConfigurationException.missing(serviceKey, "auth.token-url");
			}

			Map<String, String> formData = new LinkedHashMap<>();
			formData.put("grant_type", "client_credentials");
			if (auth.getScope() != null && !auth.getScope().isBlank()) {
				formData.put("scope", auth.getScope());
			}

			// The copy keeps the puts below from changing the client's default header map; these
			// puts replace default entries with exactly the same key.
			Map<String, String> tokenHeaders = new LinkedHashMap<>(clientProperties.getDefaultHeaders());
			tokenHeaders.put("Accept", "application/json");
			tokenHeaders.put("Content-Type", "application/x-www-form-urlencoded");
			// Basic credentials are sent only when both id and secret have text; otherwise the
			// request carries just the form fields.
			if (TextUtils.hasText(auth.getClientId()) && TextUtils.hasText(auth.getClientSecret())) {
				tokenHeaders.put("Authorization", basicAuth(auth.getClientId(), auth.getClientSecret()));
			}
			// The sanitized map feeds only the two log lines; the unsanitized tokenHeaders are
			// what is actually sent.
			Map<String, String> sanitizedTokenHeaders = sensitiveDataSanitizer.sanitize(tokenHeaders);
			// Gives e.g. grant_type=client_credentials&scope=read+write for a scope of "read
			// write".
			String bodyForTrace = toFormBody(formData);
			log.info("APPEL API method=POST url={} headers={} body={}",
					auth.getTokenUrl(), sanitizedTokenHeaders, bodyForTrace);
			log.info("APPEL API CURL method=POST curl={}",
					buildCurlCommand(auth.getTokenUrl(), sanitizedTokenHeaders, bodyForTrace));

			Client client = webClientFactory.createAdHocClient(auth.getTokenUrl(), clientProperties);
			try {
				Invocation.Builder request = client.target(auth.getTokenUrl()).request(MediaType.APPLICATION_JSON_TYPE);
				tokenHeaders.forEach(request::header);

				try (Response response = request.post(Entity.entity(toForm(formData), MediaType.APPLICATION_FORM_URLENCODED_TYPE))) {
					// The body is read before the status check so error mapping can include it; no
					// entity yields an empty string.
					String body = response.hasEntity() ? response.readEntity(String.class) : "";
					// Any status of 400 or more becomes a mapped exception and nothing is cached;
					// other statuses go on to parsing.
					if (response.getStatus() >= 400) {
						throw exceptionMapper.mapHttpError(serviceKey, "REST", "POST", auth.getTokenUrl(), response.getStatus(), body);
					}

					log.info("REPONSE API method=POST url={} status={} body={}",
							auth.getTokenUrl(), response.getStatus(), sensitiveDataSanitizer.sanitizeBody(body));
					CachedToken token = parseTokenResponse(body);
					// Stored only after a successful parse, so a bad response leaves the previous
					// expired entry in place.
					tokenCache.put(serviceKey, token);
					return token.value();
				}
			} finally {
				// Closed on both success and failure; try-with-resources has already closed the
				// response by then.
				client.close();
			}
		}
	}

	@Override
	public void invalidate(String serviceKey) {
		tokenCache.remove(serviceKey);
	}

	private CachedToken parseTokenResponse(String body) {
		try {
			JsonNode jsonNode = objectMapper.readTree(body);
			// An absent or JSON-null access_token becomes null; any other node type is converted
			// with asText.
			String accessToken = jsonNode.path("access_token").isMissingNode() || jsonNode.path("access_token").isNull()
					? null
					: jsonNode.path("access_token").asText();

			if (accessToken == null || accessToken.isBlank()) {
				throw new IllegalArgumentException("access_token is missing from OAuth2 token response");
			}

			// Falls back to 300 seconds when expires_in is absent or not convertible to a number.
			long expiresIn = jsonNode.path("expires_in").asLong(300);
			// Lifetime is floored at 60 s, then the 30 s window is removed: expires_in 3600 caches
			// for 3570 s, while expires_in 10 caches for only 30 s.
			Instant expiresAt = Instant.now().plusSeconds(Math.max(60, expiresIn)).minus(SAFETY_WINDOW);

			return new CachedToken(accessToken, expiresAt);
		} catch (Exception exception) {
			// JSON errors and the missing-token IllegalArgumentException both surface as
			// IllegalStateException with the original as cause.
			throw new IllegalStateException("Unable to parse OAuth2 token response", exception);
		}
	}

	private Form toForm(Map<String, String> formData) {
		Form form = new Form();
		formData.forEach(form::param);
		return form;
	}

	/**
	 * Builds the URL-encoded body by hand for logging only; the request itself sends the Form from
	 * toForm.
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

	private String buildCurlCommand(String url, Map<String, String> headers, String body) {
		StringBuilder command = new StringBuilder();
		command.append("curl '").append(escapeSingleQuotes(url)).append("' -X POST");
		headers.forEach((name, value) -> command
				.append(" -H '")
				.append(escapeSingleQuotes(name))
				.append(": ")
				.append(escapeSingleQuotes(value))
				.append("'"));
		command.append(" --data-raw '").append(escapeSingleQuotes(body)).append("'");
		return command.toString();
	}

	private String basicAuth(String clientId, String clientSecret) {
		String credentials = clientId + ":" + clientSecret;
		return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
	}

	private String urlEncode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private String escapeSingleQuotes(String value) {
		// Each single quote becomes '"'"', which closes the shell quote, emits a double-quoted
		// quote and reopens; null prints as empty.
		return value == null ? "" : value.replace("'", "'" + "\"" + "'" + "\"" + "'");
	}

	private record CachedToken(String value, Instant expiresAt) {

		/**
		 * A token counts as expired only strictly after expiresAt.
		 */
		private boolean isExpired() {
			return Instant.now().isAfter(expiresAt);
		}
	}
}
