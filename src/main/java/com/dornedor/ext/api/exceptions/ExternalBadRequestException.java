/*
 * Represents an external call answered with a client error; ExternalExceptionMapper also uses it
 * for any status it does not otherwise classify, such as 409.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalBadRequestException extends ExternalServiceException {

    public ExternalBadRequestException(String serviceKey, String protocol, String operation, String target,
                                       int statusCode, String responseBody) {
        super(serviceKey, protocol, operation, target, statusCode, responseBody,
                "Bad request returned by external service " + serviceKey);
    }
}
