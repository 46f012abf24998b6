/*
 * Maps one street entry from JSON to four optional strings: name, type and two codes. Jackson uses
 * the implicit no-argument constructor and the annotated setters, skipping unknown fields, and any
 * property missing from the JSON stays null. Equality requires the exact runtime class and
 * compares all four fields, so two entries that differ in only one code are distinct.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * One street of the Orange street repository (GET /geographicAddress/street), the sibling of
 * ResponseNumber. No field is required.
 */
@JsonTypeName("responseStreet")
@JsonIgnoreProperties(ignoreUnknown = true)


public class ResponseStreet  {

  private String streetName;

  private String streetType;

  private String rivoliCode;

  private String hexacleStreetCode;

  @JsonProperty("streetName")
  public String getStreetName() {
    return streetName;
  }

  @JsonProperty("streetName")
  public void setStreetName(String streetName) {
    this.streetName = streetName;
  }

  @JsonProperty("streetType")
  public String getStreetType() {
    return streetType;
  }

  @JsonProperty("streetType")
  public void setStreetType(String streetType) {
    this.streetType = streetType;
  }

  @JsonProperty("rivoliCode")
  public String getRivoliCode() {
    return rivoliCode;
  }

  @JsonProperty("rivoliCode")
  public void setRivoliCode(String rivoliCode) {
    this.rivoliCode = rivoliCode;
  }

  @JsonProperty("hexacleStreetCode")
  public String getHexacleStreetCode() {
    return hexacleStreetCode;
  }

  @JsonProperty("hexacleStreetCode")
  public void setHexacleStreetCode(String hexacleStreetCode) {
    this.hexacleStreetCode = hexacleStreetCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResponseStreet responseStreet = (ResponseStreet) o;
    // Objects.equals makes null fields equal each other, so two entries that both lack a code
    // still match on that field.
    return Objects.equals(this.streetName, responseStreet.streetName) &&
        Objects.equals(this.streetType, responseStreet.streetType) &&
        Objects.equals(this.rivoliCode, responseStreet.rivoliCode) &&
        Objects.equals(this.hexacleStreetCode, responseStreet.hexacleStreetCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals, so equal entries collapse to one in a HashSet.
    return Objects.hash(streetName, streetType, rivoliCode, hexacleStreetCode);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResponseStreet {\n");
    // Each field prints on its own line four spaces in, and a null field prints as null.
    sb.append("    streetName: ").append(toIndentedString(streetName)).append("\n");
    sb.append("    streetType: ").append(toIndentedString(streetType)).append("\n");
    sb.append("    rivoliCode: ").append(toIndentedString(rivoliCode)).append("\n");
    sb.append("    hexacleStreetCode: ").append(toIndentedString(hexacleStreetCode)).append("\n");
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
