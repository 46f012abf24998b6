/*
 * Immutable location with a geometry type, a projection name and coordinates kept as strings.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

public record AltitudeGeographicLocation(AltitudeGeometryType type, String projection, String x, String y) {
}
