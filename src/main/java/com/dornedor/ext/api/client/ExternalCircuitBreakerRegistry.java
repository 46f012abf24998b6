/*
 * Guards calls to external services with one circuit per serviceKey, kept in a process-wide
 * singleton map. execute asks the circuit whether to admit the call, runs the action, then reports
 * success or failure back; only timeout, network and server exceptions count toward opening. A
 * circuit goes from CLOSED to OPEN after the configured number of consecutive counted failures.
 * Once the open period has passed it admits one trial call, and it closes again on that call's
 * success or on any uncounted failure. Each CircuitState synchronizes its own methods, so calls to
 * different services do not contend.
 */
package com.dornedor.ext.api.client;

import com.dornedor.ext.api.exceptions.ExternalCircuitBreakerOpenException;
import com.dornedor.ext.api.exceptions.ExternalNetworkException;
import com.dornedor.ext.api.exceptions.ExternalServerException;
import com.dornedor.ext.api.exceptions.ExternalTimeoutException;
import com.dornedor.ext.api.properties.CircuitBreakerProperties;

import java.time.Instant;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalCircuitBreakerRegistry {

    private static final Logger log = LoggerFactory.getLogger(ExternalCircuitBreakerRegistry.class);
    private static final ExternalCircuitBreakerRegistry INSTANCE = new ExternalCircuitBreakerRegistry();

    /**
     * Keyed by serviceKey only, so all protocols, operations and targets of one service share a
     * circuit; entries are created lazily and never removed.
     */
    private final ConcurrentMap<String, CircuitState> circuits = new ConcurrentHashMap<>();

    public static ExternalCircuitBreakerRegistry getInstance() {
        return INSTANCE;
    }

    public <T> T execute(
            String serviceKey,
            String protocol,
            String operation,
            String target,
            CircuitBreakerProperties properties,
            Callable<T> action) {
        // With no properties or breaking disabled, no circuit is created or touched, but checked
        // exceptions are still wrapped.
        if (properties == null || !properties.isEnabled()) {
            return call(action);
        }
        CircuitState state = circuits.computeIfAbsent(serviceKey, ignored -> new CircuitState());
        // Sits outside the try, so a rejection by an open circuit reaches the caller without being
        // recorded as a failure.
        state.beforeCall(serviceKey, protocol, operation, target);
        try {
            T result = action.call();
            state.recordSuccess(serviceKey);
            return result;
        } catch (Exception exception) {
            RuntimeException failure = toRuntimeException(exception);
            // Any exception outside the three counted types is reported as uncounted, which resets
            // the circuit.
            state.recordFailure(serviceKey, properties, isCircuitBreakerFailure(failure));
            throw failure;
        }
    }

    private boolean isCircuitBreakerFailure(Throwable failure) {
        return failure instanceof ExternalTimeoutException
                || failure instanceof ExternalNetworkException
                || failure instanceof ExternalServerException;
    }

    private <T> T call(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception exception) {
            throw toRuntimeException(exception);
        }
    }

    private RuntimeException toRuntimeException(Exception exception) {
        return exception instanceof RuntimeException runtimeException
                ? runtimeException
                : new RuntimeException(exception);
    }

    private enum State {
        CLOSED,
        OPEN,
        HALF_OPEN
    }

    private static class CircuitState {
        private State state = State.CLOSED;
        private int consecutiveFailures;
        /**
         * Instant.MIN marks no open window and is restored on every close.
         */
        private Instant openUntil = Instant.MIN;
        private boolean halfOpenInFlight;

        /**
         * CLOSED admits every call. Example with OPEN until t+30s: a call at t+10s is rejected; a
         * call at t+31s switches to HALF_OPEN and becomes the single trial, and concurrent calls
         * are rejected until that trial reports.
         */
        synchronized void beforeCall(String serviceKey, String protocol, String operation, String target) {
            Instant now = Instant.now();
            if (state == State.OPEN) {
                if (now.isBefore(openUntil)) {
                    throw new ExternalCircuitBreakerOpenException(serviceKey, protocol, operation, target, openUntil);
                }
                state = State.HALF_OPEN;
                halfOpenInFlight = true;
                log.info("___ External circuit half-open serviceKey={} openUntil={}", serviceKey, openUntil);
                return;
            }
            if (state == State.HALF_OPEN) {
                if (halfOpenInFlight) {
                    throw new ExternalCircuitBreakerOpenException(serviceKey, protocol, operation, target, openUntil);
                }
                halfOpenInFlight = true;
            }
        }

        synchronized void recordSuccess(String serviceKey) {
            close(serviceKey);
        }

        private void close(String serviceKey) {
            boolean wasOpen = state != State.CLOSED;
            state = State.CLOSED;
            consecutiveFailures = 0;
            halfOpenInFlight = false;
            openUntil = Instant.MIN;
            if (wasOpen) {
                log.info("___ External circuit closed serviceKey={}", serviceKey);
            }
        }

        synchronized void recordFailure(String serviceKey, CircuitBreakerProperties properties, boolean counted) {
            // Cleared first so a failed trial frees the half-open slot whichever branch follows.
            halfOpenInFlight = false;
            // Uncounted failures close the circuit even from HALF_OPEN and zero the count, ending
            // any streak of counted failures.
            if (!counted) {
                close(serviceKey);
                return;
            }
            // A counted failure of the trial reopens at once without consulting the threshold.
            if (state == State.HALF_OPEN) {
                open(serviceKey, properties);
                return;
            }
            // A counted failure arriving while already OPEN, from a call admitted earlier, changes
            // nothing more. Example with threshold 3: the third consecutive counted failure opens
            // the circuit.
            if (state == State.CLOSED) {
                consecutiveFailures++;
                if (consecutiveFailures >= properties.getFailureThreshold()) {
                    open(serviceKey, properties);
                }
            }
        }

        private void open(String serviceKey, CircuitBreakerProperties properties) {
            state = State.OPEN;
            // The window starts at the moment of opening, so each reopen from HALF_OPEN grants a
            // fresh full duration.
            openUntil = Instant.now().plus(properties.getOpenDuration());
            halfOpenInFlight = false;
            log.warn("___ External circuit opened serviceKey={} failures={} openUntil={}",
                    serviceKey, consecutiveFailures, openUntil);
        }
    }
}
