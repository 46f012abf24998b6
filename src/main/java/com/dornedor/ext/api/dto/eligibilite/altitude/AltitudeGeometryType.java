/*
 * Geometry kinds for a location; POINT is the only constant.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

public enum AltitudeGeometryType {
    POINT
}
