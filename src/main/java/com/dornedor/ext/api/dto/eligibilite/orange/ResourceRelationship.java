/*
 * Maps one link between inventory resources from JSON to a plain value object holding the target
 * id and the JSON @referredType. Both fields are optional and set through setters after the
 * implicit no-argument constructor. Equals and hashCode use both, so the same id under a different
 * referred type is a different relationship.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Reference from a resource to a related one: the id of the related resource and its type
 * ("ResourcePm", "ResourcePrdm", ...).
 */
@JsonTypeName("ResourceRelationship")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourceRelationship  {

  private String id;

  private String atReferredType;

  @JsonProperty("id")
  public String getId() {
    return id;
  }

  @JsonProperty("id")
  public void setId(String id) {
    this.id = id;
  }

  @JsonProperty("@referredType")
  public String getAtReferredType() {
    return atReferredType;
  }

  @JsonProperty("@referredType")
  public void setAtReferredType(String atReferredType) {
    this.atReferredType = atReferredType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourceRelationship resourceRelationship = (ResourceRelationship) o;
    // Resource compares its relationship lists element by element, so this equality decides
    // whether two resources' links match.
    return Objects.equals(this.id, resourceRelationship.id) &&
        Objects.equals(this.atReferredType, resourceRelationship.atReferredType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, atReferredType);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourceRelationship {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    atReferredType: ").append(toIndentedString(atReferredType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
