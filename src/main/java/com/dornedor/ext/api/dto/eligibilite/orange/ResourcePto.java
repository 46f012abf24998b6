/*
 * Holds one resource entry of type ResourcePto: a category, a place, status strings, a list of
 * line-status strings, an outlet reference, two flags and a nested NonOapcInfo, on top of the id,
 * href, name and @type kept by the Resource superclass. Jackson builds it through the annotated
 * constructor, which requires the four base properties, then sets the other fields through the
 * annotated setters, ignoring unknown JSON fields. Fields absent from the JSON keep their initial
 * values, so category and usageState come out with their defaults. equals, hashCode and toString
 * all fold in the superclass result.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ResourcePto
 */
@JsonTypeName("ResourcePto")
@JsonIgnoreProperties(ignoreUnknown = true)


public class ResourcePto extends Resource  {
  /**
   * Default applies to every instance from either constructor and survives deserialization when
   * the JSON omits category; an explicit JSON null overwrites it with null.
   */
  private String category = "FTTH";

  private ResourceInventoryGeographicSiteBuilding place;

  private String resourceStatus;

  /**
   * Same as category: "Actif" stays unless the JSON or a caller sets usageState, including to
   * null.
   */
  private String usageState = "Actif";

  /**
   * Initialised empty so the getter gives an empty list rather than null until null is set.
   */
  @Valid
  private List<String> ftTHLineStatus = new ArrayList<>();

  private String developerOutletReference;

  private Boolean toBeTicketed;

  /**
   * Kept as a String, not a Boolean, so whatever text the JSON carries is passed through
   * unchanged.
   */
  private String hasFiberOpticDrawer;

  private NonOapcInfo nonOapcInfo;

  public ResourcePto() {
  }

  @JsonCreator
  public ResourcePto(
    @JsonProperty(required = true, value = "id") String id,
    @JsonProperty(required = true, value = "href") String href,
    @JsonProperty(required = true, value = "name") String name,
    @JsonProperty(required = true, value = "@type") String atType
  ) {
    super(id, href, name, atType);
  }

  public ResourcePto category(String category) {
    this.category = category;
    return this;
  }

  @JsonProperty("category")
  public String getCategory() {
    return category;
  }

  @JsonProperty("category")
  public void setCategory(String category) {
    this.category = category;
  }

  public ResourcePto place(ResourceInventoryGeographicSiteBuilding place) {
    this.place = place;
    return this;
  }

  @JsonProperty("place")
  @Valid
  public ResourceInventoryGeographicSiteBuilding getPlace() {
    return place;
  }

  @JsonProperty("place")
  public void setPlace(ResourceInventoryGeographicSiteBuilding place) {
    this.place = place;
  }

  public ResourcePto resourceStatus(String resourceStatus) {
    this.resourceStatus = resourceStatus;
    return this;
  }

  @JsonProperty("resourceStatus")
  public String getResourceStatus() {
    return resourceStatus;
  }

  @JsonProperty("resourceStatus")
  public void setResourceStatus(String resourceStatus) {
    this.resourceStatus = resourceStatus;
  }

  public ResourcePto usageState(String usageState) {
    this.usageState = usageState;
    return this;
  }

  @JsonProperty("usageState")
  public String getUsageState() {
    return usageState;
  }

  @JsonProperty("usageState")
  public void setUsageState(String usageState) {
    this.usageState = usageState;
  }

  /**
   * Keeps the caller's list itself, not a copy; a null list is later replaced by
   * addFtTHLineStatusItem.
   */
  public ResourcePto ftTHLineStatus(List<String> ftTHLineStatus) {
    this.ftTHLineStatus = ftTHLineStatus;
    return this;
  }

  /**
   * The JSON name is "FTTHLineStatus", which differs in case from the field, so renaming either
   * side breaks the mapping.
   */
  @JsonProperty("FTTHLineStatus")
  public List<String> getFtTHLineStatus() {
    return ftTHLineStatus;
  }

  @JsonProperty("FTTHLineStatus")
  public void setFtTHLineStatus(List<String> ftTHLineStatus) {
    this.ftTHLineStatus = ftTHLineStatus;
  }

  /**
   * Recreates the list when it is null so items can be added after it was cleared with null.
   */
  public ResourcePto addFtTHLineStatusItem(String ftTHLineStatusItem) {
    if (this.ftTHLineStatus == null) {
      this.ftTHLineStatus = new ArrayList<>();
    }
    this.ftTHLineStatus.add(ftTHLineStatusItem);
    return this;
  }

  /**
   * Null item or null list does nothing; only the first matching string is removed if it appears
   * more than once.
   */
  public ResourcePto removeFtTHLineStatusItem(String ftTHLineStatusItem) {
    if (ftTHLineStatusItem != null && this.ftTHLineStatus != null) {
      this.ftTHLineStatus.remove(ftTHLineStatusItem);
    }
    return this;
  }

  public ResourcePto developerOutletReference(String developerOutletReference) {
    this.developerOutletReference = developerOutletReference;
    return this;
  }

  @JsonProperty("developerOutletReference")
  public String getDeveloperOutletReference() {
    return developerOutletReference;
  }

  @JsonProperty("developerOutletReference")
  public void setDeveloperOutletReference(String developerOutletReference) {
    this.developerOutletReference = developerOutletReference;
  }

  /**
   * A Boolean, so null means the flag was never given, distinct from false.
   */
  public ResourcePto toBeTicketed(Boolean toBeTicketed) {
    this.toBeTicketed = toBeTicketed;
    return this;
  }

  @JsonProperty("toBeTicketed")
  public Boolean getToBeTicketed() {
    return toBeTicketed;
  }

  @JsonProperty("toBeTicketed")
  public void setToBeTicketed(Boolean toBeTicketed) {
    this.toBeTicketed = toBeTicketed;
  }

  public ResourcePto hasFiberOpticDrawer(String hasFiberOpticDrawer) {
    this.hasFiberOpticDrawer = hasFiberOpticDrawer;
    return this;
  }

  @JsonProperty("hasFiberOpticDrawer")
  public String getHasFiberOpticDrawer() {
    return hasFiberOpticDrawer;
  }

  @JsonProperty("hasFiberOpticDrawer")
  public void setHasFiberOpticDrawer(String hasFiberOpticDrawer) {
    this.hasFiberOpticDrawer = hasFiberOpticDrawer;
  }

  public ResourcePto nonOapcInfo(NonOapcInfo nonOapcInfo) {
    this.nonOapcInfo = nonOapcInfo;
    return this;
  }

  @JsonProperty("nonOapcInfo")
  @Valid
  public NonOapcInfo getNonOapcInfo() {
    return nonOapcInfo;
  }

  @JsonProperty("nonOapcInfo")
  public void setNonOapcInfo(NonOapcInfo nonOapcInfo) {
    this.nonOapcInfo = nonOapcInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison makes a subclass instance unequal even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourcePto resourcePto = (ResourcePto) o;
    return Objects.equals(this.category, resourcePto.category) &&
        Objects.equals(this.place, resourcePto.place) &&
        Objects.equals(this.resourceStatus, resourcePto.resourceStatus) &&
        Objects.equals(this.usageState, resourcePto.usageState) &&
        Objects.equals(this.ftTHLineStatus, resourcePto.ftTHLineStatus) &&
        Objects.equals(this.developerOutletReference, resourcePto.developerOutletReference) &&
        Objects.equals(this.toBeTicketed, resourcePto.toBeTicketed) &&
        Objects.equals(this.hasFiberOpticDrawer, resourcePto.hasFiberOpticDrawer) &&
        Objects.equals(this.nonOapcInfo, resourcePto.nonOapcInfo) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode to stay consistent with equals, which also calls super.equals.
    return Objects.hash(category, place, resourceStatus, usageState, ftTHLineStatus, developerOutletReference, toBeTicketed, hasFiberOpticDrawer, nonOapcInfo, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourcePto {\n");
    // Superclass text comes first, its extra lines indented to nest inside this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    category: ").append(toIndentedString(category)).append("\n");
    sb.append("    place: ").append(toIndentedString(place)).append("\n");
    sb.append("    resourceStatus: ").append(toIndentedString(resourceStatus)).append("\n");
    sb.append("    usageState: ").append(toIndentedString(usageState)).append("\n");
    sb.append("    ftTHLineStatus: ").append(toIndentedString(ftTHLineStatus)).append("\n");
    sb.append("    developerOutletReference: ").append(toIndentedString(developerOutletReference)).append("\n");
    sb.append("    toBeTicketed: ").append(toIndentedString(toBeTicketed)).append("\n");
    sb.append("    hasFiberOpticDrawer: ").append(toIndentedString(hasFiberOpticDrawer)).append("\n");
    sb.append("    nonOapcInfo: ").append(toIndentedString(nonOapcInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Example: "x\ny" turns into "x\n    y"; a null field is written as the text "null".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
