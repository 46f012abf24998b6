package com.dornedor.ext.api.dto.eligibilite.geopf.generated;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;

import java.util.Objects;

/**
 * One GeoJSON feature of the Géoplateforme address search. Only its properties are read;
 * geometry and the other members are ignored.
 */
@JsonTypeName("Address")
@JsonIgnoreProperties(ignoreUnknown = true)

public class Address  {

  private AddressProperties properties;

  @JsonProperty("properties")
  @Valid
  public AddressProperties getProperties() {
    return properties;
  }

  @JsonProperty("properties")
  public void setProperties(AddressProperties properties) {
    this.properties = properties;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Address address = (Address) o;
    return Objects.equals(this.properties, address.properties);
  }

  @Override
  public int hashCode() {
    return Objects.hash(properties);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Address {\n");
    sb.append("    properties: ").append(toIndentedString(properties)).append("\n");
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
