/*
 * Maps an inventory site from JSON with no required field and no creator, so Jackson uses the
 * implicit no-argument constructor and then the setters. Both lists start empty, and @Valid
 * cascades Bean Validation into each address and party. Equality needs the exact runtime class and
 * compares the name and both lists in order.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Place of a PTO or PBO: the building code (name), its operator (relatedParty) and its addresses.
 * Unknown JSON properties are ignored.
 */
@JsonTypeName("ResourceInventory_GeographicSiteBuilding")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourceInventoryGeographicSiteBuilding  {

  private String name;

  @Valid
  private List<@Valid ResourceInventoryGeographicAddressExtended> place = new ArrayList<>();

  @Valid
  private List<@Valid ResourceInventoryRelatedParty> relatedParty = new ArrayList<>();

  @JsonProperty("name")
  public String getName() {
    return name;
  }

  @JsonProperty("name")
  public void setName(String name) {
    // Setting null keeps equals and toString working, as both go through null-safe helpers.
    this.name = name;
  }

  @Valid
  @JsonProperty("place")
  public List<@Valid ResourceInventoryGeographicAddressExtended> getPlace() {
    return place;
  }

  @JsonProperty("place")
  public void setPlace(List<@Valid ResourceInventoryGeographicAddressExtended> place) {
    // Passing null replaces the empty default, so getPlace() then returns null to anyone iterating
    // it.
    this.place = place;
  }

  @Valid
  @JsonProperty("relatedParty")
  public List<@Valid ResourceInventoryRelatedParty> getRelatedParty() {
    // Returns the field itself, not a copy, so edits through it change equals and hashCode.
    return relatedParty;
  }

  @JsonProperty("relatedParty")
  public void setRelatedParty(List<@Valid ResourceInventoryRelatedParty> relatedParty) {
    this.relatedParty = relatedParty;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourceInventoryGeographicSiteBuilding siteBuilding = (ResourceInventoryGeographicSiteBuilding) o;
    // Two sites with the same name but parties [X, Y] versus [Y, X] are unequal, since list
    // equality follows order.
    return Objects.equals(this.name, siteBuilding.name) &&
        Objects.equals(this.place, siteBuilding.place) &&
        Objects.equals(this.relatedParty, siteBuilding.relatedParty);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, place, relatedParty);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourceInventoryGeographicSiteBuilding {\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    place: ").append(toIndentedString(place)).append("\n");
    sb.append("    relatedParty: ").append(toIndentedString(relatedParty)).append("\n");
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
