package com.dornedor.ext.api.client.dolist.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Message object of a sending: names the DoList template under the JSON key Name.
 */
public class DolistEmailMessage {

	@JsonProperty("Name")
	private String name;

	public DolistEmailMessage() {
	}

	public DolistEmailMessage(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
