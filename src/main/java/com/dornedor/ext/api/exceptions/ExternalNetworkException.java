/*
 * Represents a failed connection or other transport error reaching an external service; there is
 * no status or body, and the original error is kept as cause.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalNetworkException extends ExternalServiceException {

    public ExternalNetworkException(String serviceKey, String protocol, String operation, String target,
                                    Throwable cause) {
        super(serviceKey, protocol, operation, target, null, null,
                "Network error while calling external service " + serviceKey, cause);
    }
}
