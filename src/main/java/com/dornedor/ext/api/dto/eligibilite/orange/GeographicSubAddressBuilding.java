/*
 * Holds a JSON sub-address record for a building that extends GeographicSubAddress with eight
 * optional fields. Jackson builds it through the annotated constructor, which requires
 * levelNumber, levelType and "@type" and passes all three to the parent. Jackson then fills the
 * optional fields through setters and skips unknown properties. Fluent methods set one value and
 * return the same instance for chaining. equals, hashCode and toString each merge these fields
 * with the parent's results.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Jackson uses this name as the subtype identifier when the parent hierarchy carries type
 * information. Unknown properties are ignored instead of failing deserialization.
 */
@JsonTypeName("GeographicSubAddressBuilding")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicSubAddressBuilding extends GeographicSubAddress {

	private String siteMgmtRules;
	private String buildingStatus;
	/**
	 * The FTTH location count is a nullable Integer. numberOfFlatsByBuilding below is a String
	 * kept as received, so it is neither parsed nor range-checked.
	 */
	private Integer numberOfFTTHLocations;
	private String buildingInfo;
	private String internalBuildingReference;
	private String internalFloorReference;
	private String numberOfFlatsByBuilding;
	private String buildingShortName;

	/**
	 * Default constructor
	 */
	public GeographicSubAddressBuilding() {
		// Leaves the three values that the parent needs unset. Code that uses this constructor has
		// to supply them itself.
		super();
	}

	/**
	 * Constructor with mandatory fields
	 *
	 */
	@JsonCreator
	public GeographicSubAddressBuilding(
			@JsonProperty(required = true, value = "levelNumber") String levelNumber,
			@JsonProperty(required = true, value = "levelType") String levelType,
			@JsonProperty(required = true, value = "@type") String atType) {
		// This class stores none of the three required values and hands them all to the parent.
		// Jackson rejects JSON that lacks any of these properties, but an explicit null is passed
		// through.
		super(levelNumber, levelType, atType);
	}

	/**
	 * Each fluent method returns this, so several fields can be set in one expression, e.g.
	 * building.buildingStatus(s).buildingShortName(n).
	 */
	public GeographicSubAddressBuilding siteMgmtRules(String siteMgmtRules) {
		this.siteMgmtRules = siteMgmtRules;
		return this;
	}

	@JsonProperty("siteMgmtRules")
	public String getSiteMgmtRules() {
		return siteMgmtRules;
	}

	@JsonProperty("siteMgmtRules")
	public void setSiteMgmtRules(String siteMgmtRules) {
		this.siteMgmtRules = siteMgmtRules;
	}

	public GeographicSubAddressBuilding buildingStatus(String buildingStatus) {
		this.buildingStatus = buildingStatus;
		return this;
	}

	@JsonProperty("buildingStatus")
	public String getBuildingStatus() {
		return buildingStatus;
	}

	@JsonProperty("buildingStatus")
	public void setBuildingStatus(String buildingStatus) {
		this.buildingStatus = buildingStatus;
	}

	public GeographicSubAddressBuilding numberOfFTTHLocations(Integer numberOfFTTHLocations) {
		this.numberOfFTTHLocations = numberOfFTTHLocations;
		return this;
	}

	@JsonProperty("numberOfFTTHLocations")
	public Integer getNumberOfFTTHLocations() {
		return numberOfFTTHLocations;
	}

	@JsonProperty("numberOfFTTHLocations")
	public void setNumberOfFTTHLocations(Integer numberOfFTTHLocations) {
		this.numberOfFTTHLocations = numberOfFTTHLocations;
	}

	public GeographicSubAddressBuilding buildingInfo(String buildingInfo) {
		this.buildingInfo = buildingInfo;
		return this;
	}

	@JsonProperty("buildingInfo")
	public String getBuildingInfo() {
		return buildingInfo;
	}

	@JsonProperty("buildingInfo")
	public void setBuildingInfo(String buildingInfo) {
		this.buildingInfo = buildingInfo;
	}

	public GeographicSubAddressBuilding internalBuildingReference(String internalBuildingReference) {
		this.internalBuildingReference = internalBuildingReference;
		return this;
	}

	@JsonProperty("internalBuildingReference")
	public String getInternalBuildingReference() {
		return internalBuildingReference;
	}

	@JsonProperty("internalBuildingReference")
	public void setInternalBuildingReference(String internalBuildingReference) {
		this.internalBuildingReference = internalBuildingReference;
	}

	public GeographicSubAddressBuilding internalFloorReference(String internalFloorReference) {
		this.internalFloorReference = internalFloorReference;
		return this;
	}

	@JsonProperty("internalFloorReference")
	public String getInternalFloorReference() {
		return internalFloorReference;
	}

	@JsonProperty("internalFloorReference")
	public void setInternalFloorReference(String internalFloorReference) {
		this.internalFloorReference = internalFloorReference;
	}

	public GeographicSubAddressBuilding numberOfFlatsByBuilding(String numberOfFlatsByBuilding) {
		this.numberOfFlatsByBuilding = numberOfFlatsByBuilding;
		return this;
	}

	@JsonProperty("numberOfFlatsByBuilding")
	public String getNumberOfFlatsByBuilding() {
		return numberOfFlatsByBuilding;
	}

	@JsonProperty("numberOfFlatsByBuilding")
	public void setNumberOfFlatsByBuilding(String numberOfFlatsByBuilding) {
		this.numberOfFlatsByBuilding = numberOfFlatsByBuilding;
	}

	public GeographicSubAddressBuilding buildingShortName(String buildingShortName) {
		this.buildingShortName = buildingShortName;
		return this;
	}

	@JsonProperty("buildingShortName")
	public String getBuildingShortName() {
		return buildingShortName;
	}

	@JsonProperty("buildingShortName")
	public void setBuildingShortName(String buildingShortName) {
		this.buildingShortName = buildingShortName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Requiring the exact same class keeps equality symmetric with plain GeographicSubAddress
		// instances, which never compare equal to this subclass.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GeographicSubAddressBuilding geographicSubAddressBuilding = (GeographicSubAddressBuilding) o;
		// The eight fields are compared null-safely first. The parent's level and type data are
		// checked through super.equals only if all eight match.
		return Objects.equals(this.siteMgmtRules, geographicSubAddressBuilding.siteMgmtRules) &&
				Objects.equals(this.buildingStatus, geographicSubAddressBuilding.buildingStatus) &&
				Objects.equals(this.numberOfFTTHLocations, geographicSubAddressBuilding.numberOfFTTHLocations) &&
				Objects.equals(this.buildingInfo, geographicSubAddressBuilding.buildingInfo) &&
				Objects.equals(this.internalBuildingReference, geographicSubAddressBuilding.internalBuildingReference) &&
				Objects.equals(this.internalFloorReference, geographicSubAddressBuilding.internalFloorReference) &&
				Objects.equals(this.numberOfFlatsByBuilding, geographicSubAddressBuilding.numberOfFlatsByBuilding) &&
				Objects.equals(this.buildingShortName, geographicSubAddressBuilding.buildingShortName) &&
				super.equals(o);
	}

	@Override
	public int hashCode() {
		// Including super.hashCode keeps hashes in line with equals, since equal objects must also
		// have equal parent state. Objects.hash tolerates null fields.
		return Objects.hash(siteMgmtRules, buildingStatus, numberOfFTTHLocations, buildingInfo, internalBuildingReference, internalFloorReference, numberOfFlatsByBuilding, buildingShortName, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicSubAddressBuilding {\n");
		// The parent's text is nested as the first entry, with its inner lines pushed four spaces
		// deeper by toIndentedString.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    siteMgmtRules: ").append(toIndentedString(siteMgmtRules)).append("\n");
		sb.append("    buildingStatus: ").append(toIndentedString(buildingStatus)).append("\n");
		sb.append("    numberOfFTTHLocations: ").append(toIndentedString(numberOfFTTHLocations)).append("\n");
		sb.append("    buildingInfo: ").append(toIndentedString(buildingInfo)).append("\n");
		sb.append("    internalBuildingReference: ").append(toIndentedString(internalBuildingReference)).append("\n");
		sb.append("    internalFloorReference: ").append(toIndentedString(internalFloorReference)).append("\n");
		sb.append("    numberOfFlatsByBuilding: ").append(toIndentedString(numberOfFlatsByBuilding)).append("\n");
		sb.append("    buildingShortName: ").append(toIndentedString(buildingShortName)).append("\n");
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
		// A value "a\nb" becomes "a\n    b": each newline gains four spaces, and the first line
		// keeps the prefix the caller already wrote.
		return o.toString().replace("\n", "\n    ");
	}

}
