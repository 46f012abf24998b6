/*
 * Immutable autocomplete result with a formatted address, reference codes, city and street parts;
 * unknown JSON properties do not make deserialisation fail.
 */
package com.dornedor.ext.api.dto.eligibilite.geopf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public record GeographicAddressAutocompleteResult(
    String formattedPostalAddress,
    String banRef,
    String city,
    String inseeCode,
    String postcode,
    String rivoliCode,
    String streetName,
    String streetNr) {
}
