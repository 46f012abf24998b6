/*
 * Jackson model of a Dolist contact whose field list is read and written under the JSON name
 * "FieldList". The no-argument constructor and setter let Jackson build it when reading.
 */
package com.dornedor.ext.api.client.dolist.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DolistContact {

	@JsonProperty("FieldList")
	private List<DolistContactField> fieldList;

	public DolistContact() {
	}

	public DolistContact(List<DolistContactField> fieldList) {
		this.fieldList = fieldList;
	}

	public List<DolistContactField> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<DolistContactField> fieldList) {
		this.fieldList = fieldList;
	}
}
