/*
 * Mutable bean that receives the fields of an invoice notification as raw strings. Amount and date
 * therefore reach the service exactly as they were sent. The setters accept null or any text, and
 * no format or presence check happens here.
 */
package com.dornedor.ext.api.dto.dolist;

/**
 * Inbound body of an invoice notification. Values are checked and normalized by DoListService;
 * messageName, type and scheduleDate are optional.
 */
public class DolistInvoiceNotificationRequest {

	private String email;
	private String refFacture;
	/**
	 * Kept as text, so a value such as "12,50" binds without error; reading it as a number is left
	 * to the caller.
	 */
	private String montantFacture;
	/**
	 * The date is not parsed here either, so any date format binds.
	 */
	private String dateFacture;
	private String refClient;
	private String messageName;
	private String type;
	/**
	 * Stays null when the sender leaves it out, which is how an immediate sending is told apart
	 * from a scheduled one downstream.
	 */
	private String scheduleDate;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRefFacture() {
		return refFacture;
	}

	public void setRefFacture(String refFacture) {
		this.refFacture = refFacture;
	}

	public String getMontantFacture() {
		return montantFacture;
	}

	public void setMontantFacture(String montantFacture) {
		this.montantFacture = montantFacture;
	}

	public String getDateFacture() {
		return dateFacture;
	}

	public void setDateFacture(String dateFacture) {
		this.dateFacture = dateFacture;
	}

	public String getRefClient() {
		return refClient;
	}

	public void setRefClient(String refClient) {
		this.refClient = refClient;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
}
