/*
 * Mutable bean whose annotated fields JAX-RS fills from same-named query parameters when it is
 * injected as a parameter bean, and which Bean Validation bounds by length and range. Every search
 * field is an optional string; only limit and offset have defaults, 10 and 0. The setters do no
 * checking, so bounds hold only after validation, and getEffectiveLimit gives the page size with a
 * fallback for zero.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.QueryParam;

public class GeographicSiteSearchCriteria {

    /**
     * Each Size bound applies only to a non-null value; a missing parameter stays null and passes.
     */
    @QueryParam("name")
    @Size(max = 128)
    private String name;

    @QueryParam("hexacleCode")
    @Size(max = 32)
    private String hexacleCode;

    @QueryParam("hexacleStreetCode")
    @Size(max = 32)
    private String hexacleStreetCode;

    @QueryParam("inseeCode")
    @Size(max = 16)
    private String inseeCode;

    @QueryParam("postcode")
    @Size(max = 16)
    private String postcode;

    @QueryParam("rivoliCode")
    @Size(max = 32)
    private String rivoliCode;

    @QueryParam("streetNr")
    @Size(max = 16)
    private String streetNr;

    @QueryParam("streetNrSuffix")
    @Size(max = 16)
    private String streetNrSuffix;

    /**
     * The coordinates are strings bounded only by length; nothing here checks that they are
     * numeric.
     */
    @QueryParam("xCoordinate")
    @Size(max = 32)
    private String xCoordinate;

    @QueryParam("yCoordinate")
    @Size(max = 32)
    private String yCoordinate;

    @QueryParam("projectionType")
    @Size(max = 32)
    private String projectionType;

    @QueryParam("banRef")
    @Size(max = 64)
    private String banRef;

    @QueryParam("limit")
    @DefaultValue("10")
    @Min(1)
    @Max(100)
    private int limit = 10;

    /**
     * Defaults to 0, and a negative value fails Min(0) on validation; there is no upper bound.
     */
    @QueryParam("offset")
    @DefaultValue("0")
    @Min(0)
    private int offset;

    /**
     * Free-form sort expression of up to 64 characters; its format is not checked here.
     */
    @QueryParam("sort")
    @Size(max = 64)
    private String sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHexacleCode() {
        return hexacleCode;
    }

    public void setHexacleCode(String hexacleCode) {
        this.hexacleCode = hexacleCode;
    }

    public String getHexacleStreetCode() {
        return hexacleStreetCode;
    }

    public void setHexacleStreetCode(String hexacleStreetCode) {
        this.hexacleStreetCode = hexacleStreetCode;
    }

    public String getInseeCode() {
        return inseeCode;
    }

    public void setInseeCode(String inseeCode) {
        this.inseeCode = inseeCode;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getRivoliCode() {
        return rivoliCode;
    }

    public void setRivoliCode(String rivoliCode) {
        this.rivoliCode = rivoliCode;
    }

    public String getStreetNr() {
        return streetNr;
    }

    public void setStreetNr(String streetNr) {
        this.streetNr = streetNr;
    }

    public String getStreetNrSuffix() {
        return streetNrSuffix;
    }

    public void setStreetNrSuffix(String streetNrSuffix) {
        this.streetNrSuffix = streetNrSuffix;
    }

    public String getXCoordinate() {
        return xCoordinate;
    }

    public void setXCoordinate(String xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public String getYCoordinate() {
        return yCoordinate;
    }

    public void setYCoordinate(String yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public String getProjectionType() {
        return projectionType;
    }

    public void setProjectionType(String projectionType) {
        this.projectionType = projectionType;
    }

    public String getBanRef() {
        return banRef;
    }

    public void setBanRef(String banRef) {
        this.banRef = banRef;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Stores any int as given; only a later validation enforces the range 1 to 100.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns limit, but replaces only zero with 10: limit=0 gives 10, limit=25 gives 25, and
     * limit=-5 gives -5.
     */
    public int getEffectiveLimit() {
        return limit != 0 ? limit : 10;
    }
}
