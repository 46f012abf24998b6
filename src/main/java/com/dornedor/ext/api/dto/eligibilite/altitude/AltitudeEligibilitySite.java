/*
 * Models one eligibility site from Altitude: identity and building fields, commercial dates kept
 * as raw strings, an address, and a list of accesses. Jackson fills the object through the
 * JsonProperty-annotated Of methods; each returns this so calls can be chained. accesses is never
 * null: it starts as an empty list and its setter turns null into an empty list and copies any
 * other input. Equality, hashing and toString cover all fourteen fields and reach into the nested
 * address and access objects.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

public final class AltitudeEligibilitySite {

    private String id;
    private String operatorCode;
    private String buildingReference;
    private String buildingStatus;
    /**
     * Boxed so that a missing count stays null and can be told apart from zero.
     */
    private Integer housingCount;
    /**
     * Tri-state: null means the key was absent, which is distinct from false.
     */
    private Boolean siteInformationAvailable;
    /**
     * The date is stored as received, with no parsing, so comparisons on it are textual.
     */
    private String orderAcceptanceStartDate;
    private String commercialOperationStartDate;
    /**
     * A primitive, so a site whose JSON lacks this key reads as false; a JSON null also becomes
     * false unless the mapper is set to fail on null primitives.
     */
    private boolean ptoReferenceRequired;
    private String buildingStatusByPb;
    private String infrastructure;
    /**
     * Boxed like siteInformationAvailable, so null stays distinct from false.
     */
    private Boolean longConnection;
    private AltitudeAddress address;
    /**
     * Starts as an empty immutable list, so getAccesses returns an empty list when the JSON has no
     * accesses key and the setter never runs.
     */
    private List<AltitudeAccess> accesses = List.of();

    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public AltitudeEligibilitySite idOf(String id) {
        this.id = id;
        return this;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    @JsonProperty("operatorCode")
    public AltitudeEligibilitySite operatorCodeOf(String operatorCode) {
        this.operatorCode = operatorCode;
        return this;
    }

    public String getBuildingReference() {
        return buildingReference;
    }

    @JsonProperty("buildingReference")
    public AltitudeEligibilitySite buildingReferenceOf(String buildingReference) {
        this.buildingReference = buildingReference;
        return this;
    }

    public String getBuildingStatus() {
        return buildingStatus;
    }

    @JsonProperty("buildingStatus")
    public AltitudeEligibilitySite buildingStatusOf(String buildingStatus) {
        this.buildingStatus = buildingStatus;
        return this;
    }

    public Integer getHousingCount() {
        return housingCount;
    }

    /**
     * Jackson converts the JSON number to Integer here; a value outside int range makes
     * deserialization fail.
     */
    @JsonProperty("housingCount")
    public AltitudeEligibilitySite housingCountOf(Integer housingCount) {
        this.housingCount = housingCount;
        return this;
    }

    public Boolean getSiteInformationAvailable() {
        return siteInformationAvailable;
    }

    @JsonProperty("siteInformationAvailable")
    public AltitudeEligibilitySite siteInformationAvailableOf(Boolean siteInformationAvailable) {
        this.siteInformationAvailable = siteInformationAvailable;
        return this;
    }

    public String getOrderAcceptanceStartDate() {
        return orderAcceptanceStartDate;
    }

    @JsonProperty("orderAcceptanceStartDate")
    public AltitudeEligibilitySite orderAcceptanceStartDateOf(String orderAcceptanceStartDate) {
        this.orderAcceptanceStartDate = orderAcceptanceStartDate;
        return this;
    }

    public String getCommercialOperationStartDate() {
        return commercialOperationStartDate;
    }

    @JsonProperty("commercialOperationStartDate")
    public AltitudeEligibilitySite commercialOperationStartDateOf(String commercialOperationStartDate) {
        this.commercialOperationStartDate = commercialOperationStartDate;
        return this;
    }

    public boolean isPtoReferenceRequired() {
        return ptoReferenceRequired;
    }

    /**
     * Takes a primitive, so callers cannot pass null; omitting the call leaves the default false.
     */
    @JsonProperty("ptoReferenceRequired")
    public AltitudeEligibilitySite ptoReferenceRequiredOf(boolean ptoReferenceRequired) {
        this.ptoReferenceRequired = ptoReferenceRequired;
        return this;
    }

    public String getBuildingStatusByPb() {
        return buildingStatusByPb;
    }

    @JsonProperty("buildingStatusByPb")
    public AltitudeEligibilitySite buildingStatusByPbOf(String buildingStatusByPb) {
        this.buildingStatusByPb = buildingStatusByPb;
        return this;
    }

    public String getInfrastructure() {
        return infrastructure;
    }

    @JsonProperty("infrastructure")
    public AltitudeEligibilitySite infrastructureOf(String infrastructure) {
        this.infrastructure = infrastructure;
        return this;
    }

    public Boolean getLongConnection() {
        return longConnection;
    }

    @JsonProperty("longConnection")
    public AltitudeEligibilitySite longConnectionOf(Boolean longConnection) {
        this.longConnection = longConnection;
        return this;
    }

    public AltitudeAddress getAddress() {
        return address;
    }

    @JsonProperty("address")
    public AltitudeEligibilitySite addressOf(AltitudeAddress address) {
        this.address = address;
        return this;
    }

    /**
     * Returns the stored list itself, which is unmodifiable, so callers that try to add or remove
     * get UnsupportedOperationException.
     */
    public List<AltitudeAccess> getAccesses() {
        return accesses;
    }

    @JsonProperty("accesses")
    public AltitudeEligibilitySite accessesOf(List<AltitudeAccess> accesses) {
        // List.copyOf takes a snapshot and throws NullPointerException if any element is null, so
        // a JSON array holding a null makes deserialization fail; a null argument gives List.of()
        // instead.
        this.accesses = accesses == null ? List.of() : List.copyOf(accesses);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AltitudeEligibilitySite that)) {
            return false;
        }
        // Objects.equals autoboxes the primitive flag; the access lists compare element by element
        // in order, through AltitudeAccess.equals.
        return Objects.equals(id, that.id)
                && Objects.equals(operatorCode, that.operatorCode)
                && Objects.equals(buildingReference, that.buildingReference)
                && Objects.equals(buildingStatus, that.buildingStatus)
                && Objects.equals(housingCount, that.housingCount)
                && Objects.equals(siteInformationAvailable, that.siteInformationAvailable)
                && Objects.equals(orderAcceptanceStartDate, that.orderAcceptanceStartDate)
                && Objects.equals(commercialOperationStartDate, that.commercialOperationStartDate)
                && Objects.equals(ptoReferenceRequired, that.ptoReferenceRequired)
                && Objects.equals(buildingStatusByPb, that.buildingStatusByPb)
                && Objects.equals(infrastructure, that.infrastructure)
                && Objects.equals(longConnection, that.longConnection)
                && Objects.equals(address, that.address)
                && Objects.equals(accesses, that.accesses);
    }

    @Override
    public int hashCode() {
        // The fourteen values mirror equals; since list hashing depends on order, the same
        // accesses in a different order give a different hash.
        return Objects.hash(
                id,
                operatorCode,
                buildingReference,
                buildingStatus,
                housingCount,
                siteInformationAvailable,
                orderAcceptanceStartDate,
                commercialOperationStartDate,
                ptoReferenceRequired,
                buildingStatusByPb,
                infrastructure,
                longConnection,
                address,
                accesses
        );
    }

    /**
     * The address and each access print through their own toString, so the output nests their
     * bracketed forms.
     */
    @Override
    public String toString() {
        return "AltitudeEligibilitySite["
                + "id=" + id
                + ", operatorCode=" + operatorCode
                + ", buildingReference=" + buildingReference
                + ", buildingStatus=" + buildingStatus
                + ", housingCount=" + housingCount
                + ", siteInformationAvailable=" + siteInformationAvailable
                + ", orderAcceptanceStartDate=" + orderAcceptanceStartDate
                + ", commercialOperationStartDate=" + commercialOperationStartDate
                + ", ptoReferenceRequired=" + ptoReferenceRequired
                + ", buildingStatusByPb=" + buildingStatusByPb
                + ", infrastructure=" + infrastructure
                + ", longConnection=" + longConnection
                + ", address=" + address
                + ", accesses=" + accesses
                + "]";
    }
}
