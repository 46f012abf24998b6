/*
 * Holds a point from Altitude as a geometry type, a projection name and two coordinates, all set
 * through chainable Of methods that Jackson binds by their JsonProperty names. Coordinates stay
 * strings, so equality and hashing compare their text over the four fields.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Coordonnées géographiques renvoyées par l'API Altitude.
 */
public final class AltitudeGeographicLocation {

    private AltitudeGeometryType type;
    private String projection;
    /**
     * Stored as text with no numeric parsing, so "1.0" and "1" count as different values in
     * equals.
     */
    private String x;
    private String y;

    public AltitudeGeometryType getType() {
        return type;
    }

    /**
     * The annotation binds the JSON key "type" to this method during deserialization; it returns
     * this for chaining.
     */
    @JsonProperty("type")
    public AltitudeGeographicLocation typeOf(AltitudeGeometryType type) {
        this.type = type;
        return this;
    }

    public String getProjection() {
        return projection;
    }

    @JsonProperty("projection")
    public AltitudeGeographicLocation projectionOf(String projection) {
        this.projection = projection;
        return this;
    }

    public String getX() {
        return x;
    }

    @JsonProperty("x")
    public AltitudeGeographicLocation xOf(String x) {
        this.x = x;
        return this;
    }

    public String getY() {
        return y;
    }

    @JsonProperty("y")
    public AltitudeGeographicLocation yOf(String y) {
        this.y = y;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AltitudeGeographicLocation that)) {
            return false;
        }
        // All four fields must match, and a null in one object equals only a null in the other.
        return Objects.equals(type, that.type)
                && Objects.equals(projection, that.projection)
                && Objects.equals(x, that.x)
                && Objects.equals(y, that.y);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals uses, keeping the two consistent.
        return Objects.hash(type, projection, x, y);
    }

    @Override
    public String toString() {
        return "AltitudeGeographicLocation["
                + "type=" + type
                + ", projection=" + projection
                + ", x=" + x
                + ", y=" + y
                + "]";
    }
}
