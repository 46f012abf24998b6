/*
 * Signals a call refused because a service's circuit breaker is open. It carries the instant a
 * retry may be attempted; the status and body stay null.
 */
package com.dornedor.ext.api.exceptions;

import java.time.Duration;
import java.time.Instant;

public class ExternalCircuitBreakerOpenException extends ExternalServiceException {

    private final Instant retryAfter;

    public ExternalCircuitBreakerOpenException(String serviceKey, String protocol, String operation,
                                               String target, Instant retryAfter) {
        super(serviceKey, protocol, operation, target, null, null,
                "Circuit breaker is open for external service " + serviceKey);
        this.retryAfter = retryAfter;
    }

    public Instant getRetryAfter() {
        return retryAfter;
    }

    /**
     * Seconds to wait, never below 1: a null or past retryAfter gives 1, and 90.4 s ahead gives 90
     * because getSeconds drops the fraction.
     */
    public long getRetryAfterSeconds() {
        if (retryAfter == null) {
            return 1L;
        }
        return Math.max(1L, Duration.between(Instant.now(), retryAfter).getSeconds());
    }
}
