/*
 * Gives subclasses blocking REST calls. Builder helpers set JSON Accept and Content-Type headers.
 * exchange then hands the method, target, headers and a trace copy of the body to the inherited
 * executeBlocking, whose callback makes the actual HTTP call on the inherited client. Bodies that
 * are neither String nor byte[] are written as JSON with the ObjectMapper. Responses are read as
 * text: status 400 and above becomes the inherited mapped error, and anything lower is converted
 * to the requested type. The ObjectMapper is shared by request serialization, trace rendering and
 * response parsing, so it must be set before any exchange runs.
 */
package com.dornedor.ext.api.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.multipart.MultipartPart;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.util.TextUtils;

import jakarta.inject.Inject;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

/**
 * Base REST client. JSON is the default, with raw body, binary and multipart helpers
 * for non-JSON contracts.
 */
public abstract class AbstractRestClient extends AbstractExternalClient {
    /**
     * Filled by field injection when the serviceKey-only constructor is used; the longer
     * constructor assigns it directly instead.
     */
    @Inject
    private ObjectMapper objectMapper;

    /**
     * Leaves objectMapper to field injection.
     */
    protected AbstractRestClient(String serviceKey) {
        super(serviceKey);
    }

    /**
     * Takes every collaborator explicitly: the first seven go to the parent constructor and the
     * ObjectMapper is kept here.
     */
    protected AbstractRestClient(
        String serviceKey,
        ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
        ExternalWebClientFactory webClientFactory,
        ApiAuthStrategyFactory apiAuthStrategyFactory,
        ExternalRetryFactory externalRetryFactory,
        ExternalExceptionMapper externalExceptionMapper,
        SensitiveDataSanitizer sensitiveDataSanitizer,
        ObjectMapper objectMapper
    ) {
        super(
            serviceKey,
            externalClientConfigurationRegistry,
            webClientFactory,
            apiAuthStrategyFactory,
            externalRetryFactory,
            externalExceptionMapper,
            sensitiveDataSanitizer
        );
        this.objectMapper = objectMapper;
    }

    protected ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    protected static boolean hasText(String value) {
        return TextUtils.hasText(value);
    }

    // Primary REST entry points. The object is auto-serialized when present;
    // String/byte[] are preserved as raw payloads.
    protected <T, R> R exchange(RestRequest<T> request, Class<R> responseType) {
        // The trace body is computed as an argument, so a body that cannot be serialized fails
        // here with IllegalStateException before executeBlocking is entered; the lambda is what
        // executeBlocking calls back with its final header map.
        return executeBlocking(
            request.getMethod(),
            buildTarget(request),
            request.getHeaders(),
            stringifyRequestBodyForTrace(request.getBody()),
            headers -> exchangeInternal(request, headers, responseType)
        );
    }

    /**
     * Same flow as the Class overload, for generic targets such as a List of a DTO, whose element
     * type a Class cannot carry.
     */
    protected <T, R> R exchange(RestRequest<T> request, TypeReference<R> responseType) {
        return executeBlocking(
            request.getMethod(),
            buildTarget(request),
            request.getHeaders(),
            stringifyRequestBodyForTrace(request.getBody()),
            headers -> exchangeInternal(request, headers, responseType)
        );
    }

    /**
     * Adds only the JSON Accept header; the HTTP method is whatever the builder already holds.
     */
    protected <R> R getJson(RestRequest.Builder<Void> request, Class<R> responseType) {
        return exchange(acceptJson(request).build(), responseType);
    }

    protected <R> R getJson(RestRequest.Builder<Void> request, TypeReference<R> responseType) {
        return exchange(acceptJson(request).build(), responseType);
    }

    /**
     * Sets both JSON headers, then attaches the body; a String or byte[] body is sent as is rather
     * than re-encoded as a JSON string.
     */
    protected <T, R> R postJson(RestRequest.Builder<T> request, T body, Class<R> responseType) {
        return exchange(json(request).body(body).build(), responseType);
    }

    protected <T, R> R postJson(RestRequest.Builder<T> request, T body, TypeReference<R> responseType) {
        return exchange(json(request).body(body).build(), responseType);
    }

    /**
     * Bodiless variant: Content-Type is still set to JSON, but send issues the method with no
     * entity.
     */
    protected <R> R postJson(RestRequest.Builder<Void> request, Class<R> responseType) {
        return exchange(json(request).build(), responseType);
    }

    /**
     * Returns the response text untouched because the String type skips JSON parsing; a response
     * without entity gives an empty string, not null.
     */
    protected String postJsonText(RestRequest.Builder<Void> request) {
        return exchange(json(request).build(), String.class);
    }

    // Binary and multipart helpers.
    protected BinaryResponse getBinary(RestRequest.Builder<Void> request) {
        return exchangeBinary(request.header(HttpHeaders.ACCEPT, "*/*").build());
    }

    protected <R> R postMultipart(
        RestRequest.Builder<Void> request,
        Collection<MultipartPart> parts,
        String boundaryPrefix,
        Function<String, R> responseParser
    ) {
        // Builds the request and leaves boundary, wire format and the parsing of the response text
        // to executeMultipart and the caller's parser.
        return executeMultipart(request.build(), parts, boundaryPrefix, responseParser);
    }

    protected <T> RestRequest.Builder<T> json(RestRequest.Builder<T> request) {
        // Chains onto acceptJson, so the builder ends up with both Accept and Content-Type set to
        // application/json.
        return acceptJson(request).header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON);
    }

    protected <T> RestRequest.Builder<T> acceptJson(RestRequest.Builder<T> request) {
        return request.header(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON);
    }

    /**
     * Runs inside the executeBlocking callback, so the headers it receives, not
     * request.getHeaders(), are the ones sent.
     */
    private <T, R> R exchangeInternal(RestRequest<T> request, Map<String, String> headers, Class<R> responseType) {
        String body = executeRequest(request, headers);
        return deserialize(body, responseType);
    }

    private <T, R> R exchangeInternal(RestRequest<T> request, Map<String, String> headers, TypeReference<R> responseType) {
        String body = executeRequest(request, headers);
        return deserialize(body, responseType);
    }

    private <T> String executeRequest(RestRequest<T> request, Map<String, String> headers) {
        // Checked before the target is built or any request is sent.
        ensureProtocol(Protocol.REST);
        String target = buildTarget(request);
        Invocation.Builder invocation = getHttpClient().target(target).request();
        headers.forEach(invocation::header);
        if (!containsHeader(headers, HttpHeaders.ACCEPT)) {
            invocation.accept(MediaType.APPLICATION_JSON_TYPE);
        }

        // try-with-resources closes the Response on every path, including when the mapped error is
        // thrown.
        try (Response response = send(request, invocation, headers)) {
            // Read before the status check so the error mapping receives the body; a response
            // without entity becomes an empty string, never null.
            String body = response.hasEntity() ? response.readEntity(String.class) : "";
            // Example: a 404 with body {"error":"x"} is thrown through mapHttpError and never
            // traced as a response; a 204 returns "" and is traced.
            if (response.getStatus() >= 400) {
                throw mapHttpError(request.getMethod(), target, response.getStatus(), body);
            }
            traceExternalHttpResponse(request.getMethod(), target, response.getStatus(), body);
            return body;
        }
    }

    private <T> Response send(RestRequest<T> request, Invocation.Builder invocation, Map<String, String> headers) {
        // No body means no entity, so no Content-Type is attached to the call.
        if (request.getBody() == null) {
            return invocation.method(request.getMethod());
        }
        return invocation.method(
            request.getMethod(),
            Entity.entity(serializeRequestBody(request.getBody()), requestContentType(headers))
        );
    }

    private Object serializeRequestBody(Object body) {
        // String and byte[] pass through unchanged; anything else becomes JSON text, e.g. a Map of
        // a to 1 becomes {"a":1}.
        if (body instanceof String || body instanceof byte[]) {
            return body;
        }
        try {
            return objectMapper.writeValueAsString(body);
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to serialize REST request body", exception);
        }
    }

    /**
     * Produces the form handed to executeBlocking for tracing: null stays null, byte[] becomes the
     * placeholder <binary>, and other bodies become their serialized text.
     */
    private String stringifyRequestBodyForTrace(Object body) {
        if (body == null) {
            return null;
        }
        Object serialized = serializeRequestBody(body);
        if (serialized instanceof byte[]) {
            return "<binary>";
        }
        return String.valueOf(serialized);
    }

    private <R> R deserialize(String body, Class<R> responseType) {
        // Order matters: Void returns null without reading, String returns the raw text even when
        // empty, and only after that does a blank body give null for other types.
        if (responseType == Void.class) {
            return null;
        }
        if (responseType == String.class) {
            return responseType.cast(body);
        }
        if (!hasText(body)) {
            return null;
        }
        try {
            return objectMapper.readValue(body, responseType);
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to deserialize REST response into " + responseType.getSimpleName(), exception);
        }
    }

    /**
     * Has no Void or String shortcut: a blank body gives null, and a TypeReference to String is
     * parsed as JSON text rather than returned raw.
     */
    private <R> R deserialize(String body, TypeReference<R> responseType) {
        if (!hasText(body)) {
            return null;
        }
        try {
            return objectMapper.readValue(body, responseType);
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to deserialize REST response into " + responseType.getType().getTypeName(), exception);
        }
    }
}
