/*
 * Immutable search response holding a type string and a list of generated Address features; JSON
 * properties beyond these two are ignored.
 */
package com.dornedor.ext.api.dto.eligibilite.geopf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.Address;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public record GeoPfAddressSearchResponse(String type, List<Address> features) {
}
