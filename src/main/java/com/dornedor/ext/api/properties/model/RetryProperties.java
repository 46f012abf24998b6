/*
 * A mutable bean for one client's retry settings, filled through setters. Nothing here checks that
 * firstBackoff stays at or below maxBackoff, or bounds maxAttempts and jitter.
 */
package com.dornedor.ext.api.properties.model;

import java.time.Duration;

/** Retry of a client. Defaults: enabled, 2 attempts, backoff 300ms to 2s, jitter 0.2. */
public class RetryProperties {

    private boolean enabled = true;
    /**
     * Defaults to 2. The setter stores zero or negative counts unchanged.
     */
    private int maxAttempts = 2;
    private Duration firstBackoff = Duration.ofMillis(300);
    private Duration maxBackoff = Duration.ofSeconds(2);
    /**
     * A double fraction, 0.2 by default. It is not clamped to any range.
     */
    private double jitter = 0.2D;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public Duration getFirstBackoff() {
        return firstBackoff;
    }

    public void setFirstBackoff(Duration firstBackoff) {
        this.firstBackoff = firstBackoff;
    }

    public Duration getMaxBackoff() {
        return maxBackoff;
    }

    public void setMaxBackoff(Duration maxBackoff) {
        this.maxBackoff = maxBackoff;
    }

    public double getJitter() {
        return jitter;
    }

    public void setJitter(double jitter) {
        this.jitter = jitter;
    }
}
