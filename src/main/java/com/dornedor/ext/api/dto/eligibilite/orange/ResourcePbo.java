/*
 * Extends Resource with a required list of ResourceInventoryGeographicSiteBuilding entries named
 * place and four optional descriptive strings (pboLocalization, pboTypology, functionalPointName,
 * pbPtoConnectionType). Jackson reads and writes it as JSON. The annotated creator takes place
 * plus the id, href, name and "@type" values; it forwards the last four to Resource and keeps
 * place itself. The strings are set afterwards through setters or through fluent methods that
 * return this. place can be replaced as a whole or edited item by item. equals, hashCode and
 * toString join these fields with the Resource versions.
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
 * Registers the type name for polymorphic JSON and lets unknown keys be skipped rather than fail
 * reading.
 */
@JsonTypeName("ResourcePbo")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourcePbo extends Resource  {
  
  /**
   * The four strings are not checked; the value lists in the getter docs are not enforced here, so
   * any text is stored as given.
   */
  private String pboLocalization;

  private String pboTypology;

  private String functionalPointName;

  private String pbPtoConnectionType;

  /**
   * Starts as an empty list for objects built by hand; the creator replaces it with the list read
   * from the JSON.
   */
  @Valid
  private List<ResourceInventoryGeographicSiteBuilding> place = new ArrayList<>();

  /**
   * Default constructor 
   */
  public ResourcePbo() {
    // Leaves the four strings null and place empty, and lets Resource's no-argument constructor
    // handle the inherited fields.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public ResourcePbo(@JsonProperty(required = true, value = "place") List<@Valid ResourceInventoryGeographicSiteBuilding> place, @JsonProperty(required = true, value = "id") String id, @JsonProperty(required = true, value = "href") String href, @JsonProperty(required = true, value = "name") String name, @JsonProperty(required = true, value = "@type") String atType) {
    // Java requires the super call to come first, so place is assigned only after Resource has
    // received id, href, name and "@type".
    super(id, href, name, atType);
    // Keeps the list Jackson built as is, not a copy.
    this.place = place;
  }

  public ResourcePbo pboLocalization(String pboLocalization) {
    this.pboLocalization = pboLocalization;
    return this;
  }

  /**
   * Localization of the PBO
 unknown, inHome, inBox, inBuilding, inField, inCluster, inVPGE, inPavillon 
   * @return pboLocalization
  */
  
  @JsonProperty("pboLocalization")
  public String getPboLocalization() {
    return pboLocalization;
  }

  @JsonProperty("pboLocalization")
  public void setPboLocalization(String pboLocalization) {
    this.pboLocalization = pboLocalization;
  }

  public ResourcePbo pboTypology(String pboTypology) {
    this.pboTypology = pboTypology;
    return this;
  }

  /**
   * Typology of the PBO
Apart, Risers, Home... 
   * @return pboTypology
  */
  
  @JsonProperty("pboTypology")
  public String getPboTypology() {
    return pboTypology;
  }

  @JsonProperty("pboTypology")
  public void setPboTypology(String pboTypology) {
    this.pboTypology = pboTypology;
  }

  public ResourcePbo functionalPointName(String functionalPointName) {
    this.functionalPointName = functionalPointName;
    return this;
  }

  /**
   * Name of the Transport-Telecolm procedure for identifying endpoints.
   * @return functionalPointName
  */
  
  @JsonProperty("functionalPointName")
  public String getFunctionalPointName() {
    return functionalPointName;
  }

  @JsonProperty("functionalPointName")
  public void setFunctionalPointName(String functionalPointName) {
    this.functionalPointName = functionalPointName;
  }

  public ResourcePbo pbPtoConnectionType(String pbPtoConnectionType) {
    this.pbPtoConnectionType = pbPtoConnectionType;
    return this;
  }

  /**
   * Way the point is connected.<br>
measureable - point has physical availability 
 *confirmed - point has physical availability<br>
unmeasureable - no physical availability<br>
unknown - unknown availability<br>
simulated - fake fiber room
   * @return pbPtoConnectionType
  */
  
  @JsonProperty("pbPtoConnectionType")
  public String getPbPtoConnectionType() {
    return pbPtoConnectionType;
  }

  @JsonProperty("pbPtoConnectionType")
  public void setPbPtoConnectionType(String pbPtoConnectionType) {
    this.pbPtoConnectionType = pbPtoConnectionType;
  }

  public ResourcePbo place(List<ResourceInventoryGeographicSiteBuilding> place) {
    this.place = place;
    return this;
  }

  public ResourcePbo addPlaceItem(ResourceInventoryGeographicSiteBuilding placeItem) {
    // Recreates the list when a setter has left it null, so adding an item never throws.
    if (this.place == null) {
      this.place = new ArrayList<>();
    }
    this.place.add(placeItem);
    return this;
  }

  public ResourcePbo removePlaceItem(ResourceInventoryGeographicSiteBuilding placeItem) {
    // Ignores a null item or a null list; only the first element equal to placeItem is removed.
    if (placeItem != null && this.place != null) {
      this.place.remove(placeItem);
    }

    return this;
  }
  /**
   * Get place
   * @return place
  */
  @NotNull @Valid 
  @JsonProperty(required = true, value = "place")
  public List<@Valid ResourceInventoryGeographicSiteBuilding> getPlace() {
    // Returns the live list, so changes made through it alter this object and its equals and
    // hashCode results.
    return place;
  }

  @JsonProperty(required = true, value = "place")
  public void setPlace(List<ResourceInventoryGeographicSiteBuilding> place) {
    this.place = place;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact class match keeps this from equaling a plain Resource or another subclass with the
    // same inherited values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourcePbo resourcePbo = (ResourcePbo) o;
    // The own fields are compared first, then super.equals(o) checks the Resource fields. place is
    // compared element by element, in order, through List.equals.
    return Objects.equals(this.pboLocalization, resourcePbo.pboLocalization) &&
        Objects.equals(this.pboTypology, resourcePbo.pboTypology) &&
        Objects.equals(this.functionalPointName, resourcePbo.functionalPointName) &&
        Objects.equals(this.pbPtoConnectionType, resourcePbo.pbPtoConnectionType) &&
        Objects.equals(this.place, resourcePbo.place) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode() is folded in so the hash follows equals, which also checks the parent.
    return Objects.hash(pboLocalization, pboTypology, functionalPointName, pbPtoConnectionType, place, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourcePbo {\n");
    // The Resource text is nested as the first block, with its inner lines shifted four spaces to
    // sit inside this class's braces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    pboLocalization: ").append(toIndentedString(pboLocalization)).append("\n");
    sb.append("    pboTypology: ").append(toIndentedString(pboTypology)).append("\n");
    sb.append("    functionalPointName: ").append(toIndentedString(functionalPointName)).append("\n");
    sb.append("    pbPtoConnectionType: ").append(toIndentedString(pbPtoConnectionType)).append("\n");
    sb.append("    place: ").append(toIndentedString(place)).append("\n");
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
    // Indents each embedded newline by four spaces so nested objects and lists line up; null
    // prints as null.
    return o.toString().replace("\n", "\n    ");
  }
}
