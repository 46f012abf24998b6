/*
 * Binds an Orange site object: an id and a name, the place read as the extended address type, a
 * list of related parties and the required @type. Jackson builds it through the @type constructor
 * and sets every other member through its setter. Validation cascades into the place and into each
 * related party, and @NotNull on the @type getter rejects a null type.
 */
package com.dornedor.ext.api.dto.eligibilite.orange;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Parent of GeographicSiteBuilding. Unknown JSON fields are skipped.
 */
@JsonTypeName("GeographicSite")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeographicSite {

	/**
	 * Optional; stays null when the key is missing.
	 */
	private String id;
	private String name;
	/**
	 * Read as the extended address, so the Orange codes of the place are kept.
	 */
	private GeographicAddressExtended place;
	/**
	 * Starts empty, so a site without relatedParty yields an empty list, while an explicit JSON
	 * null stores null.
	 */
	@Valid
	private List<@Valid RelatedParty> relatedParty = new ArrayList<>();
	private String atType;

	/**
	 * Default constructor
	 */
	public GeographicSite() {
		super();
	}

	/**
	 * Constructor with mandatory fields
	 */
	@JsonCreator
	public GeographicSite(@JsonProperty(required = true, value = "@type") String atType) {
		// Only @type is set here; id, name and place stay null until Jackson calls their setters.
		this.atType = atType;
	}

	@JsonProperty("id")
	public String getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(String id) {
		this.id = id;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@Valid
	@JsonProperty("place")
	public GeographicAddressExtended getPlace() {
		// May be null when the JSON has no place; @Valid skips a null value.
		return place;
	}

	@JsonProperty("place")
	public void setPlace(GeographicAddressExtended place) {
		this.place = place;
	}

	@Valid
	@JsonProperty("relatedParty")
	public List<@Valid RelatedParty> getRelatedParty() {
		// Returns the stored list itself, so changes made by a caller show up in this site.
		return relatedParty;
	}

	@JsonProperty("relatedParty")
	public void setRelatedParty(List<@Valid RelatedParty> relatedParty) {
		this.relatedParty = relatedParty;
	}

	@NotNull
	@JsonProperty(required = true, value = "@type")
	public String getAtType() {
		return atType;
	}

	@JsonProperty(required = true, value = "@type")
	public void setAtType(String atType) {
		this.atType = atType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		GeographicSite geographicSite = (GeographicSite) o;
		// The place and the related parties take part, so equality also depends on the equals
		// methods of those types.
		return Objects.equals(this.id, geographicSite.id) &&
				Objects.equals(this.name, geographicSite.name) &&
				Objects.equals(this.place, geographicSite.place) &&
				Objects.equals(this.relatedParty, geographicSite.relatedParty) &&
				Objects.equals(this.atType, geographicSite.atType);
	}

	@Override
	public int hashCode() {
		// The same five fields as equals, so equal sites hash alike.
		return Objects.hash(id, name, place, relatedParty, atType);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GeographicSite {\n");
		sb.append("    id: ").append(toIndentedString(id)).append("\n");
		sb.append("    name: ").append(toIndentedString(name)).append("\n");
		// The nested place output is indented one level by toIndentedString, so its lines line up
		// under this field.
		sb.append("    place: ").append(toIndentedString(place)).append("\n");
		sb.append("    relatedParty: ").append(toIndentedString(relatedParty)).append("\n");
		sb.append("    atType: ").append(toIndentedString(atType)).append("\n");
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
		return o.toString().replace("\n", "\n    ");
	}

}
