/*
 * Holds two operating dates and a predecessor identifier, read and written as JSON by Jackson. The
 * annotated creator needs only startOperatingDate. The other two fields stay null until a setter
 * fills them. Values can come from the creator, from the plain setters Jackson calls, or from
 * fluent methods that return the same instance for chaining. equals, hashCode and toString all
 * cover the same three fields, so an instance can serve as a set or map key as long as it is not
 * changed afterwards.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.util.Objects;

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so extra fields in the input
 * do not stop the object being read.
 */
@JsonTypeName("nonOapcInfo")
@JsonIgnoreProperties(ignoreUnknown = true)

public class NonOapcInfo   {
  
  private LocalDate startOperatingDate;

  /**
   * Optional; it stays null when the JSON has no such key.
   */
  private LocalDate endOperatingDate;

  private String predecessorIAR;

  /**
   * Default constructor 
   */
  public NonOapcInfo() {
    // Leaves every field null, for code that builds instances by hand with the fluent methods.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public NonOapcInfo(@JsonProperty(required = true, value = "startOperatingDate") LocalDate startOperatingDate) {
    // Jackson builds instances through this constructor, so startOperatingDate must appear in the
    // JSON; the annotated setters then fill the other fields.
    this.startOperatingDate = startOperatingDate;
  }

  /**
   * Fluent variant of the setter: it assigns the value and returns this, so calls chain, as in new
   * NonOapcInfo().startOperatingDate(d).predecessorIAR(p).
   */
  public NonOapcInfo startOperatingDate(LocalDate startOperatingDate) {
    this.startOperatingDate = startOperatingDate;
    return this;
  }

  /**
   * Date of the first activation in the current technology.
   * @return startOperatingDate
  */
  @NotNull
  @JsonProperty(required = true, value = "startOperatingDate")
  public LocalDate getStartOperatingDate() {
    return startOperatingDate;
  }

  @JsonProperty(required = true, value = "startOperatingDate")
  public void setStartOperatingDate(LocalDate startOperatingDate) {
    this.startOperatingDate = startOperatingDate;
  }

  public NonOapcInfo endOperatingDate(LocalDate endOperatingDate) {
    this.endOperatingDate = endOperatingDate;
    return this;
  }

  /**
   * Date of the last activation in the current technology.
   * @return endOperatingDate
  */
  @JsonProperty(value = "endOperatingDate")
  public LocalDate getEndOperatingDate() {
    return endOperatingDate;
  }

  @JsonProperty(value = "endOperatingDate")
  public void setEndOperatingDate(LocalDate endOperatingDate) {
    this.endOperatingDate = endOperatingDate;
  }

  public NonOapcInfo predecessorIAR(String predecessorIAR) {
    this.predecessorIAR = predecessorIAR;
    return this;
  }

  /**
   * IAR that the current IAR replaces.
   * @return predecessorIAR
  */
  
  @JsonProperty("predecessorIAR")
  public String getPredecessorIAR() {
    return predecessorIAR;
  }

  @JsonProperty("predecessorIAR")
  public void setPredecessorIAR(String predecessorIAR) {
    this.predecessorIAR = predecessorIAR;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() instead of using instanceof means an instance of any subclass never
    // equals a NonOapcInfo, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NonOapcInfo nonOapcInfo = (NonOapcInfo) o;
    return Objects.equals(this.startOperatingDate, nonOapcInfo.startOperatingDate) &&
        Objects.equals(this.endOperatingDate, nonOapcInfo.endOperatingDate) &&
        Objects.equals(this.predecessorIAR, nonOapcInfo.predecessorIAR);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects always share a hash.
    return Objects.hash(startOperatingDate, endOperatingDate, predecessorIAR);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NonOapcInfo {\n");
    sb.append("    startOperatingDate: ").append(toIndentedString(startOperatingDate)).append("\n");
    sb.append("    endOperatingDate: ").append(toIndentedString(endOperatingDate)).append("\n");
    sb.append("    predecessorIAR: ").append(toIndentedString(predecessorIAR)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Shifts continuation lines four spaces, so a value "x\ny" comes out as "x\n    y" and
    // multi-line values stay under their label.
    return o.toString().replace("\n", "\n    ");
  }
}
