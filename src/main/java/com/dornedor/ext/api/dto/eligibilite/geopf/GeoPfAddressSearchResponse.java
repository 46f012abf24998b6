/*
 * Maps the top-level "type" and "features" members of an address search JSON reply, with each
 * feature read as an Address and any other member skipped.
 */
package com.dornedor.ext.api.dto.eligibilite.geopf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.Address;

import java.util.List;
import java.util.Objects;

/**
 * Members not modelled here are ignored during deserialization rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class GeoPfAddressSearchResponse {
	private String type;
	/**
	 * Has no default, so it is null when "features" is absent.
	 */
	private List<Address> features;

	public String getType() {
		return type;
	}

	@JsonProperty("type")
	public GeoPfAddressSearchResponse typeOf(String value) {
		type = value;
		return this;
	}

	public List<Address> getFeatures() {
		return features;
	}

	@JsonProperty("features")
	public GeoPfAddressSearchResponse featuresOf(List<Address> value) {
		// Stores the given list itself, so later changes made through that reference show up here.
		features = value;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof GeoPfAddressSearchResponse that) {
			return Objects.equals(type, that.type) && Objects.equals(features, that.features);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, features);
	}

	@Override
	public String toString() {
		return "GeoPfAddressSearchResponse[type=" + type
				+ ", features=" + features
				+ "]";
	}
}
