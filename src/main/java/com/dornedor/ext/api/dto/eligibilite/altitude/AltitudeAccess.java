/*
 * Describes one access point inside a building: building number, staircase, floor, apartment, PTO
 * reference, SRO and NRO codes, and a line status. Jackson fills it through the methods ending in
 * Of, plus codeSro and codeNro, because their JsonProperty names bind them as setters; each
 * returns this. Getters drive serialization. Only codeSro and codeNro are left out when null.
 * Equality, hashing and text output all cover the same eight fields.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public final class AltitudeAccess {

    private String buildingNumber;
    private String staircase;
    private String floor;
    private String apartment;
    private String ptoReference;
    private String codeSro;
    private String codeNro;
    private AltitudeLineStatus status;

    public String getBuildingNumber() {
        return buildingNumber;
    }

    /**
     * The annotation is what makes Jackson use this non-standard method name as the setter for
     * buildingNumber.
     */
    @JsonProperty("buildingNumber")
    public AltitudeAccess buildingNumberOf(String buildingNumber) {
        this.buildingNumber = buildingNumber;
        return this;
    }

    public String getStaircase() {
        return staircase;
    }

    @JsonProperty("staircase")
    public AltitudeAccess staircaseOf(String staircase) {
        this.staircase = staircase;
        return this;
    }

    public String getFloor() {
        return floor;
    }

    @JsonProperty("floor")
    public AltitudeAccess floorOf(String floor) {
        this.floor = floor;
        return this;
    }

    public String getApartment() {
        return apartment;
    }

    @JsonProperty("apartment")
    public AltitudeAccess apartmentOf(String apartment) {
        this.apartment = apartment;
        return this;
    }

    public String getPtoReference() {
        return ptoReference;
    }

    @JsonProperty("ptoReference")
    public AltitudeAccess ptoReferenceOf(String ptoReference) {
        this.ptoReference = ptoReference;
        return this;
    }

    /**
     * The inclusion rule sits on this getter only, so a null SRO code is omitted while other null
     * fields are still written as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getCodeSro() {
        return codeSro;
    }

    /**
     * Bound by its annotation like the Of methods, even though its name carries no suffix.
     */
    @JsonProperty("codeSro")
    public AltitudeAccess codeSro(String codeSro) {
        this.codeSro = codeSro;
        return this;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getCodeNro() {
        return codeNro;
    }

    @JsonProperty("codeNro")
    public AltitudeAccess codeNro(String codeNro) {
        this.codeNro = codeNro;
        return this;
    }

    public AltitudeLineStatus getStatus() {
        return status;
    }

    @JsonProperty("status")
    public AltitudeAccess statusOf(AltitudeLineStatus status) {
        this.status = status;
        return this;
    }

    /**
     * The class is final, so the instanceof pattern check cannot admit a subclass and equality
     * stays symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any non-AltitudeAccess argument, including null, returns false here.
        if (!(other instanceof AltitudeAccess that)) {
            return false;
        }
        return Objects.equals(buildingNumber, that.buildingNumber)
                && Objects.equals(staircase, that.staircase)
                && Objects.equals(floor, that.floor)
                && Objects.equals(apartment, that.apartment)
                && Objects.equals(ptoReference, that.ptoReference)
                && Objects.equals(codeSro, that.codeSro)
                && Objects.equals(codeNro, that.codeNro)
                && Objects.equals(status, that.status);
    }

    /**
     * Hashes the same eight fields that equals compares, so equal accesses always share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(buildingNumber, staircase, floor, apartment, ptoReference,
                codeSro, codeNro, status);
    }

    /**
     * Prints nulls as "null" and the status through its own toString.
     */
    @Override
    public String toString() {
        return "AltitudeAccess["
                + "buildingNumber=" + buildingNumber
                + ", staircase=" + staircase
                + ", floor=" + floor
                + ", apartment=" + apartment
                + ", ptoReference=" + ptoReference
                + ", codeSro=" + codeSro
                + ", codeNro=" + codeNro
                + ", status=" + status
                + "]";
    }
}
