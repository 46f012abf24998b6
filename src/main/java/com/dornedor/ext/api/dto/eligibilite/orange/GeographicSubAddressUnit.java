/*
 * Holds one sub-address unit number as a Jackson-mapped value object, with value equality and a
 * text form that nests inside larger toString output. Unknown JSON fields are dropped on read, and
 * equals requires the exact runtime class, so a subclass instance never equals an instance of this
 * class.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * One unit of a sub-address (a flat or a staircase). Parent of GeographicSubAddressUnitExtended.
 */
@JsonTypeName("GeographicSubAddressUnit")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicSubAddressUnit {

	private String subUnitNumber;

	@JsonProperty("subUnitNumber")
	public String getSubUnitNumber() {
		return subUnitNumber;
	}

	@JsonProperty("subUnitNumber")
	public void setSubUnitNumber(String subUnitNumber) {
		this.subUnitNumber = subUnitNumber;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Exact class match keeps equals symmetric with GeographicSubAddressUnitExtended, whose
		// equals also compares subUnitType.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GeographicSubAddressUnit unit = (GeographicSubAddressUnit) o;
		// Objects.equals treats two null numbers as equal, so two units without a number compare
		// equal.
		return Objects.equals(this.subUnitNumber, unit.subUnitNumber);
	}

	@Override
	public int hashCode() {
		return Objects.hash(subUnitNumber);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicSubAddressUnit {\n");
		sb.append("    subUnitNumber: ").append(toIndentedString(subUnitNumber)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces (except the first line).
	 */
	private String toIndentedString(Object o) {
		// A null value prints as the literal text null rather than throwing.
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}

}
