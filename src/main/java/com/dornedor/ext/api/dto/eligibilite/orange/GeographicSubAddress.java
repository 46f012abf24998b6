/*
 * Binds one Orange sub-address: building name, floor number and type, a list of sub-units and the
 * required @type. Jackson builds it through the three-argument constructor and sets the building
 * name and the sub-units through their setters. Field initializers run in both constructors, so
 * the building name starts as "_NA_" and the sub-unit list starts empty on every path. Validation
 * requires the level fields and @type to be non-null, and it cascades into each sub-unit.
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
 * Parent of GeographicSubAddressBuilding. Unknown JSON fields are skipped.
 */
@JsonTypeName("GeographicSubAddress")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicSubAddress {

	/**
	 * Same default as the resource-inventory sub-address, so site and PTO rows of a building
	 * without a name share one location key.
	 */
	private String buildingName = "_NA_";
	/**
	 * Held as text, so a floor such as "RDC" or "-1" binds as well as a plain number.
	 */
	private String levelNumber;
	private String levelType;
	@Valid
	private List<@Valid GeographicSubAddressUnitExtended> subUnit = new ArrayList<>();
	private String atType;

	/**
	 * Default constructor
	 */
	public GeographicSubAddress() {
		// Leaves the level fields and @type null; only the building name and sub-unit defaults are
		// set.
		super();
	}

	/**
	 * Constructor with mandatory fields
	 */
	@JsonCreator
	public GeographicSubAddress(
			@JsonProperty(required = true, value = "levelNumber") String levelNumber,
			@JsonProperty(required = true, value = "levelType") String levelType,
			@JsonProperty(required = true, value = "@type") String atType) {
		// The building name is not a constructor argument, so it keeps "_NA_" until a buildingName
		// key is read.
		this.levelNumber = levelNumber;
		this.levelType = levelType;
		this.atType = atType;
	}

	@JsonProperty("buildingName")
	public String getBuildingName() {
		return buildingName;
	}

	@JsonProperty("buildingName")
	public void setBuildingName(String buildingName) {
		// A missing key keeps "_NA_", but an explicit JSON null sets null, and the location key
		// then differs from that of an unnamed building.
		this.buildingName = buildingName;
	}

	@NotNull
	@JsonProperty(required = true, value = "levelNumber")
	public String getLevelNumber() {
		return levelNumber;
	}

	@JsonProperty(required = true, value = "levelNumber")
	public void setLevelNumber(String levelNumber) {
		this.levelNumber = levelNumber;
	}

	@NotNull
	@JsonProperty(required = true, value = "levelType")
	public String getLevelType() {
		return levelType;
	}

	@JsonProperty(required = true, value = "levelType")
	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}

	@Valid
	@JsonProperty("subUnit")
	public List<@Valid GeographicSubAddressUnitExtended> getSubUnit() {
		// Returns the stored list itself, not a copy.
		return subUnit;
	}

	@JsonProperty("subUnit")
	public void setSubUnit(List<@Valid GeographicSubAddressUnitExtended> subUnit) {
		this.subUnit = subUnit;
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
		GeographicSubAddress geographicSubAddress = (GeographicSubAddress) o;
		// A sub-address whose JSON had no buildingName equals one that sent "_NA_", because both
		// hold the same default.
		return Objects.equals(this.buildingName, geographicSubAddress.buildingName) &&
				Objects.equals(this.levelNumber, geographicSubAddress.levelNumber) &&
				Objects.equals(this.levelType, geographicSubAddress.levelType) &&
				Objects.equals(this.subUnit, geographicSubAddress.subUnit) &&
				Objects.equals(this.atType, geographicSubAddress.atType);
	}

	@Override
	public int hashCode() {
		// Covers the same five fields as equals.
		return Objects.hash(buildingName, levelNumber, levelType, subUnit, atType);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicSubAddress {\n");
		sb.append("    buildingName: ").append(toIndentedString(buildingName)).append("\n");
		sb.append("    levelNumber: ").append(toIndentedString(levelNumber)).append("\n");
		sb.append("    levelType: ").append(toIndentedString(levelType)).append("\n");
		sb.append("    subUnit: ").append(toIndentedString(subUnit)).append("\n");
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
		// Nested sub-unit output is indented by four spaces after each line break, so it lines up
		// under the subUnit label.
		return o.toString().replace("\n", "\n    ");
	}

}
