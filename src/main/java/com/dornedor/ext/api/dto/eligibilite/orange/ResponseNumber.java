/*
 * Holds one street with its codes, name, reference and list of StreetNumberType entries. It has no
 * superclass fields and no creator constructor, so Jackson uses the implicit no-arg constructor
 * and fills each field through the annotated setters, requiring none of them and ignoring unknown
 * JSON fields. Callers building one in code chain the fluent methods, and the add and remove
 * methods edit the street-number list in place. equals and hashCode compare every field, including
 * the list element by element.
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
 * ResponseNumber
 */
@JsonTypeName("responseNumber")
@JsonIgnoreProperties(ignoreUnknown = true)


public class ResponseNumber  {
  private String inseeCode;

  private String hexacleStreetCode;

  private String rivoliCode;

  private String streetName;

  private String streetReference;

  @Valid
  private List<@Valid StreetNumberType> streetNumbers = new ArrayList<>();

  /**
   * Each fluent method sets one field and returns this, so calls chain, e.g. new
   * ResponseNumber().streetName(n).streetReference(r).
   */
  public ResponseNumber inseeCode(String inseeCode) {
    this.inseeCode = inseeCode;
    return this;
  }

  @JsonProperty("inseeCode")
  public String getInseeCode() {
    return inseeCode;
  }

  @JsonProperty("inseeCode")
  public void setInseeCode(String inseeCode) {
    this.inseeCode = inseeCode;
  }

  public ResponseNumber hexacleStreetCode(String hexacleStreetCode) {
    this.hexacleStreetCode = hexacleStreetCode;
    return this;
  }

  @JsonProperty("hexacleStreetCode")
  public String getHexacleStreetCode() {
    return hexacleStreetCode;
  }

  @JsonProperty("hexacleStreetCode")
  public void setHexacleStreetCode(String hexacleStreetCode) {
    this.hexacleStreetCode = hexacleStreetCode;
  }

  public ResponseNumber rivoliCode(String rivoliCode) {
    this.rivoliCode = rivoliCode;
    return this;
  }

  @JsonProperty("rivoliCode")
  public String getRivoliCode() {
    return rivoliCode;
  }

  @JsonProperty("rivoliCode")
  public void setRivoliCode(String rivoliCode) {
    this.rivoliCode = rivoliCode;
  }

  public ResponseNumber streetName(String streetName) {
    this.streetName = streetName;
    return this;
  }

  @JsonProperty("streetName")
  public String getStreetName() {
    return streetName;
  }

  @JsonProperty("streetName")
  public void setStreetName(String streetName) {
    this.streetName = streetName;
  }

  public ResponseNumber streetReference(String streetReference) {
    this.streetReference = streetReference;
    return this;
  }

  @JsonProperty("streetReference")
  public String getStreetReference() {
    return streetReference;
  }

  @JsonProperty("streetReference")
  public void setStreetReference(String streetReference) {
    this.streetReference = streetReference;
  }

  /**
   * Stores the given list reference directly, so the caller and this object share the same list
   * afterwards.
   */
  public ResponseNumber streetNumbers(List<@Valid StreetNumberType> streetNumbers) {
    this.streetNumbers = streetNumbers;
    return this;
  }

  @JsonProperty("streetNumbers")
  @Valid
  public List<@Valid StreetNumberType> getStreetNumbers() {
    return streetNumbers;
  }

  @JsonProperty("streetNumbers")
  public void setStreetNumbers(List<@Valid StreetNumberType> streetNumbers) {
    this.streetNumbers = streetNumbers;
  }

  /**
   * Creates a fresh list when the current one is null, so adding still works after the list was
   * set to null.
   */
  public ResponseNumber addStreetNumbersItem(StreetNumberType streetNumbersItem) {
    if (this.streetNumbers == null) {
      this.streetNumbers = new ArrayList<>();
    }
    this.streetNumbers.add(streetNumbersItem);
    return this;
  }

  /**
   * Ignores a null item or a null list; removal matches by StreetNumberType.equals, which compares
   * all four fields, and drops only the first match.
   */
  public ResponseNumber removeStreetNumbersItem(StreetNumberType streetNumbersItem) {
    if (streetNumbersItem != null && this.streetNumbers != null) {
      this.streetNumbers.remove(streetNumbersItem);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResponseNumber responseNumber = (ResponseNumber) o;
    // Two responses are equal only if their street-number lists hold equal entries in the same
    // order, since List equality is positional.
    return Objects.equals(this.inseeCode, responseNumber.inseeCode) &&
        Objects.equals(this.hexacleStreetCode, responseNumber.hexacleStreetCode) &&
        Objects.equals(this.rivoliCode, responseNumber.rivoliCode) &&
        Objects.equals(this.streetName, responseNumber.streetName) &&
        Objects.equals(this.streetReference, responseNumber.streetReference) &&
        Objects.equals(this.streetNumbers, responseNumber.streetNumbers);
  }

  @Override
  public int hashCode() {
    // Built from the same six fields that equals compares, so equal objects hash alike.
    return Objects.hash(inseeCode, hexacleStreetCode, rivoliCode, streetName, streetReference, streetNumbers);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResponseNumber {\n");
    sb.append("    inseeCode: ").append(toIndentedString(inseeCode)).append("\n");
    sb.append("    hexacleStreetCode: ").append(toIndentedString(hexacleStreetCode)).append("\n");
    sb.append("    rivoliCode: ").append(toIndentedString(rivoliCode)).append("\n");
    sb.append("    streetName: ").append(toIndentedString(streetName)).append("\n");
    sb.append("    streetReference: ").append(toIndentedString(streetReference)).append("\n");
    sb.append("    streetNumbers: ").append(toIndentedString(streetNumbers)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Example: a nested list whose toString is "a\nb" prints as "a\n    b"; null prints as "null".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
