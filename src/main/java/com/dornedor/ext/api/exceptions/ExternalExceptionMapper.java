/*
 * Translates failures from outbound calls into the ExternalServiceException family. mapHttpError
 * classifies by HTTP status, and mapTransportError classifies a thrown error by its root cause.
 * Both return the exception instead of throwing it, so the caller decides when to throw. The bean
 * holds no state between calls.
 */
package com.dornedor.ext.api.exceptions;

import jakarta.ejb.Stateless;
import jakarta.ws.rs.ProcessingException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

@Stateless
public class ExternalExceptionMapper {

    public RuntimeException mapHttpError(String serviceKey, String protocol, String operation, String target,
                                         int statusCode, String responseBody) {
        if (statusCode == 400) {
            return new ExternalBadRequestException(serviceKey, protocol, operation, target, statusCode, responseBody);
        }
        if (statusCode == 401 || statusCode == 403) {
            return new ExternalUnauthorizedException(serviceKey, protocol, operation, target, statusCode, responseBody);
        }
        if (statusCode == 404) {
            return new ExternalNotFoundException(serviceKey, protocol, operation, target, statusCode, responseBody);
        }
        // Any 5xx becomes a server error; every remaining status, e.g. 302 or 409, falls through
        // to the bad request type.
        if (statusCode >= 500 && statusCode <= 599) {
            return new ExternalServerException(serviceKey, protocol, operation, target, statusCode, responseBody);
        }
        return new ExternalBadRequestException(serviceKey, protocol, operation, target, statusCode, responseBody);
    }

    public RuntimeException mapTransportError(String serviceKey, String protocol, String operation, String target,
                                              Throwable throwable) {
        // An error already in this family is handed back unchanged rather than wrapped a second
        // time.
        if (throwable instanceof ExternalServiceException externalServiceException) {
            return externalServiceException;
        }

        Throwable root = rootCause(throwable);
        if (root instanceof SocketTimeoutException || root instanceof TimeoutException) {
            return new ExternalTimeoutException(serviceKey, protocol, operation, target, throwable);
        }
        // Connection refusals are judged by root cause, but any ProcessingException counts as a
        // network error whatever its root; timeouts still win because they are tested first.
        if (root instanceof ConnectException || throwable instanceof ProcessingException) {
            return new ExternalNetworkException(serviceKey, protocol, operation, target, throwable);
        }
        // Anything unrecognised is passed on as-is if unchecked, otherwise wrapped in a plain
        // RuntimeException.
        return throwable instanceof RuntimeException runtimeException ? runtimeException : new RuntimeException(throwable);
    }

    private Throwable rootCause(Throwable throwable) {
        Throwable current = throwable;
        // Stops at a throwable that names itself as its cause, so the walk cannot loop forever.
        while (current.getCause() != null && current.getCause() != current) {
            current = current.getCause();
        }
        return current;
    }
}
