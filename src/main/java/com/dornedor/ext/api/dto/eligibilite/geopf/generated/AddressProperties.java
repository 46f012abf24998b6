/*
 * Holds the properties object of one address search feature. Jackson binds it through the
 * annotated getters and setters, each mapped to the JSON key of the same name. Every field is
 * optional and stays null when its key is absent. Coordinates are read as BigDecimal, so the
 * decimal text is kept without binary rounding.
 */
package com.dornedor.ext.api.dto.eligibilite.geopf.generated;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Properties of a Géoplateforme address feature. Other members (score, context, ...) are ignored.
 */
@JsonTypeName("AddressProperties")
@JsonIgnoreProperties(ignoreUnknown = true)

public class AddressProperties  {
  private String label;
  private String housenumber;
  private String id;
  private String city;
  /**
   * Kept as a string, as the postcode is, so codes with a leading zero such as "01000" are not
   * turned into numbers.
   */
  private String citycode;
  private String postcode;
  private String street;
  /**
   * Null when the feature has no x; the value is taken exactly as written in the JSON.
   */
  private BigDecimal x;
  private BigDecimal y;

  /**
   * Full address label, e.g. "12 Rue de la Paix 75002 Paris".
   */
  @JsonProperty("label")
  public String getLabel() {
    return label;
  }

  @JsonProperty("label")
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * House number with its suffix, e.g. "12bis".
   */
  @JsonProperty("housenumber")
  public String getHousenumber() {
    return housenumber;
  }

  @JsonProperty("housenumber")
  public void setHousenumber(String housenumber) {
    this.housenumber = housenumber;
  }

  /**
   * BAN id, "<insee>_<rivoli>_<number>[...]".
   */
  @JsonProperty("id")
  public String getId() {
    return id;
  }

  @JsonProperty("id")
  public void setId(String id) {
    this.id = id;
  }

  @JsonProperty("city")
  public String getCity() {
    return city;
  }

  @JsonProperty("city")
  public void setCity(String city) {
    this.city = city;
  }

  /**
   * INSEE code of the city.
   */
  @JsonProperty("citycode")
  public String getCitycode() {
    return citycode;
  }

  @JsonProperty("citycode")
  public void setCitycode(String citycode) {
    this.citycode = citycode;
  }

  @JsonProperty("postcode")
  public String getPostcode() {
    return postcode;
  }

  @JsonProperty("postcode")
  public void setPostcode(String postcode) {
    this.postcode = postcode;
  }

  @JsonProperty("street")
  public String getStreet() {
    return street;
  }

  @JsonProperty("street")
  public void setStreet(String street) {
    this.street = street;
  }

  /**
   * Lambert-93 (RGF93) easting.
   */
  @JsonProperty("x")
  public BigDecimal getX() {
    return x;
  }

  @JsonProperty("x")
  public void setX(BigDecimal x) {
    this.x = x;
  }

  /**
   * Lambert-93 (RGF93) northing.
   */
  @JsonProperty("y")
  public BigDecimal getY() {
    return y;
  }

  @JsonProperty("y")
  public void setY(BigDecimal y) {
    this.y = y;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddressProperties addressProperties = (AddressProperties) o;
    // getClass is compared rather than instanceof, so a subclass instance is never equal to this
    // class. BigDecimal.equals also compares scale, so x values of 1.0 and 1.00 make two otherwise
    // identical objects unequal.
    return Objects.equals(this.label, addressProperties.label) &&
        Objects.equals(this.housenumber, addressProperties.housenumber) &&
        Objects.equals(this.id, addressProperties.id) &&
        Objects.equals(this.city, addressProperties.city) &&
        Objects.equals(this.citycode, addressProperties.citycode) &&
        Objects.equals(this.postcode, addressProperties.postcode) &&
        Objects.equals(this.street, addressProperties.street) &&
        Objects.equals(this.x, addressProperties.x) &&
        Objects.equals(this.y, addressProperties.y);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals, which keeps equal objects on equal hash codes.
    return Objects.hash(label, housenumber, id, city, citycode, postcode, street, x, y);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddressProperties {\n");
    // A null field prints as the word null rather than being left out.
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    housenumber: ").append(toIndentedString(housenumber)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    citycode: ").append(toIndentedString(citycode)).append("\n");
    sb.append("    postcode: ").append(toIndentedString(postcode)).append("\n");
    sb.append("    street: ").append(toIndentedString(street)).append("\n");
    sb.append("    x: ").append(toIndentedString(x)).append("\n");
    sb.append("    y: ").append(toIndentedString(y)).append("\n");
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
    // Only line breaks after the first are indented, so "a\nb" becomes "a\n    b" when nested
    // inside a parent's output.
    return o.toString().replace("\n", "\n    ");
  }
}
