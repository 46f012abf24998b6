/*
 * Describes a level within a building and serves as the polymorphic base that Jackson resolves
 * from the "@type" property. A level has a number and a type, plus an optional building name and a
 * list of sub-units. The annotated creator requires levelNumber, levelType and "@type".
 * buildingName and subUnit start with defaults and are replaced by setters when the JSON supplies
 * them. The sub-unit list can be replaced as a whole, or edited one element at a time through add
 * and remove helpers that guard against a null list. equals, hashCode and toString cover all five
 * fields.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeInfo(
  use = JsonTypeInfo.Id.NAME, 
  include = JsonTypeInfo.As.PROPERTY, 
  property = "@type",
  visible = true
  )
@JsonSubTypes({
  // Both type names map to ResourceInventoryGeographicSubAddressBuilding, so input tagged with
  // either name is read into that class.
  @JsonSubTypes.Type(value = ResourceInventoryGeographicSubAddressBuilding.class, name = "GeographicSubAddress"),
  @JsonSubTypes.Type(value = ResourceInventoryGeographicSubAddressBuilding.class, name = "GeographicSubAddressBuilding")
})
@JsonTypeName("ResourceInventory_GeographicSubAddress")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourceInventoryGeographicSubAddress   {
  
    // Defaults to the literal "_NA_" instead of null. Objects built by either constructor, or from
    // JSON without the key, carry that value, and equals treats two such objects as matching on
    // this field.
    private String buildingName = "_NA_";

  private String levelNumber;

  private String levelType;

  // Starts as an empty mutable list, so addSubUnitItem works at once; @Valid carries validation
  // into each element.
  @Valid
  private List<ResourceInventoryGeographicSubAddressUnitExtended> subUnit = new ArrayList<>();

  // Keeps the "@type" discriminator as ordinary data, so equals compares it and toString prints
  // it.
  private String atType;

  /**
   * Default constructor 
   */
  public ResourceInventoryGeographicSubAddress() {
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public ResourceInventoryGeographicSubAddress(@JsonProperty(required = true, value = "levelNumber") String levelNumber, @JsonProperty(required = true, value = "levelType") String levelType, @JsonProperty(required = true, value = "@type") String atType) {
    // Only the three required values are set here; buildingName keeps "_NA_" and subUnit keeps its
    // empty list until setters run.
    this.levelNumber = levelNumber;
    this.levelType = levelType;
    this.atType = atType;
  }

  public ResourceInventoryGeographicSubAddress buildingName(String buildingName) {
    this.buildingName = buildingName;
    return this;
  }

  /**
   * Name of the building.
   * @return buildingName
  */
  
  @JsonProperty("buildingName")
  public String getBuildingName() {
    return buildingName;
  }

  @JsonProperty("buildingName")
  public void setBuildingName(String buildingName) {
    this.buildingName = buildingName;
  }

  public ResourceInventoryGeographicSubAddress levelNumber(String levelNumber) {
    this.levelNumber = levelNumber;
    return this;
  }

  /**
   * Level number within the Level Type.
   * @return levelNumber
  */
  @NotNull 
  @JsonProperty(required = true, value = "levelNumber")
  public String getLevelNumber() {
    return levelNumber;
  }

  @JsonProperty(required = true, value = "levelNumber")
  public void setLevelNumber(String levelNumber) {
    this.levelNumber = levelNumber;
  }

  public ResourceInventoryGeographicSubAddress levelType(String levelType) {
    this.levelType = levelType;
    return this;
  }

  /**
   * Get levelType
   * @return levelType
  */
  @NotNull 
  @JsonProperty(required = true, value = "levelType")
  public String getLevelType() {
    return levelType;
  }

  @JsonProperty(required = true, value = "levelType")
  public void setLevelType(String levelType) {
    this.levelType = levelType;
  }

  // Stores the caller's list itself, not a copy, so later changes to that list show up here; null
  // is accepted.
  public ResourceInventoryGeographicSubAddress subUnit(List<ResourceInventoryGeographicSubAddressUnitExtended> subUnit) {
    this.subUnit = subUnit;
    return this;
  }

  public ResourceInventoryGeographicSubAddress addSubUnitItem(ResourceInventoryGeographicSubAddressUnitExtended subUnitItem) {
    // Recreates the list when a setter has left it null, so adding never fails on a null list.
    if (this.subUnit == null) {
      this.subUnit = new ArrayList<>();
    }
    this.subUnit.add(subUnitItem);
    return this;
  }

  public ResourceInventoryGeographicSubAddress removeSubUnitItem(ResourceInventoryGeographicSubAddressUnitExtended subUnitItem) {
    // A null item or a null list makes this call do nothing. List.remove drops only the first
    // element equal to the item, so if the item appears twice, one copy remains.
    if (subUnitItem != null && this.subUnit != null) {
      this.subUnit.remove(subUnitItem);
    }

    return this;
  }
  /**
   * Get subUnit
   * @return subUnit
  */
  @Valid 
  @JsonProperty("subUnit")
  public List<@Valid ResourceInventoryGeographicSubAddressUnitExtended> getSubUnit() {
    // Returns the live list, so callers can change this object's sub-units through it.
    return subUnit;
  }

  @JsonProperty("subUnit")
  public void setSubUnit(List<ResourceInventoryGeographicSubAddressUnitExtended> subUnit) {
    this.subUnit = subUnit;
  }

  public ResourceInventoryGeographicSubAddress atType(String atType) {
    this.atType = atType;
    return this;
  }

  /**
   * Type name used for polymorphism.
   * @return atType
  */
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
    // The exact class check means a ResourceInventoryGeographicSubAddressBuilding never equals a
    // base instance with the same field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourceInventoryGeographicSubAddress resourceInventoryGeographicSubAddress = (ResourceInventoryGeographicSubAddress) o;
    return Objects.equals(this.buildingName, resourceInventoryGeographicSubAddress.buildingName) &&
        Objects.equals(this.levelNumber, resourceInventoryGeographicSubAddress.levelNumber) &&
        Objects.equals(this.levelType, resourceInventoryGeographicSubAddress.levelType) &&
        Objects.equals(this.subUnit, resourceInventoryGeographicSubAddress.subUnit) &&
        Objects.equals(this.atType, resourceInventoryGeographicSubAddress.atType);
  }

  @Override
  public int hashCode() {
    // Includes subUnit, so adding a sub-unit changes the hash; avoid mutating an instance while it
    // sits in a hash-based collection.
    return Objects.hash(buildingName, levelNumber, levelType, subUnit, atType);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourceInventoryGeographicSubAddress {\n");
    sb.append("    buildingName: ").append(toIndentedString(buildingName)).append("\n");
    sb.append("    levelNumber: ").append(toIndentedString(levelNumber)).append("\n");
    sb.append("    levelType: ").append(toIndentedString(levelType)).append("\n");
    // The list prints through its own toString, and any line break inside it is indented to stay
    // under the label.
    sb.append("    subUnit: ").append(toIndentedString(subUnit)).append("\n");
    sb.append("    atType: ").append(toIndentedString(atType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Pads each embedded newline with four spaces so nested output lines up; null prints as null.
    return o.toString().replace("\n", "\n    ");
  }
}
