package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Location of a street number (StreetNumberType.geographicLocation). No code reads its content,
 * so no field is bound; unknown JSON properties are ignored.
 */
@JsonTypeName("GeographicCoordinates")
@JsonIgnoreProperties(ignoreUnknown = true)

public class GeographicCoordinates  {

  @Override
  public boolean equals(Object o) {
    return this == o || o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return GeographicCoordinates.class.hashCode();
  }

  @Override
  public String toString() {
    return "class GeographicCoordinates {\n}";
  }
}
