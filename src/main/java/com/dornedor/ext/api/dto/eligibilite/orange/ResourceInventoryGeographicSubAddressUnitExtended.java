/*
 * Adds a unit type to the inventory sub-address unit and combines it with the inherited number in
 * equals, hashCode and toString by calling the parent's versions. Jackson fills both fields
 * through setters after the implicit no-argument constructor.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Adds the unit type, e.g. "flat" or "staircase", compared without case by the mappers.
 */
@JsonTypeName("ResourceInventory_GeographicSubAddressUnitExtended")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceInventoryGeographicSubAddressUnitExtended extends ResourceInventoryGeographicSubAddressUnit {

  private String subUnitType;

  @JsonProperty("subUnitType")
  public String getSubUnitType() {
    return subUnitType;
  }

  @JsonProperty("subUnitType")
  public void setSubUnitType(String subUnitType) {
    this.subUnitType = subUnitType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourceInventoryGeographicSubAddressUnitExtended unit = (ResourceInventoryGeographicSubAddressUnitExtended) o;
    // super.equals(o) repeats the exact-class check, which passes since both objects share this
    // class, then compares the number; both parts must match.
    return Objects.equals(this.subUnitType, unit.subUnitType) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes the parent hash so objects equal by type and number hash alike.
    return Objects.hash(subUnitType, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourceInventoryGeographicSubAddressUnitExtended {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    subUnitType: ").append(toIndentedString(subUnitType)).append("\n");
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
