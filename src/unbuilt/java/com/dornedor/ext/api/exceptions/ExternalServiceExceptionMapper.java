/*
 * JAX-RS provider that turns any ExternalServiceException into a JSON ExternalApiError response.
 * The error and status codes are picked from the subtype and paired with a correlation id. The
 * service, protocol, operation and upstream status are copied, and the upstream body goes through
 * SensitiveDataSanitizer before it leaves the server. Each failure logs a warning, and an open
 * circuit breaker adds a Retry-After header.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.logging.CorrelationContext;

import jakarta.inject.Inject;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class ExternalServiceExceptionMapper implements ExceptionMapper<ExternalServiceException> {

    private static final Logger log = LoggerFactory.getLogger(ExternalServiceExceptionMapper.class);

    private static final String EXTERNAL_SERVICE_UNAVAILABLE = "EXTERNAL_SERVICE_UNAVAILABLE";
    private static final String EXTERNAL_SERVICE_TIMEOUT = "EXTERNAL_SERVICE_TIMEOUT";
    private static final String EXTERNAL_SERVICE_ERROR = "EXTERNAL_SERVICE_ERROR";
    private static final String EXTERNAL_CIRCUIT_OPEN = "EXTERNAL_CIRCUIT_OPEN";

    @Inject
    private SensitiveDataSanitizer sensitiveDataSanitizer;

    @Override
    public Response toResponse(ExternalServiceException exception) {
        // Takes the current correlation id or generates one, so the client always receives an id
        // it can quote against the logs.
        String correlationId = CorrelationContext.currentIdOrGenerate();
        Response.Status status = responseStatus(exception);
        ExternalApiError error = new ExternalApiError(
                correlationId,
                errorCode(exception),
                exception.getMessage(),
                exception.getServiceKey(),
                exception.getProtocol(),
                exception.getOperation(),
                exception.getStatusCode(),
                sensitiveDataSanitizer.sanitizeBody(exception.getResponseBody()));

        // Only call metadata is logged here; the upstream body is never written to the log.
        log.warn("External call failed service={} operation={} upstreamStatus={} mappedStatus={}",
                exception.getServiceKey(), exception.getOperation(), exception.getStatusCode(), status.getStatusCode());

        Response.ResponseBuilder response = Response.status(status)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(error);
        if (exception instanceof ExternalCircuitBreakerOpenException circuitBreakerOpenException) {
            // Sent as whole seconds, at least 1, e.g. 30 when the breaker allows retries half a
            // minute from now.
            response.header(HttpHeaders.RETRY_AFTER, circuitBreakerOpenException.getRetryAfterSeconds());
        }
        return response.build();
    }

    /**
     * An open circuit or network error gives 503 and a timeout gives 504; everything else,
     * including upstream 400, 401, 404 and 5xx, gives 502.
     */
    private Response.Status responseStatus(ExternalServiceException exception) {
        if (exception instanceof ExternalCircuitBreakerOpenException) {
            return Response.Status.SERVICE_UNAVAILABLE;
        }
        if (exception instanceof ExternalTimeoutException) {
            return Response.Status.GATEWAY_TIMEOUT;
        }
        if (exception instanceof ExternalNetworkException) {
            return Response.Status.SERVICE_UNAVAILABLE;
        }

        return Response.Status.BAD_GATEWAY;
    }

    /**
     * Tests the same subtypes in the same order as responseStatus, so code and status always
     * agree: circuit open, timeout, network, then generic.
     */
    private String errorCode(ExternalServiceException exception) {
        if (exception instanceof ExternalCircuitBreakerOpenException) {
            return EXTERNAL_CIRCUIT_OPEN;
        }
        if (exception instanceof ExternalTimeoutException) {
            return EXTERNAL_SERVICE_TIMEOUT;
        }
        if (exception instanceof ExternalNetworkException) {
            return EXTERNAL_SERVICE_UNAVAILABLE;
        }

        return EXTERNAL_SERVICE_ERROR;
    }
}
