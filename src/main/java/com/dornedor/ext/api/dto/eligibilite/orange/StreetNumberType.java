/*
 * Holds one street number with its optional suffix, code and geographic coordinates, used as an
 * element of a street's number list. Jackson builds it through the creator constructor, which
 * requires streetNr in the JSON, and then sets the other fields through the annotated setters,
 * skipping unknown fields. Bean validation also checks through the getter annotation that streetNr
 * is not null, which matters for objects built with the no-arg constructor or given null later.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * StreetNumberType
 */
@JsonTypeName("streetNumberType")
@JsonIgnoreProperties(ignoreUnknown = true)


public class StreetNumberType  {
  private Integer streetNr;

  private String streetNrSuffix;

  private String hexacleCode;

  private GeographicCoordinates geographicLocation;

  public StreetNumberType() {
  }

  /**
   * Missing streetNr in the JSON makes Jackson reject the input because the creator property is
   * required.
   */
  @JsonCreator
  public StreetNumberType(
    @JsonProperty(required = true, value = "streetNr") Integer streetNr
  ) {
    this.streetNr = streetNr;
  }

  public StreetNumberType streetNr(Integer streetNr) {
    this.streetNr = streetNr;
    return this;
  }

  @JsonProperty(required = true, value = "streetNr")
  @NotNull
  public Integer getStreetNr() {
    return streetNr;
  }

  @JsonProperty(required = true, value = "streetNr")
  public void setStreetNr(Integer streetNr) {
    this.streetNr = streetNr;
  }

  public StreetNumberType streetNrSuffix(String streetNrSuffix) {
    this.streetNrSuffix = streetNrSuffix;
    return this;
  }

  @JsonProperty("streetNrSuffix")
  public String getStreetNrSuffix() {
    return streetNrSuffix;
  }

  @JsonProperty("streetNrSuffix")
  public void setStreetNrSuffix(String streetNrSuffix) {
    this.streetNrSuffix = streetNrSuffix;
  }

  public StreetNumberType hexacleCode(String hexacleCode) {
    this.hexacleCode = hexacleCode;
    return this;
  }

  @JsonProperty("hexacleCode")
  public String getHexacleCode() {
    return hexacleCode;
  }

  @JsonProperty("hexacleCode")
  public void setHexacleCode(String hexacleCode) {
    this.hexacleCode = hexacleCode;
  }

  public StreetNumberType geographicLocation(GeographicCoordinates geographicLocation) {
    this.geographicLocation = geographicLocation;
    return this;
  }

  @JsonProperty("GeographicLocation")
  @Valid
  public GeographicCoordinates getGeographicLocation() {
    return geographicLocation;
  }

  @JsonProperty("GeographicLocation")
  public void setGeographicLocation(GeographicCoordinates geographicLocation) {
    this.geographicLocation = geographicLocation;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StreetNumberType streetNumberType = (StreetNumberType) o;
    // All four fields must match, so the same number with a different suffix, e.g. 12 and 12 with
    // a suffix, counts as a different entry in list removal.
    return Objects.equals(this.streetNr, streetNumberType.streetNr) &&
        Objects.equals(this.streetNrSuffix, streetNumberType.streetNrSuffix) &&
        Objects.equals(this.hexacleCode, streetNumberType.hexacleCode) &&
        Objects.equals(this.geographicLocation, streetNumberType.geographicLocation);
  }

  @Override
  public int hashCode() {
    return Objects.hash(streetNr, streetNrSuffix, hexacleCode, geographicLocation);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StreetNumberType {\n");
    sb.append("    streetNr: ").append(toIndentedString(streetNr)).append("\n");
    sb.append("    streetNrSuffix: ").append(toIndentedString(streetNrSuffix)).append("\n");
    sb.append("    hexacleCode: ").append(toIndentedString(hexacleCode)).append("\n");
    sb.append("    geographicLocation: ").append(toIndentedString(geographicLocation)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Example: "p\nq" becomes "p\n    q"; a null streetNr prints as "null".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
