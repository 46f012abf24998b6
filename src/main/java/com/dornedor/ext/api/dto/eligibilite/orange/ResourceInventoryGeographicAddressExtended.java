/*
 * Adds five optional string codes (inseeCode, hexacleCode, hexacleStreetCode, rivoliCode, banRef)
 * to the fields inherited from ResourceInventoryGeographicAddress, read and written as JSON by
 * Jackson. The only required input is the "@type" value. The annotated creator passes it to the
 * parent constructor, and the five codes arrive afterwards through the annotated setters, staying
 * null when absent. Each code also has a fluent method that returns this for chaining. equals,
 * hashCode and toString combine these codes with the parent's versions, so both levels take part
 * in comparison and printing.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Registers the type name this class carries in polymorphic JSON, and lets unknown keys be skipped
 * rather than fail reading.
 */
@JsonTypeName("ResourceInventory_GeographicAddressExtended")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourceInventoryGeographicAddressExtended extends ResourceInventoryGeographicAddress  {
  
  /**
   * None of the five codes is checked for format; any string, empty or null included, is stored
   * exactly as given.
   */
  private String inseeCode;

  private String hexacleCode;

  private String hexacleStreetCode;

  private String rivoliCode;

  private String banRef;

  /**
   * Default constructor 
   */
  public ResourceInventoryGeographicAddressExtended() {
    // Leaves the five codes null and lets the parent's no-argument constructor handle the
    // inherited fields.
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public ResourceInventoryGeographicAddressExtended(@JsonProperty(required = true, value = "@type") String atType) {
    // The "@type" value is stored by the parent, not here; because Jackson builds instances
    // through this constructor, JSON without "@type" cannot produce an instance.
    super(atType);
  }

  /**
   * Fluent setter with the same effect as setInseeCode, except that it returns this; the other
   * four code methods follow the same pattern.
   */
  public ResourceInventoryGeographicAddressExtended inseeCode(String inseeCode) {
    this.inseeCode = inseeCode;
    return this;
  }

  /**
   * Get inseeCode
   * @return inseeCode
  */
  
  @JsonProperty("inseeCode")
  public String getInseeCode() {
    return inseeCode;
  }

  @JsonProperty("inseeCode")
  public void setInseeCode(String inseeCode) {
    this.inseeCode = inseeCode;
  }

  public ResourceInventoryGeographicAddressExtended hexacleCode(String hexacleCode) {
    this.hexacleCode = hexacleCode;
    return this;
  }

  /**
   * Get hexacleCode
   * @return hexacleCode
  */
  
  @JsonProperty("hexacleCode")
  public String getHexacleCode() {
    return hexacleCode;
  }

  @JsonProperty("hexacleCode")
  public void setHexacleCode(String hexacleCode) {
    this.hexacleCode = hexacleCode;
  }

  public ResourceInventoryGeographicAddressExtended hexacleStreetCode(String hexacleStreetCode) {
    this.hexacleStreetCode = hexacleStreetCode;
    return this;
  }

  /**
   * Get hexacleStreetCode
   * @return hexacleStreetCode
  */
  
  @JsonProperty("hexacleStreetCode")
  public String getHexacleStreetCode() {
    return hexacleStreetCode;
  }

  @JsonProperty("hexacleStreetCode")
  public void setHexacleStreetCode(String hexacleStreetCode) {
    this.hexacleStreetCode = hexacleStreetCode;
  }

  public ResourceInventoryGeographicAddressExtended rivoliCode(String rivoliCode) {
    this.rivoliCode = rivoliCode;
    return this;
  }

  /**
   * Get rivoliCode
   * @return rivoliCode
  */
  
  @JsonProperty("rivoliCode")
  public String getRivoliCode() {
    return rivoliCode;
  }

  @JsonProperty("rivoliCode")
  public void setRivoliCode(String rivoliCode) {
    this.rivoliCode = rivoliCode;
  }

  public ResourceInventoryGeographicAddressExtended banRef(String banRef) {
    this.banRef = banRef;
    return this;
  }

  /**
   * Get banRef
   * @return banRef
  */
  
  @JsonProperty("banRef")
  public String getBanRef() {
    return banRef;
  }

  @JsonProperty("banRef")
  public void setBanRef(String banRef) {
    this.banRef = banRef;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so this never equals a plain parent instance or another
    // subclass, even when the shared fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourceInventoryGeographicAddressExtended resourceInventoryGeographicAddressExtended = (ResourceInventoryGeographicAddressExtended) o;
    // The own codes are compared first; super.equals(o) then checks the inherited fields, so true
    // needs both levels to match.
    return Objects.equals(this.inseeCode, resourceInventoryGeographicAddressExtended.inseeCode) &&
        Objects.equals(this.hexacleCode, resourceInventoryGeographicAddressExtended.hexacleCode) &&
        Objects.equals(this.hexacleStreetCode, resourceInventoryGeographicAddressExtended.hexacleStreetCode) &&
        Objects.equals(this.rivoliCode, resourceInventoryGeographicAddressExtended.rivoliCode) &&
        Objects.equals(this.banRef, resourceInventoryGeographicAddressExtended.banRef) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // super.hashCode() is folded in as a sixth value, keeping the hash consistent with equals,
    // which also consults the parent.
    return Objects.hash(inseeCode, hexacleCode, hexacleStreetCode, rivoliCode, banRef, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ResourceInventoryGeographicAddressExtended {\n");
    // The parent's text is nested as the first block; toIndentedString shifts its inner lines four
    // spaces so they sit inside this class's braces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    inseeCode: ").append(toIndentedString(inseeCode)).append("\n");
    sb.append("    hexacleCode: ").append(toIndentedString(hexacleCode)).append("\n");
    sb.append("    hexacleStreetCode: ").append(toIndentedString(hexacleStreetCode)).append("\n");
    sb.append("    rivoliCode: ").append(toIndentedString(rivoliCode)).append("\n");
    sb.append("    banRef: ").append(toIndentedString(banRef)).append("\n");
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
    // Indents each line break of a nested value by four spaces; a null value is printed as null.
    return o.toString().replace("\n", "\n    ");
  }
}
