/*
 * Seven line status constants; reordering them changes each ordinal().
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

public enum AltitudeLineStatus {
    BROKEN,
    ACTIVE,
    MARKETABLE,
    CONNECTABLE,
    EXISTING,
    NOT_CONNECTABLE,
    UNKNOWN
}
