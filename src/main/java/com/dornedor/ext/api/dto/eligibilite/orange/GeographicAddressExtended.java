/*
 * Holds a JSON address record that extends GeographicAddress with five optional string codes.
 * Jackson builds it through the annotated constructor, which requires the "@type" property and
 * hands it to the parent. Jackson then fills the codes through the annotated setters and skips
 * unknown properties. equals, hashCode and toString each combine these codes with the parent's own
 * result.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Jackson uses this name as the subtype identifier when type information is in use for the parent
 * hierarchy. Unknown JSON properties are dropped instead of failing the read.
 */
@JsonTypeName("GeographicAddressExtended")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicAddressExtended extends GeographicAddress {

	private String inseeCode;
	private String hexacleCode;
	private String hexacleStreetCode;
	private String rivoliCode;
	private String banCode;

	/**
	 * Default constructor
	 */
	public GeographicAddressExtended() {
		// Leaves "@type" unset. Jackson builds instances through the annotated creator below, not
		// through this constructor.
		super();
	}

	/**
	 * Constructor with mandatory fields of parent class
	 * 
	 * @param atType Resource Type
	 */
	@JsonCreator
	public GeographicAddressExtended(@JsonProperty(required = true, value = "@type") String atType) {
		// The creator property is marked required, so JSON without "@type" fails deserialization
		// instead of giving an object with no type.
		super(atType);
	}

	/**
	 * Fluent setter that returns this, so calls chain, e.g. new
	 * GeographicAddressExtended("X").inseeCode(a).banCode(b).
	 */
	public GeographicAddressExtended inseeCode(String inseeCode) {
		this.inseeCode = inseeCode;
		return this;
	}

	@JsonProperty("inseeCode")
	public String getInseeCode() {
		return inseeCode;
	}

	@JsonProperty("inseeCode")
	public void setInseeCode(String inseeCode) {
		this.inseeCode = inseeCode;
	}

	public GeographicAddressExtended hexacleCode(String hexacleCode) {
		this.hexacleCode = hexacleCode;
		return this;
	}

	@JsonProperty("hexacleCode")
	public String getHexacleCode() {
		return hexacleCode;
	}

	@JsonProperty("hexacleCode")
	public void setHexacleCode(String hexacleCode) {
		this.hexacleCode = hexacleCode;
	}

	public GeographicAddressExtended hexacleStreetCode(String hexacleStreetCode) {
		this.hexacleStreetCode = hexacleStreetCode;
		return this;
	}

	@JsonProperty("hexacleStreetCode")
	public String getHexacleStreetCode() {
		return hexacleStreetCode;
	}

	@JsonProperty("hexacleStreetCode")
	public void setHexacleStreetCode(String hexacleStreetCode) {
		this.hexacleStreetCode = hexacleStreetCode;
	}

	public GeographicAddressExtended rivoliCode(String rivoliCode) {
		this.rivoliCode = rivoliCode;
		return this;
	}

	@JsonProperty("rivoliCode")
	public String getRivoliCode() {
		return rivoliCode;
	}

	@JsonProperty("rivoliCode")
	public void setRivoliCode(String rivoliCode) {
		this.rivoliCode = rivoliCode;
	}

	public GeographicAddressExtended banCode(String banCode) {
		this.banCode = banCode;
		return this;
	}

	@JsonProperty("banCode")
	public String getBanCode() {
		return banCode;
	}

	@JsonProperty("banCode")
	public void setBanCode(String banCode) {
		this.banCode = banCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing exact classes keeps equality symmetric: a plain parent instance never equals
		// an instance of this class.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GeographicAddressExtended geographicAddressExtended = (GeographicAddressExtended) o;
		// The null-tolerant comparisons of the five codes run first. super.equals checks the
		// parent's state only when all five codes match.
		return Objects.equals(this.inseeCode, geographicAddressExtended.inseeCode) &&
				Objects.equals(this.hexacleCode, geographicAddressExtended.hexacleCode) &&
				Objects.equals(this.hexacleStreetCode, geographicAddressExtended.hexacleStreetCode) &&
				Objects.equals(this.rivoliCode, geographicAddressExtended.rivoliCode) &&
				Objects.equals(this.banCode, geographicAddressExtended.banCode) &&
				super.equals(o);
	}

	@Override
	public int hashCode() {
		// Mixing in super.hashCode keeps hashes consistent with equals, which also compares the
		// parent's state. Objects.hash accepts null codes.
		return Objects.hash(inseeCode, hexacleCode, hexacleStreetCode, rivoliCode, banCode, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicAddressExtended {\n");
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    inseeCode: ").append(toIndentedString(inseeCode)).append("\n");
		sb.append("    hexacleCode: ").append(toIndentedString(hexacleCode)).append("\n");
		sb.append("    hexacleStreetCode: ").append(toIndentedString(hexacleStreetCode)).append("\n");
		sb.append("    rivoliCode: ").append(toIndentedString(rivoliCode)).append("\n");
		sb.append("    banCode: ").append(toIndentedString(banCode)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces (except the first line).
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		// Each newline gains four spaces, so "a\n    b\n}" becomes "a\n        b\n    }". The
		// first line is left as it is because the caller has already written its prefix.
		return o.toString().replace("\n", "\n    ");
	}
}
