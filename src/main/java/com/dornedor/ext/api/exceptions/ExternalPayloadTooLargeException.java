/*
 * Represents a response that exceeded a service's configured size limit; it has no status or body,
 * keeps its cause, and is reported as 502.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalPayloadTooLargeException extends ExternalServiceException {

    public ExternalPayloadTooLargeException(String serviceKey, String protocol, String operation, String target,
                                            Throwable cause) {
        super(serviceKey, protocol, operation, target, null, null,
                "External response exceeded configured payload size for service " + serviceKey, cause);
    }
}
