/*
 * Pairs a provider name with the list of access entries returned for it, using fluent setters that
 * Jackson also binds through; the list is never null and is held as an immutable copy.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

public final class EligibilityAccessSearchResponse {
	private String provider;
	/**
	 * Starts as an empty immutable list, so getAccesses returns an empty list rather than null
	 * when "accesses" is never set.
	 */
	private List<EligibilityAccessResult> accesses = List.of();

	public String getProvider() {
		return provider;
	}

	@JsonProperty("provider")
	public EligibilityAccessSearchResponse providerOf(String value) {
		provider = value;
		return this;
	}

	public List<EligibilityAccessResult> getAccesses() {
		return accesses;
	}

	@JsonProperty("accesses")
	public EligibilityAccessSearchResponse accessesOf(List<EligibilityAccessResult> values) {
		// A null argument becomes an empty list; otherwise List.copyOf takes an immutable
		// snapshot, so later changes to the caller's list do not show here and callers of
		// getAccesses cannot modify it; copyOf throws NullPointerException if any element is null.
		accesses = values == null ? List.of() : List.copyOf(values);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof EligibilityAccessSearchResponse that) {
			return Objects.equals(provider, that.provider) && Objects.equals(accesses, that.accesses);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(provider, accesses);
	}

	@Override
	public String toString() {
		return "EligibilityAccessSearchResponse[provider=" + provider
				+ ", accesses=" + accesses
				+ "]";
	}
}
