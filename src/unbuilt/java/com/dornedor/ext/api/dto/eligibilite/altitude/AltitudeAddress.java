/*
 * Immutable address record that combines several reference codes, the postcode, the street number
 * with its suffix, and a nested geographic location.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

public record AltitudeAddress(
        String banReference,
        String hexacleReference,
        String inseeCode,
        String rivoliCode,
        String postcode,
        String streetNumber,
        String streetNumberSuffix,
        AltitudeGeographicLocation location) {
}
