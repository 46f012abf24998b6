/*
 * Builds the JSON error response for every failed external call. responseStatus picks the HTTP
 * status from the ExternalServiceException subtype, and errorCode picks the error code the same
 * way. toResponse adds the correlation id, service key, protocol, operation, upstream status and a
 * sanitized upstream body. Both helpers test the subtypes in the same order, so each exception
 * gets a matching pair: for example, an ExternalTimeoutException yields 504 with
 * EXTERNAL_SERVICE_TIMEOUT, and an unmatched subtype yields 502 with EXTERNAL_SERVICE_ERROR.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.logging.CorrelationContext;

import jakarta.inject.Inject;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps typed external integration failures to stable, operator-friendly API errors.
 *
 * <p>Open circuits and transport-level failures are infrastructure availability
 * problems, so they return 503. Timeouts return 504; other failures return 502
 * with the upstream status and sanitized response body attached. Open circuits
 * also carry a {@code Retry-After} header.</p>
 */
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
        // The correlation id is placed in the body so a caller can match this error to the
        // server-side logs.
        String correlationId = CorrelationContext.currentIdOrGenerate();
        Response.Status status = responseStatus(exception);
        // The upstream response body passes through SensitiveDataSanitizer before it is copied
        // into the error sent to the client.
        ExternalApiError error = new ExternalApiError(
                correlationId,
                errorCode(exception),
                exception.getMessage(),
                exception.getServiceKey(),
                exception.getProtocol(),
                exception.getOperation(),
                exception.getStatusCode(),
                sensitiveDataSanitizer.sanitizeBody(exception.getResponseBody())
        );

        // The log keeps both the upstream status and the mapped status, for example 500 upstream
        // mapped to 502, but never logs the response body.
        log.warn("___ External call failed service={} operation={} upstreamStatus={} mappedStatus={}",
                exception.getServiceKey(), exception.getOperation(),
                exception.getStatusCode(), status.getStatusCode());
        Response.ResponseBuilder response = Response.status(status)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(error);
        // Only open-circuit failures add a Retry-After header, taking its seconds value from the
        // exception.
        if (exception instanceof ExternalCircuitBreakerOpenException circuitBreakerOpenException) {
            response.header("Retry-After", circuitBreakerOpenException.getRetryAfterSeconds());
        }
        return response.build();
    }

    private Response.Status responseStatus(ExternalServiceException exception) {
        // The checks run in order and the first match wins, so the open circuit is decided before
        // the timeout and network cases. Anything unmatched falls through to 502 Bad Gateway.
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
     * These checks must stay in the same order as responseStatus, or the status and the error code
     * of one response could disagree.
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
