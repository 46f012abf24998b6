/*
 * Holds one address suggestion as twelve nullable string fields, read from JSON through the
 * annotated fluent setters and written back through the getters. Unknown JSON properties are
 * skipped, so the reply may carry more than is kept. Equality, hashing and toString cover all
 * twelve fields, so suggestions with the same values are treated as duplicates in hash-based
 * collections. Coordinates and codes are kept as text exactly as received, with no parsing or
 * checking.
 */
package com.dornedor.ext.api.dto.eligibilite.geopf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Deserialization does not fail when the incoming JSON has properties that have no matching setter
 * here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class GeographicAddressAutocompleteResult {
	private String city;

	private String banRef;

	private String postcode;

	private String streetNr;

	private String inseeCode;

	private String rivoliCode;

	private String streetName;

	/**
	 * Kept as a string, so no number format or range is enforced; the same holds for yCoordinate.
	 */
	private String xCoordinate;

	private String yCoordinate;

	private String streetNrSuffix;

	private String projectionType;

	private String formattedPostalAddress;

	public String getFormattedPostalAddress() {
		return formattedPostalAddress;
	}

	@JsonProperty("formattedPostalAddress")
	public GeographicAddressAutocompleteResult formattedPostalAddressOf(String value) {
		formattedPostalAddress = value;
		return this;
	}

	public String getBanRef() {
		return banRef;
	}

	@JsonProperty("banRef")
	public GeographicAddressAutocompleteResult banRefOf(String value) {
		banRef = value;
		return this;
	}

	public String getCity() {
		return city;
	}

	@JsonProperty("city")
	public GeographicAddressAutocompleteResult cityOf(String value) {
		city = value;
		return this;
	}

	public String getInseeCode() {
		return inseeCode;
	}

	@JsonProperty("inseeCode")
	public GeographicAddressAutocompleteResult inseeCodeOf(String value) {
		inseeCode = value;
		return this;
	}

	public String getPostcode() {
		return postcode;
	}

	@JsonProperty("postcode")
	public GeographicAddressAutocompleteResult postcodeOf(String value) {
		postcode = value;
		return this;
	}

	public String getRivoliCode() {
		return rivoliCode;
	}

	@JsonProperty("rivoliCode")
	public GeographicAddressAutocompleteResult rivoliCodeOf(String value) {
		rivoliCode = value;
		return this;
	}

	public String getStreetName() {
		return streetName;
	}

	@JsonProperty("streetName")
	public GeographicAddressAutocompleteResult streetNameOf(String value) {
		streetName = value;
		return this;
	}

	public String getStreetNr() {
		return streetNr;
	}

	@JsonProperty("streetNr")
	public GeographicAddressAutocompleteResult streetNrOf(String value) {
		streetNr = value;
		return this;
	}

	public String getStreetNrSuffix() {
		return streetNrSuffix;
	}

	@JsonProperty("streetNrSuffix")
	public GeographicAddressAutocompleteResult streetNrSuffixOf(String value) {
		streetNrSuffix = value;
		return this;
	}

	/**
	 * Without this annotation Jackson would derive the property name "xcoordinate" from
	 * getXCoordinate by lowercasing the leading capitals, so output would not match the
	 * "xCoordinate" name used on input.
	 */
	@JsonProperty("xCoordinate")
	public String getXCoordinate() {
		return xCoordinate;
	}

	@JsonProperty("xCoordinate")
	public GeographicAddressAutocompleteResult xCoordinateOf(String value) {
		xCoordinate = value;
		return this;
	}

	/**
	 * Needed for the same reason as on getXCoordinate, so output uses "yCoordinate" rather than
	 * "ycoordinate".
	 */
	@JsonProperty("yCoordinate")
	public String getYCoordinate() {
		return yCoordinate;
	}

	@JsonProperty("yCoordinate")
	public GeographicAddressAutocompleteResult yCoordinateOf(String value) {
		yCoordinate = value;
		return this;
	}

	public String getProjectionType() {
		return projectionType;
	}

	@JsonProperty("projectionType")
	public GeographicAddressAutocompleteResult projectionTypeOf(String value) {
		projectionType = value;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof GeographicAddressAutocompleteResult that) {
			// Compares all twelve fields with Objects.equals, so two suggestions that both lack a
			// value for a field still match on it.
			return Objects.equals(formattedPostalAddress, that.formattedPostalAddress)
					&& Objects.equals(banRef, that.banRef) && Objects.equals(city, that.city)
					&& Objects.equals(inseeCode, that.inseeCode) && Objects.equals(postcode, that.postcode)
					&& Objects.equals(rivoliCode, that.rivoliCode) && Objects.equals(streetName, that.streetName)
					&& Objects.equals(streetNr, that.streetNr) && Objects.equals(streetNrSuffix, that.streetNrSuffix)
					&& Objects.equals(xCoordinate, that.xCoordinate) && Objects.equals(yCoordinate, that.yCoordinate)
					&& Objects.equals(projectionType, that.projectionType);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same twelve fields as equals, keeping equal suggestions at equal hash codes; a
		// new field must be added here, in equals and in toString together.
		return Objects.hash(formattedPostalAddress, banRef, city, inseeCode, postcode, rivoliCode, streetName, streetNr,
				streetNrSuffix, xCoordinate, yCoordinate, projectionType);
	}

	@Override
	public String toString() {
		return "GeographicAddressAutocompleteResult[formattedPostalAddress=" + formattedPostalAddress
				+ ", banRef=" + banRef
				+ ", city=" + city
				+ ", inseeCode=" + inseeCode
				+ ", postcode=" + postcode
				+ ", rivoliCode=" + rivoliCode
				+ ", streetName=" + streetName
				+ ", streetNr=" + streetNr
				+ ", streetNrSuffix=" + streetNrSuffix
				+ ", xCoordinate=" + xCoordinate
				+ ", yCoordinate=" + yCoordinate
				+ ", projectionType=" + projectionType
				+ "]";
	}
}
