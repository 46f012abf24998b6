/*
 * Jackson envelope that puts one DolistTransactionalEmailSending under the TransactionalSending
 * key. Jackson uses the no-arg constructor and setter, and callers can use the one-argument
 * constructor.
 */
package com.dornedor.ext.api.client.dolist.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DolistTransactionalEmailSendingRequest {

	@JsonProperty("TransactionalSending")
	private DolistTransactionalEmailSending transactionalSending;

	public DolistTransactionalEmailSendingRequest() {
	}

	public DolistTransactionalEmailSendingRequest(DolistTransactionalEmailSending transactionalSending) {
		this.transactionalSending = transactionalSending;
	}

	public DolistTransactionalEmailSending getTransactionalSending() {
		return transactionalSending;
	}

	public void setTransactionalSending(DolistTransactionalEmailSending transactionalSending) {
		this.transactionalSending = transactionalSending;
	}
}
