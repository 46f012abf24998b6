/*
 * Immutable record of one access: building, staircase, floor, apartment, PTO reference and line
 * status.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

public record AltitudeAccess(
        String buildingNumber,
        String staircase,
        String floor,
        String apartment,
        String ptoReference,
        AltitudeLineStatus status) {
}
