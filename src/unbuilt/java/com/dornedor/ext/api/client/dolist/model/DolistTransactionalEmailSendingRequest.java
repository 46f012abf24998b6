/*
 * Top-level body for DolistApiClient.createTransactionalSending, which wraps one sending under the
 * JSON key "TransactionalSending". Jackson uses the no-argument constructor, and the one-argument
 * constructor builds a ready request.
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
