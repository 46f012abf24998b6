/*
 * Represents a 5xx answer from an external service; its message names the service, the status
 * (e.g. HTTP 503) and the operation being called.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalServerException extends ExternalServiceException {

    public ExternalServerException(String serviceKey, String protocol, String operation, String target,
                                   int statusCode, String responseBody) {
        super(serviceKey, protocol, operation, target, statusCode, responseBody,
                "External service " + serviceKey + " returned HTTP " + statusCode + " during " + operation);
    }
}
