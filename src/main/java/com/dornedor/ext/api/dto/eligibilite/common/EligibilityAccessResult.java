/*
 * Holds one eligibility access entry as eleven nullable string fields, filled either by Jackson
 * through the annotated fluent setters or by callers chaining those setters, since each returns
 * the same instance. Getters return the stored values with no defaulting, so a property missing
 * from the JSON stays null. Equality, hashing and toString all cover the same eleven fields, so
 * two entries with identical values compare equal and collapse into one in hash-based sets.
 * Instances are mutable and not synchronized.
 */
package com.dornedor.ext.api.dto.eligibilite.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Declared final, so the instanceof test in equals cannot be made asymmetric by a subclass that
 * adds fields.
 */
public final class EligibilityAccessResult {
	private String pto;
	private String floor;
	private String status;

	private String codeSro;

	private String codeNro;

	private String building;

	private String staircase;

	private String apartment;

	private String codeImmeuble;

	private String operatorCode;

	private String currentCustomer;

	public String getBuilding() {
		return building;
	}

	/**
	 * The annotation makes Jackson bind the "building" property through this method even though
	 * its name does not follow the setX pattern; every other ...Of method here works the same way
	 * for its own property.
	 */
	@JsonProperty("building")
	public EligibilityAccessResult buildingOf(String value) {
		building = value;
		return this;
	}

	public String getStaircase() {
		return staircase;
	}

	@JsonProperty("staircase")
	public EligibilityAccessResult staircaseOf(String value) {
		staircase = value;
		return this;
	}

	public String getFloor() {
		return floor;
	}

	@JsonProperty("floor")
	public EligibilityAccessResult floorOf(String value) {
		floor = value;
		return this;
	}

	public String getApartment() {
		return apartment;
	}

	@JsonProperty("apartment")
	public EligibilityAccessResult apartmentOf(String value) {
		apartment = value;
		return this;
	}

	public String getPto() {
		return pto;
	}

	@JsonProperty("pto")
	public EligibilityAccessResult ptoOf(String value) {
		pto = value;
		return this;
	}

	public String getCodeImmeuble() {
		return codeImmeuble;
	}

	@JsonProperty("codeImmeuble")
	public EligibilityAccessResult codeImmeubleOf(String value) {
		codeImmeuble = value;
		return this;
	}

	public String getCodeSro() {
		return codeSro;
	}

	@JsonProperty("codeSro")
	public EligibilityAccessResult codeSroOf(String value) {
		codeSro = value;
		return this;
	}

	public String getCodeNro() {
		return codeNro;
	}

	@JsonProperty("codeNro")
	public EligibilityAccessResult codeNroOf(String value) {
		codeNro = value;
		return this;
	}

	public String getOperatorCode() {
		return operatorCode;
	}

	@JsonProperty("operatorCode")
	public EligibilityAccessResult operatorCodeOf(String value) {
		operatorCode = value;
		return this;
	}

	public String getStatus() {
		return status;
	}

	@JsonProperty("status")
	public EligibilityAccessResult statusOf(String value) {
		status = value;
		return this;
	}

	public String getCurrentCustomer() {
		return currentCustomer;
	}

	@JsonProperty("currentCustomer")
	public EligibilityAccessResult currentCustomerOf(String value) {
		currentCustomer = value;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Pattern-matching instanceof is false for null, so equals(null) falls through to false;
		// Objects.equals treats two null fields as equal.
		if (o instanceof EligibilityAccessResult that) {
			return Objects.equals(building, that.building) && Objects.equals(staircase, that.staircase)
					&& Objects.equals(floor, that.floor) && Objects.equals(apartment, that.apartment)
					&& Objects.equals(pto, that.pto) && Objects.equals(codeImmeuble, that.codeImmeuble)
					&& Objects.equals(codeSro, that.codeSro) && Objects.equals(codeNro, that.codeNro)
					&& Objects.equals(operatorCode, that.operatorCode) && Objects.equals(status, that.status)
					&& Objects.equals(currentCustomer, that.currentCustomer);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares, which keeps equal objects at equal hash
		// codes; a new field has to be added to equals, hashCode and toString together.
		return Objects.hash(building, staircase, floor, apartment, pto, codeImmeuble, codeSro, codeNro, operatorCode,
				status, currentCustomer);
	}

	@Override
	public String toString() {
		// Null fields are printed as the text "null", so an unset field and an empty string look
		// different in logs.
		return "EligibilityAccessResult[building=" + building
				+ ", staircase=" + staircase
				+ ", floor=" + floor
				+ ", apartment=" + apartment
				+ ", pto=" + pto
				+ ", codeImmeuble=" + codeImmeuble
				+ ", codeSro=" + codeSro
				+ ", codeNro=" + codeNro
				+ ", operatorCode=" + operatorCode
				+ ", status=" + status
				+ ", currentCustomer=" + currentCustomer
				+ "]";
	}
}
