/*
 * Represents an HTTP 404 from an external service, keeping status and body;
 * ExternalServiceExceptionMapper reports it as 502 like other unclassified failures.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalNotFoundException extends ExternalServiceException {

    public ExternalNotFoundException(String serviceKey, String protocol, String operation, String target,
                                     int statusCode, String responseBody) {
        super(serviceKey, protocol, operation, target, statusCode, responseBody,
                "Resource not found on external service " + serviceKey);
    }
}
