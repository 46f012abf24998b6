/*
 * Holds a postal address from Altitude: reference codes, postcode, street number and suffix, and a
 * nested geographic location. Jackson binds each JSON key to the matching Of method through its
 * JsonProperty name. Each of these methods stores the value and returns this for chaining. Getters
 * drive serialization, and with no inclusion rule here null fields are written as null unless the
 * mapper is configured otherwise. Equality, hashing and toString cover all eight fields and reach
 * into the location's own implementations.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Adresse postale renvoyée par l'API Altitude.
 */
public final class AltitudeAddress {

    /**
     * The reference and code fields are kept as opaque strings, with no format checks applied on
     * read or write.
     */
    private String banReference;
    private String hexacleReference;
    private String inseeCode;
    private String rivoliCode;
    private String postcode;
    private String streetNumber;
    /**
     * The suffix is stored apart from streetNumber; nothing here joins the two.
     */
    private String streetNumberSuffix;
    /**
     * The nested location is read as its own object through locationOf and may be null when the
     * key is absent.
     */
    private AltitudeGeographicLocation location;

    public String getBanReference() {
        return banReference;
    }

    /**
     * Returns this, so calls such as new AltitudeAddress().postcodeOf(p).streetNumberOf(n) build
     * one instance step by step.
     */
    @JsonProperty("banReference")
    public AltitudeAddress banReferenceOf(String banReference) {
        this.banReference = banReference;
        return this;
    }

    public String getHexacleReference() {
        return hexacleReference;
    }

    @JsonProperty("hexacleReference")
    public AltitudeAddress hexacleReferenceOf(String hexacleReference) {
        this.hexacleReference = hexacleReference;
        return this;
    }

    public String getInseeCode() {
        return inseeCode;
    }

    @JsonProperty("inseeCode")
    public AltitudeAddress inseeCodeOf(String inseeCode) {
        this.inseeCode = inseeCode;
        return this;
    }

    public String getRivoliCode() {
        return rivoliCode;
    }

    @JsonProperty("rivoliCode")
    public AltitudeAddress rivoliCodeOf(String rivoliCode) {
        this.rivoliCode = rivoliCode;
        return this;
    }

    public String getPostcode() {
        return postcode;
    }

    @JsonProperty("postcode")
    public AltitudeAddress postcodeOf(String postcode) {
        this.postcode = postcode;
        return this;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    @JsonProperty("streetNumber")
    public AltitudeAddress streetNumberOf(String streetNumber) {
        this.streetNumber = streetNumber;
        return this;
    }

    public String getStreetNumberSuffix() {
        return streetNumberSuffix;
    }

    @JsonProperty("streetNumberSuffix")
    public AltitudeAddress streetNumberSuffixOf(String streetNumberSuffix) {
        this.streetNumberSuffix = streetNumberSuffix;
        return this;
    }

    public AltitudeGeographicLocation getLocation() {
        return location;
    }

    /**
     * Stores the given object itself, so later changes made through that object's own Of methods
     * show up here.
     */
    @JsonProperty("location")
    public AltitudeAddress locationOf(AltitudeGeographicLocation location) {
        this.location = location;
        return this;
    }

    /**
     * Location equality depends on AltitudeGeographicLocation.equals, so two addresses match only
     * when their coordinates match field by field.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AltitudeAddress that)) {
            return false;
        }
        return Objects.equals(banReference, that.banReference)
                && Objects.equals(hexacleReference, that.hexacleReference)
                && Objects.equals(inseeCode, that.inseeCode)
                && Objects.equals(rivoliCode, that.rivoliCode)
                && Objects.equals(postcode, that.postcode)
                && Objects.equals(streetNumber, that.streetNumber)
                && Objects.equals(streetNumberSuffix, that.streetNumberSuffix)
                && Objects.equals(location, that.location);
    }

    /**
     * Uses the same eight fields as equals, in the same order, including the location's hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                banReference,
                hexacleReference,
                inseeCode,
                rivoliCode,
                postcode,
                streetNumber,
                streetNumberSuffix,
                location
        );
    }

    /**
     * Nests the location's toString output inside the brackets.
     */
    @Override
    public String toString() {
        return "AltitudeAddress["
                + "banReference=" + banReference
                + ", hexacleReference=" + hexacleReference
                + ", inseeCode=" + inseeCode
                + ", rivoliCode=" + rivoliCode
                + ", postcode=" + postcode
                + ", streetNumber=" + streetNumber
                + ", streetNumberSuffix=" + streetNumberSuffix
                + ", location=" + location
                + "]";
    }
}
