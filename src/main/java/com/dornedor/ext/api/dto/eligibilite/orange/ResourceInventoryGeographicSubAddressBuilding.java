package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Subtype that both "@type" values of ResourceInventoryGeographicSubAddress resolve to. It adds
 * no field; buildingName, levelNumber and subUnit are inherited.
 */
@JsonTypeName("ResourceInventory_GeographicSubAddressBuilding")
@JsonIgnoreProperties(ignoreUnknown = true)

public class ResourceInventoryGeographicSubAddressBuilding extends ResourceInventoryGeographicSubAddress  {

  /**
   * Default constructor
   */
  public ResourceInventoryGeographicSubAddressBuilding() {
    super();
  }

  /**
   * Constructor with only required parameters
   */
  @JsonCreator
  public ResourceInventoryGeographicSubAddressBuilding(@JsonProperty(required = true, value = "levelNumber") String levelNumber, @JsonProperty(required = true, value = "levelType") String levelType, @JsonProperty(required = true, value = "@type") String atType) {
    super(levelNumber, levelType, atType);
  }
}
