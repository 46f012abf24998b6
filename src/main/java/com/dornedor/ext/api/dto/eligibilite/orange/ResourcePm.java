/*
 * Holds one resource entry of type ResourcePm, adding four scalar fields and a related-party list
 * to the id, href, name and @type fields that the Resource superclass keeps. Jackson reads it
 * through the annotated constructor, which forwards the four required base properties to the
 * superclass, then fills the remaining fields through the annotated setters; JSON fields it does
 * not know are skipped. Callers building one in code can chain the fluent methods instead. equals,
 * hashCode and toString each combine this class's fields with the superclass's own result.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import fr.jallaren.structureadresseftth.model.commun.BrassageType;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ResourcePm
 */
@JsonTypeName("ResourcePm")
@JsonIgnoreProperties(ignoreUnknown = true)


public class ResourcePm extends Resource  {
  private String pmLocationType;

  private String pmtRef;

  private String pmPrdmRelationRef;

  private BrassageType opticalShuffleManager;

  @Valid
  private List<@Valid ResourceInventoryRelatedParty> relatedParty = new ArrayList<>();

  public ResourcePm() {
  }

  @JsonCreator
  public ResourcePm(
    @JsonProperty(required = true, value = "id") String id,
    @JsonProperty(required = true, value = "href") String href,
    @JsonProperty(required = true, value = "name") String name,
    @JsonProperty(required = true, value = "@type") String atType
  ) {
    super(id, href, name, atType);
  }

  public ResourcePm pmLocationType(String pmLocationType) {
    this.pmLocationType = pmLocationType;
    return this;
  }

  @JsonProperty("pmLocationType")
  public String getPmLocationType() {
    return pmLocationType;
  }

  @JsonProperty("pmLocationType")
  public void setPmLocationType(String pmLocationType) {
    this.pmLocationType = pmLocationType;
  }

  public ResourcePm pmtRef(String pmtRef) {
    this.pmtRef = pmtRef;
    return this;
  }

  @JsonProperty("pmtRef")
  public String getPmtRef() {
    return pmtRef;
  }

  @JsonProperty("pmtRef")
  public void setPmtRef(String pmtRef) {
    this.pmtRef = pmtRef;
  }

  public ResourcePm pmPrdmRelationRef(String pmPrdmRelationRef) {
    this.pmPrdmRelationRef = pmPrdmRelationRef;
    return this;
  }

  @JsonProperty("pmPrdmRelationRef")
  public String getPmPrdmRelationRef() {
    return pmPrdmRelationRef;
  }

  @JsonProperty("pmPrdmRelationRef")
  public void setPmPrdmRelationRef(String pmPrdmRelationRef) {
    this.pmPrdmRelationRef = pmPrdmRelationRef;
  }

  public ResourcePm opticalShuffleManager(BrassageType opticalShuffleManager) {
    this.opticalShuffleManager = opticalShuffleManager;
    return this;
  }

  @JsonProperty("opticalShuffleManager")
  public BrassageType getOpticalShuffleManager() {
    return opticalShuffleManager;
  }

  @JsonProperty("opticalShuffleManager")
  public void setOpticalShuffleManager(BrassageType opticalShuffleManager) {
    this.opticalShuffleManager = opticalShuffleManager;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show up here; null is accepted
   * and addRelatedPartyItem later replaces it with a new list.
   */
  public ResourcePm relatedParty(List<@Valid ResourceInventoryRelatedParty> relatedParty) {
    this.relatedParty = relatedParty;
    return this;
  }

  @JsonProperty("relatedParty")
  @Valid
  public List<@Valid ResourceInventoryRelatedParty> getRelatedParty() {
    return relatedParty;
  }

  @JsonProperty("relatedParty")
  public void setRelatedParty(List<@Valid ResourceInventoryRelatedParty> relatedParty) {
    this.relatedParty = relatedParty;
  }

  /**
   * Recreates the list when a setter left it null, so adding after setRelatedParty(null) still
   * works.
   */
  public ResourcePm addRelatedPartyItem(ResourceInventoryRelatedParty relatedPartyItem) {
    if (this.relatedParty == null) {
      this.relatedParty = new ArrayList<>();
    }
    this.relatedParty.add(relatedPartyItem);
    return this;
  }

  /**
   * A null item or a null list is ignored; List.remove drops only the first element equal to the
   * item, so one of two duplicate entries remains.
   */
  public ResourcePm removeRelatedPartyItem(ResourceInventoryRelatedParty relatedPartyItem) {
    if (relatedPartyItem != null && this.relatedParty != null) {
      this.relatedParty.remove(relatedPartyItem);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes means an instance of a subclass is never equal to a ResourcePm, even
    // with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourcePm resourcePm = (ResourcePm) o;
    return Objects.equals(this.pmLocationType, resourcePm.pmLocationType) &&
        Objects.equals(this.pmtRef, resourcePm.pmtRef) &&
        Objects.equals(this.pmPrdmRelationRef, resourcePm.pmPrdmRelationRef) &&
        Objects.equals(this.opticalShuffleManager, resourcePm.opticalShuffleManager) &&
        Objects.equals(this.relatedParty, resourcePm.relatedParty) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Mixes in super.hashCode so that objects equal under equals, which also checks the
    // superclass, get equal hashes.
    return Objects.hash(pmLocationType, pmtRef, pmPrdmRelationRef, opticalShuffleManager, relatedParty, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourcePm {\n");
    // The superclass text goes first and is re-indented so its own lines nest under this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    pmLocationType: ").append(toIndentedString(pmLocationType)).append("\n");
    sb.append("    pmtRef: ").append(toIndentedString(pmtRef)).append("\n");
    sb.append("    pmPrdmRelationRef: ").append(toIndentedString(pmPrdmRelationRef)).append("\n");
    sb.append("    opticalShuffleManager: ").append(toIndentedString(opticalShuffleManager)).append("\n");
    sb.append("    relatedParty: ").append(toIndentedString(relatedParty)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Example: "a\nb" becomes "a\n    b", so a nested object's later lines line up under its field
    // label; a null field prints as "null".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
