/*
 * Jackson model of one transactional sending, mapped to the JSON names Type, Contact, Message and
 * ScheduleDate. NON_NULL inclusion drops any field left null from the written JSON, so callers set
 * only the parts they need.
 */
package com.dornedor.ext.api.client.dolist.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DolistTransactionalEmailSending {

	@JsonProperty("Type")
	private String type;

	@JsonProperty("Contact")
	private DolistContact contact;

	@JsonProperty("Message")
	private DolistEmailMessage message;

	/**
	 * Kept as a plain string and written as given, with no date formatting or checks here.
	 */
	@JsonProperty("ScheduleDate")
	private String scheduleDate;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public DolistContact getContact() {
		return contact;
	}

	public void setContact(DolistContact contact) {
		this.contact = contact;
	}

	public DolistEmailMessage getMessage() {
		return message;
	}

	public void setMessage(DolistEmailMessage message) {
		this.message = message;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
}
