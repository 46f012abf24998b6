/*
 * Base unchecked exception for every failed external call. It records the service, protocol,
 * operation and target, plus the upstream status and body when a response was received. Subclasses
 * choose the message and which of those values are present, and ExternalServiceExceptionMapper
 * turns the subtype into an HTTP status and error code. rollback = false means throwing it from an
 * EJB does not by itself roll back the transaction.
 */
package com.dornedor.ext.api.exceptions;

import jakarta.ejb.ApplicationException;

@ApplicationException(rollback = false)
public class ExternalServiceException extends RuntimeException {

    private final String serviceKey;
    private final String protocol;
    private final String operation;
    private final String target;
    /**
     * Integer rather than int so that transport failures, which have no HTTP status, can hold
     * null.
     */
    private final Integer statusCode;
    private final String responseBody;

    public ExternalServiceException(String serviceKey, String protocol, String operation, String target,
                                    Integer statusCode, String responseBody, String message, Throwable cause) {
        super(message, cause);
        this.serviceKey = serviceKey;
        this.protocol = protocol;
        this.operation = operation;
        this.target = target;
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    public ExternalServiceException(String serviceKey, String protocol, String operation, String target,
                                    Integer statusCode, String responseBody, String message) {
        this(serviceKey, protocol, operation, target, statusCode, responseBody, message, null);
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getOperation() {
        return operation;
    }

    public String getTarget() {
        return target;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
