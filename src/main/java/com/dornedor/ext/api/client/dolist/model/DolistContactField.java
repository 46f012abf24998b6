package com.dornedor.ext.api.client.dolist.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One FieldList entry of the contact: the DoList field id and its value. The no-arg constructor
 * lets Jackson build it when reading.
 */
public class DolistContactField {

	@JsonProperty("ID")
	private int id;

	@JsonProperty("Value")
	private String value;

	public DolistContactField() {
	}

	public DolistContactField(int id, String value) {
		this.id = id;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
