package com.dornedor.ext.api.exceptions;

/**
 * Exception raised when an external service rejects the call for authentication/authorization reasons.
 */
public class ExternalUnauthorizedException extends ExternalServiceException {

	/**
	 * Unlike the timeout case, the status code and response body are kept so callers can see what
	 * the service returned.
	 */
	public ExternalUnauthorizedException(String serviceKey, String protocol, String operation, String target, int statusCode, String responseBody) {
		super(
				serviceKey,
				protocol,
				operation,
				target,
				statusCode,
				responseBody,
				"Unauthorized response returned by external service " + serviceKey
		);
	}
}
