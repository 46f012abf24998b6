/*
 * Maps an inventory address from JSON to its @type and its list of sub-addresses, each item bound
 * to ResourceInventoryGeographicSubAddressBuilding. Jackson builds it through the one-argument
 * creator; the sub-address list is optional and starts empty, and @Valid on both the field and its
 * element type cascades Bean Validation into every item. Equality and hashing cover both fields
 * and need the exact same runtime class.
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
 * Parent of ResourceInventoryGeographicAddressExtended. Unknown JSON properties are ignored.
 */
@JsonTypeName("ResourceInventory_GeographicAddress")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourceInventoryGeographicAddress  {

  /**
   * Items carry "@type" GeographicSubAddress or GeographicSubAddressBuilding; both are read as
   * ResourceInventoryGeographicSubAddressBuilding (see ResourceInventoryGeographicSubAddress).
   */
  @Valid
  private List<@Valid ResourceInventoryGeographicSubAddressBuilding> geographicSubAddress = new ArrayList<>();

  private String atType;

  /**
   * Default constructor
   */
  public ResourceInventoryGeographicAddress() {
    // Leaves atType null, so the object fails @NotNull validation until setAtType runs.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public ResourceInventoryGeographicAddress(@JsonProperty(required = true, value = "@type") String atType) {
    this.atType = atType;
  }

  @Valid
  @JsonProperty("geographicSubAddress")
  public List<@Valid ResourceInventoryGeographicSubAddressBuilding> getGeographicSubAddress() {
    // Returns the list field itself, so callers adding items change this object's equals and
    // hashCode results.
    return geographicSubAddress;
  }

  @JsonProperty("geographicSubAddress")
  public void setGeographicSubAddress(List<@Valid ResourceInventoryGeographicSubAddressBuilding> geographicSubAddress) {
    // A null argument replaces the empty default; equals and toString still handle it, printing
    // null.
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
    ResourceInventoryGeographicAddress resourceInventoryGeographicAddress = (ResourceInventoryGeographicAddress) o;
    // List equality is ordered: sub-addresses [A, B] and [B, A] make two addresses unequal.
    return Objects.equals(this.geographicSubAddress, resourceInventoryGeographicAddress.geographicSubAddress) &&
        Objects.equals(this.atType, resourceInventoryGeographicAddress.atType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(geographicSubAddress, atType);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourceInventoryGeographicAddress {\n");
    // Each sub-address prints as several lines; the indent keeps its inner lines nested under this
    // field.
    sb.append("    geographicSubAddress: ").append(toIndentedString(geographicSubAddress)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }
}
