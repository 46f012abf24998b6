/*
 * Base for blocking clients of one configured external service: subclasses build a RestRequest and
 * run it through executeBlocking, exchangeBinary or executeMultipart. Each call goes through
 * attempt, which builds headers (defaults, request headers, auth, correlation id), logs sanitized
 * headers and a curl equivalent, and runs the exchange inside retry, which itself runs inside the
 * circuit breaker. Failures are turned into ExternalServiceException subtypes by the exception
 * mapper. A 401 result leads to one new attempt with invalidated credentials when the auth
 * strategy allows it. Configuration is looked up by the service key on every call rather than
 * cached.
 */
package com.dornedor.ext.api.client;

import com.dornedor.ext.api.auth.ApiAuthStrategy;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.multipart.MultipartBody;
import com.dornedor.ext.api.client.multipart.MultipartBodyBuilder;
import com.dornedor.ext.api.client.multipart.MultipartPart;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.exceptions.ExternalPayloadTooLargeException;
import com.dornedor.ext.api.exceptions.ExternalServiceException;
import com.dornedor.ext.api.exceptions.ExternalUnauthorizedException;
import com.dornedor.ext.api.io.BoundedInputStreamReader;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.model.PayloadSizeLimits;
import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.logging.CorrelationContext;

import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractExternalClient {
	/**
	 * The logger uses the runtime subclass, so log lines carry the concrete client's name.
	 */
	protected final Logger log = LoggerFactory.getLogger(getClass());

	@Inject
	protected SensitiveDataSanitizer sensitiveDataSanitizer;

	private final String serviceKey;
	/**
	 * Each client creates its own PayloadSizeLimits with default values. It is never replaced
	 * after construction.
	 */
	private final PayloadSizeLimits payloadSizeLimits;

	@Inject
	private ExternalRetryFactory externalRetryFactory;

	@Inject
	private ExternalWebClientFactory webClientFactory;

	@Inject
	private ApiAuthStrategyFactory apiAuthStrategyFactory;

	@Inject
	private ExternalExceptionMapper externalExceptionMapper;

	@Inject
	private ExternalClientConfigurationRegistry externalClientConfigurationRegistry;

	/**
	 * Taken from ExternalCircuitBreakerRegistry.getInstance() rather than injected, so the
	 * constructor that takes dependencies does not set it.
	 */
	private final ExternalCircuitBreakerRegistry circuitBreakerRegistry;

	protected AbstractExternalClient(String serviceKey) {
		this.serviceKey = serviceKey;
		this.payloadSizeLimits = new PayloadSizeLimits();
		this.circuitBreakerRegistry = ExternalCircuitBreakerRegistry.getInstance();
	}

	/**
	 * Sets every injected collaborator explicitly. The payload limits and the circuit breaker
	 * registry still come from the one-argument constructor.
	 */
	protected AbstractExternalClient(String serviceKey,
									 ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
									 ExternalWebClientFactory webClientFactory,
									 ApiAuthStrategyFactory apiAuthStrategyFactory,
									 ExternalRetryFactory externalRetryFactory,
									 ExternalExceptionMapper externalExceptionMapper,
									 SensitiveDataSanitizer sensitiveDataSanitizer) {
		this(serviceKey);
		this.externalClientConfigurationRegistry = externalClientConfigurationRegistry;
		this.webClientFactory = webClientFactory;
		this.apiAuthStrategyFactory = apiAuthStrategyFactory;
		this.externalRetryFactory = externalRetryFactory;
		this.externalExceptionMapper = externalExceptionMapper;
		this.sensitiveDataSanitizer = sensitiveDataSanitizer;
	}

	protected String getServiceKey() {
		return serviceKey;
	}

	/**
	 * Resolved on each call through getRequiredClient, so a configuration change in the registry
	 * is seen by the next request.
	 */
	protected ClientProperties getClientProperties() {
		return externalClientConfigurationRegistry.getRequiredClient(serviceKey);
	}

	protected ExternalClientConfigurationRegistry getExternalClientsProperties() {
		return externalClientConfigurationRegistry;
	}

	protected Client getHttpClient() {
		return webClientFactory.getClient(serviceKey);
	}

	protected <R> R executeBlocking(String interactionName, String target, Map<String, String> requestHeaders, Function<Map<String, String>, R> exchange) {
		return executeBlocking(interactionName, target, requestHeaders, null, null, exchange);
	}

	protected <R> R executeBlocking(String interactionName, String target, Map<String, String> requestHeaders, String requestBody, Function<Map<String, String>, R> exchange) {
		return executeBlocking(interactionName, target, requestHeaders, requestBody, null, exchange);
	}

	/**
	 * A null curlCommandBuilder makes the debug curl line fall back to buildCurlCommand with the
	 * plain request body.
	 */
	protected <R> R executeBlocking(String interactionName, String target, Map<String, String> requestHeaders, String requestBody, Function<Map<String, String>, String> curlCommandBuilder, Function<Map<String, String>, R> exchange) {
		return attempt(interactionName, target, requestHeaders, requestBody, curlCommandBuilder, exchange, false);
	}

	protected void ensureProtocol(Protocol expectedProtocol) {
		Protocol actualProtocol = getClientProperties().getProtocol();
		if (actualProtocol != expectedProtocol) {
			throw new IllegalStateException("Service " + serviceKey + " is configured with protocol " + actualProtocol + " but client expects " + expectedProtocol);
		}
	}

	/**
	 * Both mappers tag errors with the configured protocol name, so they depend on the client
	 * configuration being present.
	 */
	protected RuntimeException mapTransportError(String interactionName, String target, Throwable throwable) {
		return externalExceptionMapper.mapTransportError(serviceKey, getClientProperties().getProtocol().name(), interactionName, target, throwable);
	}

	protected RuntimeException mapHttpError(String interactionName, String target, int statusCode, String body) {
		return externalExceptionMapper.mapHttpError(serviceKey, getClientProperties().getProtocol().name(), interactionName, target, statusCode, body);
	}

	/**
	 * Sanitizes a copy of the headers, so the caller's map is not passed to the sanitizer. The
	 * body is only shown when payload logging is enabled.
	 */
	protected void traceExternalHttpRequest(String interactionName, String target, Map<String, String> requestHeaders, String requestBody) {
		if (log.isDebugEnabled()) {
			log.debug("Appel externe request method={} url={} headers={} body={}",
					interactionName,
					target,
					sensitiveDataSanitizer.sanitize(new LinkedHashMap<>(requestHeaders)),
					bodyForTrace(requestBody));
		}
	}

	protected void traceExternalHttpResponse(String interactionName, String target, int statusCode, String responseBody) {
		if (log.isDebugEnabled()) {
			log.debug("Appel externe response method={} url={} status={} body={}",
					interactionName,
					target,
					statusCode,
					bodyForTrace(responseBody));
		}
	}

	protected void traceExternalHttpBinaryResponse(String interactionName, String target, int statusCode, int bodySize, MediaSummary mediaSummary) {
		log.debug("Appel externe response method={} url={} status={} body=<binary:{} bytes> contentType={} filename={}",
				interactionName,
				target,
				statusCode,
				bodySize,
				mediaSummary.contentType(),
				mediaSummary.filename());
	}

	protected MediaSummary mediaSummary(String contentType, String filename) {
		return new MediaSummary(contentType, filename);
	}

	protected String buildTarget(RestRequest<?> request) {
		ClientProperties clientProperties = getClientProperties();
		StringBuilder url = new StringBuilder(trimTrailingSlash(clientProperties.getBaseUrl()));
		String path = expandPathVariables(normalizePath(clientProperties.getBasePath(), request.getPath()), request.getPathVariables());
		if (!path.startsWith("/")) {
			url.append("/");
		}
		url.append(path);
		if (!request.getQueryParams().isEmpty()) {
			StringJoiner joiner = new StringJoiner("&");
			request.getQueryParams().forEach((key, values) -> values.forEach(value -> joiner.add(urlEncode(key) + "=" + urlEncode(value))));
			url.append("?").append(joiner);
		}
		return url.toString();
	}

	/**
	 * Headers are passed as requestHeaders, so auth and default headers are added later by
	 * attempt. The request body is null, so curl logging shows no data.
	 */
	protected BinaryResponse exchangeBinary(RestRequest<?> request) {
		return executeBlocking(request.getMethod(), buildTarget(request), request.getHeaders(), null, headers -> exchangeBinaryInternal(request, headers));
	}

	protected <R> R executeMultipart(RestRequest<?> request,
									 Collection<MultipartPart> parts,
									 String boundaryPrefix,
									 Function<String, R> responseParser) {
		// The parts are copied once, so describing, the curl text and every retry all see the same
		// list.
		List<MultipartPart> multipartParts = parts == null ? List.of() : List.copyOf(parts);
		String target = buildTarget(request);
		return executeBlocking(
				request.getMethod(),
				target,
				request.getHeaders(),
				MultipartBodyBuilder.describe(multipartParts),
				headers -> MultipartBodyBuilder.buildCurlCommand(request.getMethod(), target, headers, multipartParts),
				headers -> executeMultipartInternal(request, headers, multipartParts, boundaryPrefix, responseParser));
	}

	/**
	 * Looks up the header name case-insensitively and falls back to application/json when no
	 * Content-Type was given.
	 */
	protected String requestContentType(Map<String, String> headers) {
		return containsHeader(headers, HttpHeaders.CONTENT_TYPE) ? getHeader(headers, HttpHeaders.CONTENT_TYPE) : MediaType.APPLICATION_JSON;
	}

	protected boolean containsHeader(Map<String, String> headers, String headerName) {
		return headers.keySet().stream().anyMatch(header -> header.equalsIgnoreCase(headerName));
	}

	protected String getHeader(Map<String, String> headers, String headerName) {
		return headers.entrySet().stream().filter(entry -> entry.getKey().equalsIgnoreCase(headerName)).map(Map.Entry::getValue).findFirst().orElse(null);
	}

	/**
	 * Each value is wrapped in single quotes after escaping, so the output can be pasted into a
	 * POSIX shell. A null body omits --data-raw entirely.
	 */
	protected String buildCurlCommand(String interactionName, String target, Map<String, String> requestHeaders, String requestBody) {
		StringBuilder command = new StringBuilder();
		command.append("curl '").append(escapeSingleQuotes(target)).append("' -X ").append(interactionName);
		requestHeaders.forEach((name, value) -> command.append(" -H '").append(escapeSingleQuotes(name)).append(": ").append(escapeSingleQuotes(value)).append("'"));
		if (requestBody != null) {
			command.append(" --data-raw '").append(escapeSingleQuotes(requestBody)).append("'");
		}
		return command.toString();
	}

	/**
	 * Runs on every retry, so the target is rebuilt and the protocol is rechecked on each attempt.
	 * A non-REST service fails with IllegalStateException before any request is sent.
	 */
	private BinaryResponse exchangeBinaryInternal(RestRequest<?> request, Map<String, String> headers) {
		ensureProtocol(Protocol.REST);
		String target = buildTarget(request);
		Invocation.Builder invocation = getHttpClient().target(target).request();
		headers.forEach(invocation::header);
		try (Response response = invocation.method(request.getMethod())) {
			// The body is read before the status check so that an error response's text can be
			// handed to mapHttpError. try-with-resources closes the response on every path.
			byte[] body = readBinaryResponseBody(request, target, response);

			if (response.getStatus() >= 400) {
				throw mapHttpError(request.getMethod(), target, response.getStatus(), new String(body, StandardCharsets.UTF_8));
			}

			String contentType = response.getHeaderString(HttpHeaders.CONTENT_TYPE);
			String contentDisposition = response.getHeaderString(HttpHeaders.CONTENT_DISPOSITION);
			traceExternalHttpBinaryResponse(request.getMethod(), target, response.getStatus(), body.length, mediaSummary(contentType, extractFilename(contentDisposition)));
			return new BinaryResponse(body, contentType, contentDisposition, response.getStatus(), copyHeaders(response.getStringHeaders()));
		}
	}

	/**
	 * Error responses (status 400 and above) are read against the smaller error-body limit, and
	 * successful ones against the binary download limit. An IllegalArgumentException from the
	 * bounded read is reported as ExternalPayloadTooLargeException.
	 */
	private byte[] readBinaryResponseBody(RestRequest<?> request, String target, Response response) {
		try {
			return readResponseBody(response,
					response.getStatus() >= 400 ? payloadSizeLimits.getMaxErrorBodyBytes() : payloadSizeLimits.getMaxBinaryDownloadBytes(),
					"External binary response");
		} catch (IllegalArgumentException exception) {
			throw new ExternalPayloadTooLargeException(serviceKey, getClientProperties().getProtocol().name(), request.getMethod(), target, exception);
		}
	}

	private <R> R executeMultipartInternal(RestRequest<?> request,
										   Map<String, String> headers,
										   Collection<MultipartPart> parts,
										   String boundaryPrefix,
										   Function<String, R> responseParser) {
		ensureProtocol(Protocol.REST);
		String target = buildTarget(request);
		// The multipart body is assembled again on each attempt and capped by the configured
		// maximum multipart request size.
		MultipartBody multipartBody = MultipartBodyBuilder.create(boundaryPrefix)
				.parts(parts)
				.build(payloadSizeLimits.getMaxMultipartRequestBytes());
		traceMultipartParts(parts);
		// Requests a JSON response through the Accept header. The multipart content type is set on
		// the entity, not in the headers.
		Invocation.Builder invocation = getHttpClient().target(target).request(MediaType.APPLICATION_JSON_TYPE);
		headers.forEach(invocation::header);
		try (Response response = invocation.method(request.getMethod(), Entity.entity(multipartBody.body(), multipartBody.contentType()))) {
			// A response without an entity is treated as an empty string, so responseParser
			// receives "" rather than null.
			String body = response.hasEntity() ? response.readEntity(String.class) : "";
			if (response.getStatus() >= 400) {
				throw mapHttpError(request.getMethod(), target, response.getStatus(), body);
			}
			traceExternalHttpResponse(request.getMethod(), target, response.getStatus(), body);
			return responseParser.apply(body);
		}
	}

	/**
	 * Returns early when debug is off, so part bodies are never decoded for nothing.
	 */
	private void traceMultipartParts(Collection<MultipartPart> parts) {
		if (!log.isDebugEnabled()) {
			return;
		}
		parts.forEach(this::traceMultipartPart);
	}

	private void traceMultipartPart(MultipartPart part) {
		// Textual parts log their decoded body when payload logging allows it. Binary parts log
		// only their size.
		if (part.textual()) {
			log.debug("Appel externe multipart name={} filename={} contentType={} body={}",
					part.name(),
					part.fileName(),
					part.resolvedContentType(),
					bodyForTrace(part.bodyAsUtf8()));
			return;
		}
		log.debug("Appel externe multipart name={} filename={} contentType={} size={}",
				part.name(),
				part.fileName(),
				part.resolvedContentType(),
				part.size());
	}

	/**
	 * A missing entity gives an empty array rather than null. An IOException while reading or
	 * closing becomes IllegalStateException.
	 */
	private byte[] readResponseBody(Response response, long maxBytes, String payloadLabel) {
		if (!response.hasEntity()) {
			return new byte[0];
		}
		try (InputStream inputStream = response.readEntity(InputStream.class)) {
			return BoundedInputStreamReader.read(inputStream, maxBytes, payloadLabel);
		} catch (IOException exception) {
			throw new IllegalStateException("Unable to read external response body", exception);
		}
	}

	/**
	 * Each value list is copied into a new ArrayList, so the returned map is built apart from the
	 * response's header map.
	 */
	private Map<String, List<String>> copyHeaders(MultivaluedMap<String, String> headers) {
		Map<String, List<String>> copiedHeaders = new LinkedHashMap<>();
		headers.forEach((key, values) -> copiedHeaders.put(key, new ArrayList<>(values)));
		return copiedHeaders;
	}

	/**
	 * For example, "attachment; filename=\"r.pdf\"" yields r.pdf. The match ignores case. A
	 * "filename*=" parameter does not match and is skipped.
	 */
	private String extractFilename(String contentDisposition) {
		if (contentDisposition == null || contentDisposition.trim().isEmpty()) {
			return null;
		}
		for (String part : contentDisposition.split(";")) {
			String trimmed = part.trim();
			if (trimmed.toLowerCase(Locale.ROOT).startsWith("filename=")) {
				return trimmed.substring("filename=".length()).replace("\"", "");
			}
		}
		return null;
	}

	/**
	 * Joins the base and request paths with exactly one slash between them. For example, "/api/" +
	 * "/x" gives "/api/x" and "/api" + "x" gives "/api/x". When both are blank the result is "/";
	 * when one is blank the other is returned unchanged.
	 */
	private String normalizePath(String basePath, String requestPath) {
		String left = basePath == null ? "" : basePath.trim();
		String right = requestPath == null ? "" : requestPath.trim();
		if (left.isBlank()) {
			return right.isBlank() ? "/" : right;
		}
		if (right.isBlank()) {
			return left;
		}
		if (left.endsWith("/") && right.startsWith("/")) {
			return left + right.substring(1);
		}
		if (!left.endsWith("/") && !right.startsWith("/")) {
			return left + "/" + right;
		}
		return left + right;
	}

	/**
	 * Replaces every occurrence of "{name}" with the encoded value. A null value becomes an empty
	 * segment. Placeholders without a variable are left in place.
	 */
	private String expandPathVariables(String path, Map<String, Object> pathVariables) {
		String expanded = path;
		for (Map.Entry<String, Object> entry : pathVariables.entrySet()) {
			String value = entry.getValue() == null ? "" : entry.getValue().toString();
			expanded = expanded.replace("{" + entry.getKey() + "}", urlEncode(value));
		}
		return expanded;
	}

	private String trimTrailingSlash(String value) {
		if (value == null || value.isBlank()) {
			return "";
		}
		return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
	}

	/**
	 * URLEncoder uses form encoding, which turns a space into "+". Because a literal "+" has
	 * already become "%2B", replacing "+" afterwards only affects spaces: "a b" gives "a%20b".
	 */
	private String urlEncode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * For example, it's becomes it'"'"'s: the quoted string is closed, a double-quoted quote is
	 * inserted, and the quoted string is reopened.
	 */
	private String escapeSingleQuotes(String value) {
		return value == null ? "" : value.replace("'", "'\"'\"'");
	}

	/**
	 * unauthorizedRetryUsed limits the 401 recovery to one extra attempt. The recursive call sets
	 * it to true and restarts timing, configuration lookup and header building.
	 */
	private <R> R attempt(String interactionName, String target, Map<String, String> requestHeaders, String requestBody, Function<Map<String, String>, String> curlCommandBuilder, Function<Map<String, String>, R> exchange, boolean unauthorizedRetryUsed) {
		ClientProperties clientProperties = getClientProperties();
		ApiAuthStrategy authStrategy = apiAuthStrategyFactory.getStrategy(clientProperties.getAuth().getType());
		Instant start = Instant.now();

		try {
			// Headers are built inside the try, so an auth strategy failure also goes through
			// mapping and, for a 401, through the unauthorized retry.
			Map<String, String> headers = buildHeaders(clientProperties, authStrategy, requestHeaders);
			Map<String, String> sanitizedHeaders = sensitiveDataSanitizer.sanitize(headers);
			// When payload logging is off, the body is left out of the curl line and the custom
			// curl builder is not used, because that builder could include part contents.
			String traceBody = clientProperties.isPayloadLoggingEnabled() ? requestBody : null;

			log.info("External call start serviceKey={} protocol={} operation={} target={} headers={}", serviceKey, clientProperties.getProtocol(), interactionName, target, sanitizedHeaders);
			traceExternalHttpRequest(interactionName, target, headers, requestBody);
			if (log.isDebugEnabled()) {
				log.debug("Appel externe curl method={} curl={}",
						interactionName,
						clientProperties.isPayloadLoggingEnabled()
								? curlCommand(interactionName, target, sanitizedHeaders, traceBody, curlCommandBuilder)
								: buildCurlCommand(interactionName, target, sanitizedHeaders, null));
			}

			// Retry is nested inside the circuit breaker, so one whole retry sequence counts as a
			// single call for the breaker. The same header map is reused for every retry.
			R result = circuitBreakerRegistry.execute(serviceKey,
					clientProperties.getProtocol().name(),
					interactionName,
					target,
					clientProperties.getCircuitBreaker(),
					() -> externalRetryFactory.execute(serviceKey,
							clientProperties.getRetry(),
							() -> {
								try {
									return exchange.apply(headers);
								} catch (RuntimeException exception) {
									// Exceptions are mapped here so that the retry and circuit
									// breaker layers receive ExternalServiceException subtypes
									// instead of raw transport errors.
									throw mapBeforeRetry(interactionName, target, exception);
								}
							}));

			log.info("External call success serviceKey={} protocol={} operation={} target={} durationMs={}", serviceKey, clientProperties.getProtocol(), interactionName, target, Duration.between(start, Instant.now()).toMillis());
			return result;
		} catch (RuntimeException exception) {
			// Exceptions that were already mapped pass through unchanged. Anything else, such as a
			// breaker or retry failure, is mapped as a transport error.
			RuntimeException mapped = exception instanceof ExternalServiceException ? exception : mapTransportError(interactionName, target, exception);
			if (mapped instanceof ExternalUnauthorizedException && !unauthorizedRetryUsed && authStrategy.supportsUnauthorizedRetry()) {
				// The cached credentials are invalidated before the new attempt, so buildHeaders
				// calls the auth strategy again. A second 401 is then logged and thrown.
				authStrategy.invalidate(serviceKey);
				return attempt(interactionName, target, requestHeaders, requestBody, curlCommandBuilder, exchange, true);
			}
			// The failure is logged only when no new attempt is made, so a 401 that is recovered
			// leaves no warning.
			logFailure(interactionName, target, clientProperties, start, mapped);
			throw mapped;
		}
	}

	private RuntimeException mapBeforeRetry(String interactionName, String target, RuntimeException exception) {
		return exception instanceof ExternalServiceException ? exception : mapTransportError(interactionName, target, exception);
	}

	private void logFailure(String interactionName, String target, ClientProperties clientProperties, Instant start, RuntimeException error) {
		long durationMs = Duration.between(start, Instant.now()).toMillis();
		// Service exceptions log their status code, or "n/a" when they have none. Other errors log
		// their message instead.
		if (error instanceof ExternalServiceException externalServiceException) {
			log.warn("External call failure serviceKey={} protocol={} operation={} target={} durationMs={} statusCode={}",
					serviceKey,
					clientProperties.getProtocol(),
					interactionName,
					target,
					durationMs,
					externalServiceException.getStatusCode() == null ? "n/a" : externalServiceException.getStatusCode());
			return;
		}

		log.warn("External call failure serviceKey={} protocol={} operation={} target={} durationMs={} error={}",
				serviceKey,
				clientProperties.getProtocol(),
				interactionName,
				target,
				durationMs,
				error.getMessage());
	}

	private String curlCommand(String interactionName, String target, Map<String, String> sanitizedHeaders, String requestBody, Function<Map<String, String>, String> curlCommandBuilder) {
		return curlCommandBuilder == null ? buildCurlCommand(interactionName, target, sanitizedHeaders, requestBody) : curlCommandBuilder.apply(sanitizedHeaders);
	}

	/**
	 * Returns the marker "<disabled>" instead of the body whenever payload logging is off for this
	 * service.
	 */
	private String bodyForTrace(String body) {
		if (!getClientProperties().isPayloadLoggingEnabled()) {
			return "<disabled>";
		}
		return sensitiveDataSanitizer.sanitizeBody(body);
	}

	/**
	 * Later steps override earlier ones on an exact key match: request headers replace defaults,
	 * then the auth strategy writes its headers, then a present correlation id replaces any
	 * supplied "X-Correlation-ID".
	 */
	private Map<String, String> buildHeaders(ClientProperties clientProperties, ApiAuthStrategy authStrategy, Map<String, String> requestHeaders) {
		Map<String, String> headers = new LinkedHashMap<>();
		clientProperties.getDefaultHeaders().forEach(headers::put);
		requestHeaders.forEach(headers::put);
		authStrategy.apply(serviceKey, clientProperties, headers);
		String correlationId = CorrelationContext.currentId();
		if (correlationId != null) {
			headers.put("X-Correlation-ID", correlationId);
		}
		return headers;
	}

	protected record MediaSummary(String contentType, String filename) {
	}
}
