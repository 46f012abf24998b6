/*
 * Provides the shared base for outbound service clients: every call goes through executeBlocking,
 * which builds headers from client configuration, the authentication strategy and the correlation
 * context, logs the start and a curl-style trace, then runs the caller's exchange function inside
 * the retry executor, itself wrapped by the circuit breaker. Any failure becomes a typed
 * exception, and an unauthorized result may trigger one fresh attempt after the auth strategy is
 * invalidated. REST helpers build the target URL from base URL, base path, path variables and
 * query parameters, and run binary downloads or multipart uploads through that same path with
 * bounded body sizes. Client configuration is looked up by service key on each use, not cached in
 * the instance.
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

/**
 * Socle résilience / logging / headers pour les clients externes.
 */
public abstract class AbstractExternalClient {

    /**
     * Created from the runtime class, so log lines carry the concrete subclass name rather than
     * this base class.
     */
    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Used for both header maps and bodies before anything reaches the logs; injected, or set by
     * the explicit-dependency constructor.
     */
    @Inject
    protected SensitiveDataSanitizer sensitiveDataSanitizer;

    /**
     * Single key used to look up configuration and the HTTP client, to select breaker and retry
     * state, to invalidate credentials and to tag every log line.
     */
    private final String serviceKey;

    /**
     * Built with its no-argument constructor for each instance and never replaced, so the binary,
     * error-body and multipart limits come from that object rather than from client configuration.
     */
    private final PayloadSizeLimits payloadSizeLimits;

    /**
     * Injected fields stay non-final so the container can set them after construction; the second
     * constructor assigns them directly for use without injection.
     */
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
     * Obtained through getInstance rather than injection, so every client built from this class
     * uses whatever that method returns, with breaker state selected per call by service key.
     */
    private final ExternalCircuitBreakerRegistry circuitBreakerRegistry;

    /**
     * Construit un client externe.
     *
     * @param serviceKey clé métier du client
     */
    protected AbstractExternalClient(String serviceKey) {
        // Only the key is stored here; configuration is resolved lazily, so a client can be
        // constructed before the registry is populated.
        this.serviceKey = serviceKey;
        this.payloadSizeLimits = new PayloadSizeLimits();
        this.circuitBreakerRegistry = ExternalCircuitBreakerRegistry.getInstance();
    }

    /**
     * Variante avec dépendances fournies explicitement.
     */
    protected AbstractExternalClient(String serviceKey,
                                     ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
                                     ExternalWebClientFactory webClientFactory,
                                     ApiAuthStrategyFactory apiAuthStrategyFactory,
                                     ExternalRetryFactory externalRetryFactory,
                                     ExternalExceptionMapper externalExceptionMapper,
                                     SensitiveDataSanitizer sensitiveDataSanitizer) {
        // Delegates first so the key, size limits and breaker registry are set exactly as in the
        // injection path before the dependencies are assigned.
        this(serviceKey);
        this.externalClientConfigurationRegistry = externalClientConfigurationRegistry;
        this.webClientFactory = webClientFactory;
        this.apiAuthStrategyFactory = apiAuthStrategyFactory;
        this.externalRetryFactory = externalRetryFactory;
        this.externalExceptionMapper = externalExceptionMapper;
        this.sensitiveDataSanitizer = sensitiveDataSanitizer;
    }

    /**
     * Retourne la clé service réellement associée à ce client.
     */
    protected String getServiceKey() {
        return serviceKey;
    }

    /**
     * Retourne la configuration du client.
     */
    protected ClientProperties getClientProperties() {
        // Named getRequiredClient, and nothing here handles a missing entry, so callers rely on
        // the registry to fail for an unknown key rather than return null.
        return externalClientConfigurationRegistry.getRequiredClient(serviceKey);
    }

    /**
     * Retourne les propriétés de configuration externes. 
     */
    protected ExternalClientConfigurationRegistry getExternalClientsProperties() {
        return externalClientConfigurationRegistry;
    }

    /**
     * Retourne le client HTTP associé à la clé de service.
     */
    protected Client getHttpClient() {
        // The HTTP client is requested from the factory each time, so any per-service reuse
        // depends on that factory.
        return webClientFactory.getClient(serviceKey);
    }

    /**
     * Exécute une opération externe bloquante avec retry, circuit-breaker et mapping unifié.
     */
    protected <R> R executeBlocking(String interactionName,
                                    String target,
                                    Map<String, String> requestHeaders,
                                    Function<Map<String, String>, R> exchange) {
        // Defaults both the request body and the curl builder to null, so logs show no body and
        // the generic curl form.
        return executeBlocking(interactionName, target, requestHeaders, null, null, exchange);
    }

    protected <R> R executeBlocking(String interactionName,
                                    String target,
                                    Map<String, String> requestHeaders,
                                    String requestBody,
                                    Function<Map<String, String>, R> exchange) {
        // Passing a body only affects logging and the curl trace; the exchange function still
        // decides what is actually sent.
        return executeBlocking(interactionName, target, requestHeaders, requestBody, null, exchange);
    }

    protected <R> R executeBlocking(String interactionName,
                                    String target,
                                    Map<String, String> requestHeaders,
                                    String requestBody,
                                    Function<Map<String, String>, String> curlCommandBuilder,
                                    Function<Map<String, String>, R> exchange) {
        // The false flag marks that the single retry allowed after an unauthorized response has
        // not yet been spent.
        return attempt(interactionName, target, requestHeaders, requestBody, curlCommandBuilder, exchange, false);
    }

    /**
     * Vérifie qu'un client ne sert pas un protocole différent de sa spécialisation.
     */
    protected void ensureProtocol(Protocol expectedProtocol) {
        // Called inside the exchange lambdas, so a mismatch raises IllegalStateException within
        // the retry block, where mapBeforeRetry turns it into a transport error like any other
        // runtime failure.
        Protocol actualProtocol = getClientProperties().getProtocol();
        if (actualProtocol != expectedProtocol) {
            throw new IllegalStateException("Service " + serviceKey + " is configured with protocol " + actualProtocol
                    + " but client expects " + expectedProtocol);
        }
    }

    /**
     * Mappe une erreur transport en exception typée.
     */
    protected RuntimeException mapTransportError(String interactionName, String target, Throwable throwable) {
        // Adds the service key and the configured protocol name so the mapper can build a typed
        // exception carrying the full call context.
        return externalExceptionMapper.mapTransportError(
                serviceKey,
                getClientProperties().getProtocol().name(),
                interactionName,
                target,
                throwable
        );
    }

    /**
     * Mappe une erreur HTTP.
     */
    protected RuntimeException mapHttpError(String interactionName, String target, int statusCode, String body) {
        // Same context as mapTransportError plus status and raw body; callers pass the body
        // already decoded as text.
        return externalExceptionMapper.mapHttpError(
                serviceKey,
                getClientProperties().getProtocol().name(),
                interactionName,
                target,
                statusCode,
                body
        );
    }

    /**
     * Journalise la requête HTTP externe en debug, le corps n'étant affiché que si la configuration du client le permet.
     */
    protected void traceExternalHttpRequest(String interactionName,
                                            String target,
                                            Map<String, String> requestHeaders,
                                            String requestBody) {
        // The guard avoids sanitizing a copy of the headers and the body when debug is off.
        if (log.isDebugEnabled()) {
            // The sanitizer receives a fresh copy of the headers, so the map later sent with the
            // request is not the object it is handed.
            log.debug("___ Appel externe request method={} url={} headers={} body={}",
                    interactionName,
                    target,
                    sensitiveDataSanitizer.sanitize(new LinkedHashMap<>(requestHeaders)),
                    bodyForTrace(requestBody));
        }
    }

    /**
     * Journalise la réponse HTTP externe en debug, le corps n'étant affiché que si la configuration du client le permet.
     */
    protected void traceExternalHttpResponse(String interactionName,
                                             String target,
                                             int statusCode,
                                             String responseBody) {
        // Status is always shown; the body goes through bodyForTrace, which returns a placeholder
        // when payload logging is disabled.
        if (log.isDebugEnabled()) {
            log.debug("___ Appel externe response method={} url={} status={} body={}",
                    interactionName,
                    target,
                    statusCode,
                    bodyForTrace(responseBody));
        }
    }

    /**
     * Logs only the byte count, content type and filename, never the binary content, whatever the
     * payload logging setting.
     */
    protected void traceExternalHttpBinaryResponse(String interactionName,
                                                   String target,
                                                   int statusCode,
                                                   int bodySize,
                                                   MediaSummary mediaSummary) {
        log.debug("___ Appel externe response method={} url={} status={} body=<binary:{} bytes> contentType={} filename={}",
                interactionName,
                target,
                statusCode,
                bodySize,
                mediaSummary.contentType(),
                mediaSummary.filename());
    }

    /**
     * Lets subclasses create the summary record without constructing it directly.
     */
    protected MediaSummary mediaSummary(String contentType, String filename) {
        return new MediaSummary(contentType, filename);
    }

    /**
     * Construit l'URI cible d'une requete REST typee.
     */
    protected String buildTarget(RestRequest<?> request) {
        // Builds the URL as base URL without trailing slash, then the joined base and request path
        // with placeholders filled, then encoded query pairs.
        ClientProperties clientProperties = getClientProperties();
        StringBuilder url = new StringBuilder(trimTrailingSlash(clientProperties.getBaseUrl()));
        String path = normalizePath(clientProperties.getBasePath(), request.getPath());
        path = expandPathVariables(path, request.getPathVariables());
        // Guarantees a single separator between host part and path: for a base path "api" and
        // request path "users" the joined path is "api/users", so a slash is added before it.
        if (!path.startsWith("/")) {
            url.append("/");
        }
        url.append(path);
        if (!request.getQueryParams().isEmpty()) {
            StringJoiner joiner = new StringJoiner("&");
            // Each value of a key yields its own pair, so a key "tag" with values "a" and "b"
            // gives "tag=a&tag=b", in the map's iteration order.
            request.getQueryParams().forEach((key, values) -> values.forEach(value ->
                    joiner.add(urlEncode(key) + "=" + urlEncode(value))));
            url.append("?").append(joiner);
        }
        return url.toString();
    }

    /**
     * Downloads are sent without a body, so logging shows no body and the default curl form is
     * used.
     */
    protected BinaryResponse exchangeBinary(RestRequest<?> request) {
        // The target is computed here for logging; exchangeBinaryInternal builds it again from the
        // same request for the actual call.
        return executeBlocking(
                request.getMethod(),
                buildTarget(request),
                request.getHeaders(),
                null,
                headers -> exchangeBinaryInternal(request, headers)
        );
    }

    protected <R> R executeMultipart(RestRequest<?> request,
                                     Collection<MultipartPart> parts,
                                     String boundaryPrefix,
                                     Function<String, R> responseParser) {
        // List.copyOf gives an unmodifiable snapshot, so every retry sends the same parts even if
        // the caller's collection changes; a null collection becomes an empty list.
        List<MultipartPart> multipartParts = parts == null ? List.of() : List.copyOf(parts);
        String target = buildTarget(request);
        // The parts description stands in for the request body in logs, and a multipart-aware curl
        // builder replaces the generic one.
        return executeBlocking(
                request.getMethod(),
                target,
                request.getHeaders(),
                MultipartBodyBuilder.describe(multipartParts),
                headers -> MultipartBodyBuilder.buildCurlCommand(request.getMethod(), target, headers, multipartParts),
                headers -> executeMultipartInternal(request, headers, multipartParts, boundaryPrefix, responseParser)
        );
    }

    /**
     * Falls back to JSON when no Content-Type is present under any letter case.
     */
    protected String requestContentType(Map<String, String> headers) {
        return containsHeader(headers, HttpHeaders.CONTENT_TYPE)
                ? getHeader(headers, HttpHeaders.CONTENT_TYPE)
                : MediaType.APPLICATION_JSON;
    }

    protected boolean containsHeader(Map<String, String> headers, String headerName) {
        // Case-insensitive match, since header maps built here keep whatever casing callers used.
        return headers.keySet().stream().anyMatch(header -> header.equalsIgnoreCase(headerName));
    }

    protected String getHeader(Map<String, String> headers, String headerName) {
        // Returns the first case-insensitive match in map iteration order, or null when none
        // matches; with both "content-type" and "Content-Type" present the earlier entry wins.
        return headers.entrySet().stream()
                .filter(entry -> entry.getKey().equalsIgnoreCase(headerName))
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse(null);
    }

    protected String buildCurlCommand(String interactionName,
                                      String target,
                                      Map<String, String> requestHeaders,
                                      String requestBody) {
        StringBuilder command = new StringBuilder();
        // Produces a shell-ready form such as curl 'target' -X GET -H 'Name: value', with every
        // piece single-quoted and escaped.
        command.append("curl '").append(escapeSingleQuotes(target)).append("' -X ").append(interactionName);

        requestHeaders.forEach((name, value) -> command
                .append(" -H '")
                .append(escapeSingleQuotes(name))
                .append(": ")
                .append(escapeSingleQuotes(value))
                .append("'"));

        // The body is added only when non-null; callers pass null when payload logging is off.
        if (requestBody != null) {
            command.append(" --data-raw '")
                    .append(escapeSingleQuotes(requestBody))
                    .append("'");
        }
        return command.toString();
    }

    /**
     * Runs inside the retry block, so each attempt checks the protocol, opens a new request and
     * reads a new response.
     */
    private BinaryResponse exchangeBinaryInternal(RestRequest<?> request, Map<String, String> headers) {
        ensureProtocol(Protocol.REST);
        String target = buildTarget(request);
        Invocation.Builder invocation = getHttpClient()
                .target(target)
                .request();
        // These headers already include defaults, auth and correlation ID, as assembled by
        // buildHeaders.
        headers.forEach(invocation::header);
        // try-with-resources closes the response even when a mapped error is thrown.
        try (var response = invocation.method(request.getMethod())) {
            // The body is read before the status check so that an error response is also bounded,
            // using the error-body limit instead of the download limit.
            byte[] body = readBinaryResponseBody(request, target, response);
            if (response.getStatus() >= 400) {
                // Error bytes are decoded as UTF-8 so the mapper gets readable text.
                throw mapHttpError(request.getMethod(), target, response.getStatus(), new String(body, StandardCharsets.UTF_8));
            }
            String contentType = response.getHeaderString(HttpHeaders.CONTENT_TYPE);
            String contentDisposition = response.getHeaderString(HttpHeaders.CONTENT_DISPOSITION);
            // The filename parsed from Content-Disposition is used only for the trace; the
            // returned BinaryResponse keeps the raw header value.
            traceExternalHttpBinaryResponse(request.getMethod(), target, response.getStatus(), body.length,
                    mediaSummary(contentType, extractFilename(contentDisposition)));
            // Headers are copied into plain lists before the response is closed.
            return new BinaryResponse(
                    body,
                    contentType,
                    contentDisposition,
                    response.getStatus(),
                    copyHeaders(response.getStringHeaders()));
        }
    }

    private byte[] readBinaryResponseBody(RestRequest<?> request, String target, Response response) {
        try {
            // The limit depends on status: 400 and above uses the maximum error-body size,
            // anything lower the maximum binary download size.
            return readResponseBody(
                    response,
                    response.getStatus() >= 400 ? payloadSizeLimits.getMaxErrorBodyBytes() : payloadSizeLimits.getMaxBinaryDownloadBytes(),
                    "External binary response"
            );
        } catch (IllegalArgumentException exception) {
            // Un dépassement de la taille maximale est converti en exception externe typée.
            throw new ExternalPayloadTooLargeException(
                    serviceKey,
                    getClientProperties().getProtocol().name(),
                    request.getMethod(),
                    target,
                    exception
            );
        }
    }

    private <R> R executeMultipartInternal(RestRequest<?> request,
                                           Map<String, String> headers,
                                           Collection<MultipartPart> parts,
                                           String boundaryPrefix,
                                           Function<String, R> responseParser) {
        ensureProtocol(Protocol.REST);
        String target = buildTarget(request);
        // The body is rebuilt on each attempt with the multipart request size limit, so an
        // oversize payload fails before anything is sent or traced.
        MultipartBody multipartBody = MultipartBodyBuilder.create(boundaryPrefix)
                .parts(parts)
                .build(payloadSizeLimits.getMaxMultipartRequestBytes());
        traceMultipartParts(parts);
        Invocation.Builder invocation = getHttpClient()
                .target(target)
                .request(MediaType.APPLICATION_JSON_TYPE);
        headers.forEach(invocation::header);
        try (var response = invocation.method(
                request.getMethod(),
                Entity.entity(multipartBody.body(), multipartBody.contentType())
        )) {
            // A response without an entity becomes the empty string, so the parser and the error
            // mapper always receive non-null text.
            String body = response.hasEntity() ? response.readEntity(String.class) : "";
            if (response.getStatus() >= 400) {
                throw mapHttpError(request.getMethod(), target, response.getStatus(), body);
            }
            traceExternalHttpResponse(request.getMethod(), target, response.getStatus(), body);
            // Parsing happens only after the status check and trace, and still inside the retry
            // block, so a parser exception is mapped and may be retried.
            return responseParser.apply(body);
        }
    }

    private void traceMultipartParts(Collection<MultipartPart> parts) {
        // Returning early avoids decoding textual parts when debug is off.
        if (!log.isDebugEnabled()) {
            return;
        }
        parts.forEach(this::traceMultipartPart);
    }

    private void traceMultipartPart(MultipartPart part) {
        // Textual parts are logged as sanitized UTF-8 text through bodyForTrace; other parts show
        // only their size.
        if (part.textual()) {
            log.debug("___ Appel externe multipart name={} filename={} contentType={} body={}",
                    part.name(),
                    part.fileName(),
                    part.resolvedContentType(),
                    bodyForTrace(part.bodyAsUtf8()));
            return;
        }
        log.debug("___ Appel externe multipart name={} filename={} contentType={} size={}",
                part.name(),
                part.fileName(),
                part.resolvedContentType(),
                part.size());
    }

    private byte[] readResponseBody(Response response, long maxBytes, String payloadLabel) {
        // A response with no entity yields an empty array, never null, so callers can decode or
        // measure it directly.
        if (!response.hasEntity()) {
            return new byte[0];
        }
        try (InputStream inputStream = response.readEntity(InputStream.class)) {
            // The reader enforces maxBytes; the stream is closed by try-with-resources whether
            // reading succeeds or fails.
            return BoundedInputStreamReader.read(inputStream, maxBytes, payloadLabel);
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to read external response body", exception);
        }
    }

    private Map<String, List<String>> copyHeaders(MultivaluedMap<String, String> headers) {
        Map<String, List<String>> copiedHeaders = new LinkedHashMap<>();
        // Each value list is copied into a new ArrayList, so the result does not depend on the
        // response's own header collections after it is closed.
        headers.forEach((key, values) -> copiedHeaders.put(key, new ArrayList<>(values)));
        return copiedHeaders;
    }

    private String extractFilename(String contentDisposition) {
        // Null or blank headers yield null instead of being split.
        if (contentDisposition == null || contentDisposition.trim().isEmpty()) {
            return null;
        }
        // Splitting on semicolons and matching the prefix case-insensitively turns attachment;
        // FILENAME="a.pdf" into a.pdf; a filename* parameter does not start with "filename=" and
        // is skipped.
        for (String part : contentDisposition.split(";")) {
            String trimmed = part.trim();
            if (trimmed.toLowerCase(Locale.ROOT).startsWith("filename=")) {
                // Every double quote is removed, not just the surrounding pair.
                return trimmed.substring("filename=".length()).replace("\"", "");
            }
        }
        return null;
    }

    private String normalizePath(String basePath, String requestPath) {
        // Null and whitespace are normalized to empty so the four cases below only consider
        // leading and trailing slashes.
        String left = basePath == null ? "" : basePath.trim();
        String right = requestPath == null ? "" : requestPath.trim();
        if (left.isBlank()) {
            // With both parts blank the path is "/", so the URL always has at least a root path.
            return right.isBlank() ? "/" : right;
        }
        if (right.isBlank()) {
            return left;
        }
        // Exactly one slash joins the two parts: "/api/" with "/users" gives "/api/users", and
        // "/api" with "users" also gives "/api/users".
        if (left.endsWith("/") && right.startsWith("/")) {
            return left + right.substring(1);
        }
        if (!left.endsWith("/") && !right.startsWith("/")) {
            return left + "/" + right;
        }
        return left + right;
    }

    private String expandPathVariables(String path, Map<String, Object> pathVariables) {
        String expanded = path;
        // Placeholders are replaced after the path is joined, and values are URL-encoded, so a
        // value containing "/" becomes %2F instead of a new segment; placeholders with no matching
        // variable stay as written.
        for (Map.Entry<String, Object> entry : pathVariables.entrySet()) {
            // A null variable value becomes the empty string, leaving an empty segment where the
            // placeholder was.
            String value = entry.getValue() == null ? "" : entry.getValue().toString();
            expanded = expanded.replace("{" + entry.getKey() + "}", urlEncode(value));
        }
        return expanded;
    }

    private String trimTrailingSlash(String value) {
        if (value == null || value.isBlank()) {
            return "";
        }
        // Only one trailing slash is removed; null or blank input gives an empty prefix.
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    private String urlEncode(String value) {
        // URLEncoder turns spaces into "+" and a literal plus into %2B, so replacing "+"
        // afterwards only affects spaces: "a b+c" becomes a%20b%2Bc.
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private String escapeSingleQuotes(String value) {
        // Each quote closes the quoted string, adds a double-quoted quote and reopens it, so it's
        // becomes it'"'"'s inside single quotes.
        return value == null ? "" : value.replace("'", "'\"'\"'");
    }

    private <R> R attempt(String interactionName,
                          String target,
                          Map<String, String> requestHeaders,
                          String requestBody,
                          Function<Map<String, String>, String> curlCommandBuilder,
                          Function<Map<String, String>, R> exchange,
                          boolean unauthorizedRetryUsed) {
        // Configuration and the auth strategy are fetched afresh for every attempt, including the
        // one after an unauthorized response.
        ClientProperties clientProperties = getClientProperties();
        ApiAuthStrategy authStrategy = apiAuthStrategyFactory.getStrategy(clientProperties.getAuth().getType());
        Instant start = Instant.now();
        try {
			// Headers are built once per attempt and captured by the lambda below, so retries
			// reuse the same credentials until the unauthorized path starts a new attempt.
			Map<String, String> headers = buildHeaders(clientProperties, authStrategy, requestHeaders);
			Map<String, String> sanitizedHeaders = sensitiveDataSanitizer.sanitize(headers);
			String traceBody = clientProperties.isPayloadLoggingEnabled() ? requestBody : null;

			log.info("___ External call start serviceKey={} protocol={} operation={} target={} headers={}",
					serviceKey,
					clientProperties.getProtocol(),
					interactionName,
					target,
					sanitizedHeaders);
			traceExternalHttpRequest(interactionName, target, headers, requestBody);
			// When payload logging is off the curl line uses the generic builder with no body,
			// even if a custom builder was supplied.
			if (log.isDebugEnabled()) {
				log.debug("___ Appel externe curl method={} curl={}",
						interactionName,
						clientProperties.isPayloadLoggingEnabled()
								? curlCommand(interactionName, target, sanitizedHeaders, traceBody, curlCommandBuilder)
								: buildCurlCommand(interactionName, target, sanitizedHeaders, null));
			}

            // The retry executor runs inside the circuit breaker, so the breaker sees a whole
            // retry sequence as one call.
            R result = circuitBreakerRegistry.execute(
                    serviceKey,
                    clientProperties.getProtocol().name(),
                    interactionName,
                    target,
                    clientProperties.getCircuitBreaker(),
                    () -> externalRetryFactory.execute(
                            serviceKey,
                            clientProperties.getRetry(),
                            () -> {
                                try {
                                    return exchange.apply(headers);
                                } catch (RuntimeException exception) {
                                    // Exceptions are converted to typed ones inside the retried
                                    // block, so both retry and breaker layers receive
                                    // ExternalServiceException or the mapper's transport result.
                                    throw mapBeforeRetry(interactionName, target, exception);
                                }
                            }
                    )
            );
            log.info("___ External call success serviceKey={} protocol={} operation={} target={} durationMs={}",
                    serviceKey,
                    clientProperties.getProtocol(),
                    interactionName,
                    target,
                    Duration.between(start, Instant.now()).toMillis()
            );
            return result;
        } catch (RuntimeException exception) {
            // Already typed exceptions pass through unchanged; anything else, such as a breaker or
            // retry failure, goes through transport mapping.
            RuntimeException mapped = exception instanceof ExternalServiceException
                    ? exception
                    : mapTransportError(interactionName, target, exception);
            // An unauthorized error leads to one extra attempt only when the strategy supports it;
            // the recursive call passes true, so a second unauthorized result is logged and
            // thrown.
            if (mapped instanceof ExternalUnauthorizedException && !unauthorizedRetryUsed && authStrategy.supportsUnauthorizedRetry()) {
                authStrategy.invalidate(serviceKey);
                // The new attempt rebuilds headers after invalidation and restarts its own timer,
                // so only the final failure is logged.
                return attempt(interactionName, target, requestHeaders, requestBody, curlCommandBuilder, exchange, true);
            }
            logFailure(interactionName, target, clientProperties, start, mapped);
            throw mapped;
        }
    }

    private RuntimeException mapBeforeRetry(String interactionName, String target, RuntimeException exception) {
        return exception instanceof ExternalServiceException
                ? exception
                : mapTransportError(interactionName, target, exception);
    }

    private void logFailure(String interactionName,
                            String target,
                            ClientProperties clientProperties,
                            Instant start,
                            RuntimeException error) {
        long durationMs = Duration.between(start, Instant.now()).toMillis();
        // Typed failures report their status code, or "n/a" when none is set; other errors report
        // their message.
        if (error instanceof ExternalServiceException externalServiceException) {
            log.warn("___ External call failure serviceKey={} protocol={} operation={} target={} durationMs={} statusCode={}",
                    serviceKey,
                    clientProperties.getProtocol(),
                    interactionName,
                    target,
                    durationMs,
                    externalServiceException.getStatusCode() == null ? "n/a" : externalServiceException.getStatusCode());
        } else {
            log.warn("___ External call failure serviceKey={} protocol={} operation={} target={} durationMs={} error={}",
                    serviceKey,
                    clientProperties.getProtocol(),
                    interactionName,
                    target,
                    durationMs,
                    error.getMessage());
        }
    }

    private String curlCommand(String interactionName,
                               String target,
                               Map<String, String> sanitizedHeaders,
                               String requestBody,
                               Function<Map<String, String>, String> curlCommandBuilder) {
        // A custom builder receives only the sanitized headers, since it captures target and parts
        // itself; otherwise the generic form includes the given body.
        return curlCommandBuilder == null
                ? buildCurlCommand(interactionName, target, sanitizedHeaders, requestBody)
                : curlCommandBuilder.apply(sanitizedHeaders);
    }

    private String bodyForTrace(String body) {
        // Checked on each call, so the placeholder appears whenever payload logging is disabled
        // for this service.
        if (!getClientProperties().isPayloadLoggingEnabled()) {
            return "<disabled>";
        }
        return sensitiveDataSanitizer.sanitizeBody(body);
    }

    private Map<String, String> buildHeaders(ClientProperties clientProperties,
                                             ApiAuthStrategy authStrategy,
                                             Map<String, String> requestHeaders) {
        // Insertion order is kept for logs and curl traces.
        Map<String, String> headers = new LinkedHashMap<>();
        clientProperties.getDefaultHeaders().forEach(headers::put);
        // Request headers replace defaults only on exact key match; differently cased duplicates
        // both remain.
        requestHeaders.forEach(headers::put);
        // The strategy sees defaults and request headers already merged, so whatever it writes
        // takes precedence over both.
        authStrategy.apply(serviceKey, clientProperties, headers);
        String correlationId = CorrelationContext.currentId();
        // Added last, so the current correlation ID replaces any caller-supplied X-Correlation-ID;
        // without one the header is left as given.
        if (correlationId != null) {
            headers.put("X-Correlation-ID", correlationId);
        }
        return headers;
    }

    /**
     * Holds the content type and the filename parsed from Content-Disposition for binary response
     * traces.
     */
    protected record MediaSummary(String contentType, String filename) {
    }
}
