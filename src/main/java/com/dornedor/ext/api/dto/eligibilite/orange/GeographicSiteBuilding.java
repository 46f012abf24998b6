/*
 * Holds a JSON building-site record that extends GeographicSite with ten more fields: strings,
 * boxed flags, a housing-unit count and two dates kept as raw strings. Jackson constructs it
 * through the annotated constructor, which needs the count, the isPtoRefMandatoryForOrder flag and
 * "@type". Jackson then fills the remaining fields through setters and ignores unknown properties.
 * Fluent methods set one field and return the same object for chaining. equals, hashCode and
 * toString merge these fields with the parent's results.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * The type name identifies this subtype to Jackson where the parent hierarchy carries type
 * information. With ignoreUnknown, extra JSON fields are skipped instead of raising an error.
 */
@JsonTypeName("GeographicSiteBuilding")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicSiteBuilding extends GeographicSite {

	private String orangeSiteRef;
	private String siteStatus;
	private Integer numberOfHousingUnits;
	/**
	 * Boxed flags and counts can be null, which is distinct from false or zero. equals compares
	 * null as its own value, and toString prints it as "null".
	 */
	private Boolean isSiteInfoAvailable;
	/**
	 * Both date fields hold the JSON text exactly as received. Nothing in this class parses or
	 * checks their format.
	 */
	private String orderAcceptanceStartDate;
	private String commercialOperationStartDate;
	private Boolean isPtoRefMandatoryForOrder;
	private String buildingStatusByPb;
	private String infraFTTE;
	private Boolean hasLongConnection;

	/**
	 * Default constructor
	 */
	public GeographicSiteBuilding() {
		// Leaves the count and the flag null. An object built this way fails the @NotNull checks
		// on their getters until both are set.
		super();
	}

	/**
	 * Constructor with mandatory fields
	 *
	 */
	@JsonCreator
	public GeographicSiteBuilding(
			@JsonProperty(required = true, value = "numberOfHousingUnits") Integer numberOfHousingUnits,
			@JsonProperty(required = true, value = "isPtoRefMandatoryForOrder") Boolean isPtoRefMandatoryForOrder,
			@JsonProperty(required = true, value = "@type") String atType) {
		// Only "@type" goes to the parent; this class keeps the other two values. Jackson rejects
		// JSON that lacks any of the three properties. An explicit null still counts as present
		// and leaves the field null.
		super(atType);
		this.numberOfHousingUnits = numberOfHousingUnits;
		this.isPtoRefMandatoryForOrder = isPtoRefMandatoryForOrder;
	}

	public GeographicSiteBuilding orangeSiteRef(String orangeSiteRef) {
		this.orangeSiteRef = orangeSiteRef;
		return this;
	}

	@JsonProperty("orangeSiteRef")
	public String getOrangeSiteRef() {
		return orangeSiteRef;
	}

	@JsonProperty("orangeSiteRef")
	public void setOrangeSiteRef(String orangeSiteRef) {
		this.orangeSiteRef = orangeSiteRef;
	}

	public GeographicSiteBuilding siteStatus(String siteStatus) {
		this.siteStatus = siteStatus;
		return this;
	}

	@JsonProperty("siteStatus")
	public String getSiteStatus() {
		return siteStatus;
	}

	@JsonProperty("siteStatus")
	public void setSiteStatus(String siteStatus) {
		this.siteStatus = siteStatus;
	}

	public GeographicSiteBuilding numberOfHousingUnits(Integer numberOfHousingUnits) {
		this.numberOfHousingUnits = numberOfHousingUnits;
		return this;
	}

	@NotNull
	@JsonProperty(required = true, value = "numberOfHousingUnits")
	public Integer getNumberOfHousingUnits() {
		return numberOfHousingUnits;
	}

	/**
	 * On the setter, required is property metadata only. The presence check on input is done
	 * through the matching creator parameter.
	 */
	@JsonProperty(required = true, value = "numberOfHousingUnits")
	public void setNumberOfHousingUnits(Integer numberOfHousingUnits) {
		this.numberOfHousingUnits = numberOfHousingUnits;
	}

	public GeographicSiteBuilding isSiteInfoAvailable(Boolean isSiteInfoAvailable) {
		this.isSiteInfoAvailable = isSiteInfoAvailable;
		return this;
	}

	@JsonProperty("isSiteInfoAvailable")
	public Boolean getIsSiteInfoAvailable() {
		return isSiteInfoAvailable;
	}

	@JsonProperty("isSiteInfoAvailable")
	public void setIsSiteInfoAvailable(Boolean isSiteInfoAvailable) {
		this.isSiteInfoAvailable = isSiteInfoAvailable;
	}

	public GeographicSiteBuilding orderAcceptanceStartDate(String orderAcceptanceStartDate) {
		this.orderAcceptanceStartDate = orderAcceptanceStartDate;
		return this;
	}

	@JsonProperty("orderAcceptanceStartDate")
	public String getOrderAcceptanceStartDate() {
		return orderAcceptanceStartDate;
	}

	@JsonProperty("orderAcceptanceStartDate")
	public void setOrderAcceptanceStartDate(String orderAcceptanceStartDate) {
		this.orderAcceptanceStartDate = orderAcceptanceStartDate;
	}

	public GeographicSiteBuilding commercialOperationStartDate(String commercialOperationStartDate) {
		this.commercialOperationStartDate = commercialOperationStartDate;
		return this;
	}

	@JsonProperty("commercialOperationStartDate")
	public String getCommercialOperationStartDate() {
		return commercialOperationStartDate;
	}

	@JsonProperty("commercialOperationStartDate")
	public void setCommercialOperationStartDate(String commercialOperationStartDate) {
		this.commercialOperationStartDate = commercialOperationStartDate;
	}

	public GeographicSiteBuilding isPtoRefMandatoryForOrder(Boolean isPtoRefMandatoryForOrder) {
		this.isPtoRefMandatoryForOrder = isPtoRefMandatoryForOrder;
		return this;
	}

	/**
	 * The same rule as for the housing-unit count applies: the setters allow null, and validation
	 * rejects it.
	 */
	@NotNull
	@JsonProperty(required = true, value = "isPtoRefMandatoryForOrder")
	public Boolean getIsPtoRefMandatoryForOrder() {
		return isPtoRefMandatoryForOrder;
	}

	@JsonProperty(required = true, value = "isPtoRefMandatoryForOrder")
	public void setIsPtoRefMandatoryForOrder(Boolean isPtoRefMandatoryForOrder) {
		this.isPtoRefMandatoryForOrder = isPtoRefMandatoryForOrder;
	}

	public GeographicSiteBuilding buildingStatusByPb(String buildingStatusByPb) {
		this.buildingStatusByPb = buildingStatusByPb;
		return this;
	}

	@JsonProperty("buildingStatusByPb")
	public String getBuildingStatusByPb() {
		return buildingStatusByPb;
	}

	@JsonProperty("buildingStatusByPb")
	public void setBuildingStatusByPb(String buildingStatusByPb) {
		this.buildingStatusByPb = buildingStatusByPb;
	}

	public GeographicSiteBuilding infraFTTE(String infraFTTE) {
		this.infraFTTE = infraFTTE;
		return this;
	}

	@JsonProperty("infraFTTE")
	public String getInfraFTTE() {
		return infraFTTE;
	}

	@JsonProperty("infraFTTE")
	public void setInfraFTTE(String infraFTTE) {
		this.infraFTTE = infraFTTE;
	}

	public GeographicSiteBuilding hasLongConnection(Boolean hasLongConnection) {
		this.hasLongConnection = hasLongConnection;
		return this;
	}

	@JsonProperty("hasLongConnection")
	public Boolean getHasLongConnection() {
		return hasLongConnection;
	}

	@JsonProperty("hasLongConnection")
	public void setHasLongConnection(Boolean hasLongConnection) {
		this.hasLongConnection = hasLongConnection;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Exact class matching means a plain GeographicSite never equals a building, and the
		// reverse holds too.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GeographicSiteBuilding geographicSiteBuilding = (GeographicSiteBuilding) o;
		// All ten fields must match null-safely before the parent's state is compared. For
		// example, isSiteInfoAvailable null on one object and false on the other makes the two
		// unequal.
		return Objects.equals(this.orangeSiteRef, geographicSiteBuilding.orangeSiteRef) &&
				Objects.equals(this.siteStatus, geographicSiteBuilding.siteStatus) &&
				Objects.equals(this.numberOfHousingUnits, geographicSiteBuilding.numberOfHousingUnits) &&
				Objects.equals(this.isSiteInfoAvailable, geographicSiteBuilding.isSiteInfoAvailable) &&
				Objects.equals(this.orderAcceptanceStartDate, geographicSiteBuilding.orderAcceptanceStartDate) &&
				Objects.equals(this.commercialOperationStartDate, geographicSiteBuilding.commercialOperationStartDate) &&
				Objects.equals(this.isPtoRefMandatoryForOrder, geographicSiteBuilding.isPtoRefMandatoryForOrder) &&
				Objects.equals(this.buildingStatusByPb, geographicSiteBuilding.buildingStatusByPb) &&
				Objects.equals(this.infraFTTE, geographicSiteBuilding.infraFTTE) &&
				Objects.equals(this.hasLongConnection, geographicSiteBuilding.hasLongConnection) &&
				super.equals(o);
	}

	@Override
	public int hashCode() {
		// super.hashCode is folded in, so objects that are equal under equals, including their
		// parent fields, hash alike.
		return Objects.hash(orangeSiteRef, siteStatus, numberOfHousingUnits, isSiteInfoAvailable, orderAcceptanceStartDate, commercialOperationStartDate, isPtoRefMandatoryForOrder, buildingStatusByPb, infraFTTE, hasLongConnection, super.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicSiteBuilding {\n");
		// The parent's multi-line output is nested as the first entry. toIndentedString pushes its
		// inner lines four spaces deeper so they sit inside this block.
		sb.append("    ").append(toIndentedString(super.toString())).append("\n");
		sb.append("    orangeSiteRef: ").append(toIndentedString(orangeSiteRef)).append("\n");
		sb.append("    siteStatus: ").append(toIndentedString(siteStatus)).append("\n");
		sb.append("    numberOfHousingUnits: ").append(toIndentedString(numberOfHousingUnits)).append("\n");
		sb.append("    isSiteInfoAvailable: ").append(toIndentedString(isSiteInfoAvailable)).append("\n");
		sb.append("    orderAcceptanceStartDate: ").append(toIndentedString(orderAcceptanceStartDate)).append("\n");
		sb.append("    commercialOperationStartDate: ").append(toIndentedString(commercialOperationStartDate)).append("\n");
		sb.append("    isPtoRefMandatoryForOrder: ").append(toIndentedString(isPtoRefMandatoryForOrder)).append("\n");
		sb.append("    buildingStatusByPb: ").append(toIndentedString(buildingStatusByPb)).append("\n");
		sb.append("    infraFTTE: ").append(toIndentedString(infraFTTE)).append("\n");
		sb.append("    hasLongConnection: ").append(toIndentedString(hasLongConnection)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces (except the first line).
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		// Every newline gains four spaces, so a nested "x {\n    k: v\n}" ends up with its field
		// line at eight spaces and its closing brace at four. A null value prints as "null".
		return o.toString().replace("\n", "\n    ");
	}

}
