/*
 * Gathers address search filters and paging settings from HTTP query parameters, each field bound
 * by a JAX-RS @QueryParam of the same name. The size and range limits are Bean Validation
 * annotations, which apply only when a validator runs on this object; the plain setters check
 * nothing, so code that builds criteria by hand can set any value. Every text filter is optional,
 * and getEffectiveLimit supplies the page size to use.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.QueryParam;

public class GeographicSiteSearchCriteria {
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

	@QueryParam("streetName")
	@Size(max = 128)
	private String streetName;

	@QueryParam("streetNrSuffix")
	@Size(max = 16)
	private String streetNrSuffix;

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
	 * Has no upper bound, so any non-negative offset passes validation.
	 */
	@QueryParam("offset")
	@DefaultValue("0")
	@Min(0)
	private int offset;

	/**
	 * Only the length is checked; the sort value itself is passed on as a string.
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

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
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

	public void setXCoordinate(String value) {
		xCoordinate = value;
	}

	public String getYCoordinate() {
		return yCoordinate;
	}

	public void setYCoordinate(String value) {
		yCoordinate = value;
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
	 * Returns 10 only when limit is 0, which validation would reject but setLimit(0) allows; for
	 * example 0 gives 10, 25 gives 25, and a negative value such as -5 is returned unchanged.
	 */
	public int getEffectiveLimit() {
		return limit != 0 ? limit : 10;
	}
}
