/*
 * A mutable bean for one client's circuit breaker settings, where each setter replaces its
 * default. No range is checked, so a zero or negative threshold or duration is stored as given.
 */
package com.dornedor.ext.api.properties;

import java.time.Duration;

/**
 * Circuit breaker d'un client externe : ouvert après failureThreshold échecs consécutifs, pendant
 * openDuration. Défauts : actif, 5, 30 s.
 */
public class CircuitBreakerProperties {

	private boolean enabled = true;
	private int failureThreshold = 5;
	private Duration openDuration = Duration.ofSeconds(30);

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getFailureThreshold() {
		return failureThreshold;
	}

	public void setFailureThreshold(int failureThreshold) {
		this.failureThreshold = failureThreshold;
	}

	public Duration getOpenDuration() {
		return openDuration;
	}

	public void setOpenDuration(Duration openDuration) {
		this.openDuration = openDuration;
	}
}
