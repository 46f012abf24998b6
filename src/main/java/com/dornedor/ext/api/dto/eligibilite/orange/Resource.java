/*
 * Maps a generic inventory resource from JSON: id, href, name and @type are bound through a
 * Jackson creator and flagged @NotNull for Bean Validation, while resourceRelationship is optional
 * and defaults to an empty list. Subclasses inherit the same fields, but equals requires the exact
 * runtime class, so a subclass never equals a plain Resource with the same values. The getter and
 * setter expose the list field itself, so changes made through it are seen by equals, hashCode and
 * toString.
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
 * Parent of ResourcePbo, ResourcePm and ResourcePto. Unknown JSON fields are skipped.
 */
@JsonTypeName("Resource")
@JsonIgnoreProperties(ignoreUnknown = true)

public class Resource  {

  private String id;

  private String href;

  private String name;

  /**
   * Links to other resources: a PTO refers to its PM (the SRO code), a PM to its PRDM (the NRO
   * code), told apart by "@referredType".
   */
  @Valid
  private List<@Valid ResourceRelationship> resourceRelationship = new ArrayList<>();

  private String atType;

  /**
   * Default constructor
   */
  public Resource() {
    // Leaves every field except resourceRelationship null, so validating the @NotNull getters
    // reports violations until the setters fill them.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public Resource(
    @JsonProperty(required = true, value = "id") String id,
    @JsonProperty(required = true, value = "href") String href,
    @JsonProperty(required = true, value = "name") String name,
    @JsonProperty(required = true, value = "@type") String atType
  ) {
    this.id = id;
    this.href = href;
    this.name = name;
    this.atType = atType;
  }

  @NotNull
  @JsonProperty(required = true, value = "id")
  public String getId() {
    return id;
  }

  @JsonProperty(required = true, value = "id")
  public void setId(String id) {
    this.id = id;
  }

  @NotNull
  @JsonProperty(required = true, value = "href")
  public String getHref() {
    return href;
  }

  @JsonProperty(required = true, value = "href")
  public void setHref(String href) {
    this.href = href;
  }

  @NotNull
  @JsonProperty(required = true, value = "name")
  public String getName() {
    return name;
  }

  @JsonProperty(required = true, value = "name")
  public void setName(String name) {
    this.name = name;
  }

  @Valid
  @JsonProperty("resourceRelationship")
  public List<@Valid ResourceRelationship> getResourceRelationship() {
    return resourceRelationship;
  }

  @JsonProperty("resourceRelationship")
  public void setResourceRelationship(List<@Valid ResourceRelationship> resourceRelationship) {
    // Accepts null, which replaces the empty default; equals and toString still handle it through
    // null-safe helpers, printing null.
    this.resourceRelationship = resourceRelationship;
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
    Resource resource = (Resource) o;
    // The relationship lists compare element by element in order, so the same links in a different
    // order make two resources unequal.
    return Objects.equals(this.id, resource.id) &&
        Objects.equals(this.href, resource.href) &&
        Objects.equals(this.name, resource.name) &&
        Objects.equals(this.resourceRelationship, resource.resourceRelationship) &&
        Objects.equals(this.atType, resource.atType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, href, name, resourceRelationship, atType);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Resource {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    href: ").append(toIndentedString(href)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    resourceRelationship: ").append(toIndentedString(resourceRelationship)).append("\n");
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
