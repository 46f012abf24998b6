/*
 * Binds an Orange address JSON object made of a required @type and a list of building
 * sub-addresses. Jackson creates it through the @type constructor and fills the list through its
 * setter. The list starts empty, so a missing key yields an empty list, but an explicit JSON null
 * replaces it with null. Bean Validation cascades into every element and rejects a null @type
 * through @NotNull.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Parent of GeographicAddressExtended. Unknown JSON fields are skipped.
 */
@JsonTypeName("GeographicAddress")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicAddress {

	/**
	 * Cascades validation into the list itself and, through the type-use annotation, into each
	 * building sub-address.
	 */
	@Valid
	private List<@Valid GeographicSubAddressBuilding> geographicSubAddress = new ArrayList<>();
	private String atType;

	/**
	 * Default constructor
	 */
	public GeographicAddress() {
		super();
	}

	/**
	 * Constructor with mandatory fields
	 */
	@JsonCreator
	public GeographicAddress(@JsonProperty(required = true, value = "@type") String atType) {
		// Only @type is set here; the sub-address list keeps its empty default until the setter
		// runs.
		this.atType = atType;
	}

	@Valid
	@JsonProperty("geographicSubAddress")
	public List<@Valid GeographicSubAddressBuilding> getGeographicSubAddress() {
		return geographicSubAddress;
	}

	@JsonProperty("geographicSubAddress")
	public void setGeographicSubAddress(List<@Valid GeographicSubAddressBuilding> geographicSubAddress) {
		this.geographicSubAddress = geographicSubAddress;
	}

	@NotNull
	@JsonProperty(required = true, value = "@type")
	public String getAtType() {
		return atType;
	}

	@JsonProperty(required = true, value = "@type")
	public void setAtType(String atType) {
		this.atType = atType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GeographicAddress geographicAddress = (GeographicAddress) o;
		// Lists compare element by element in order, so the same sub-addresses in a different
		// order make two addresses unequal.
		return Objects.equals(this.geographicSubAddress, geographicAddress.geographicSubAddress) &&
				Objects.equals(this.atType, geographicAddress.atType);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals, so equal addresses share a hash code.
		return Objects.hash(geographicSubAddress, atType);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicAddress {\n");
		sb.append("    geographicSubAddress: ").append(toIndentedString(geographicSubAddress)).append("\n");
		sb.append("    atType: ").append(toIndentedString(atType)).append("\n");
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
		return o.toString().replace("\n", "\n    ");
	}

}
