/*
 * Signals a timeout while calling an external service, passing null status and body to the parent
 * and keeping the cause.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalTimeoutException extends ExternalServiceException {

	public ExternalTimeoutException(String serviceKey, String protocol, String operation, String target, Throwable cause) {
		super(serviceKey, protocol, operation, target, null, null, "Timeout while calling external service " + serviceKey, cause);
	}
}
