package com.dornedor.ext.api.client.dolist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of a transactional sending. Result carries the transaction id; other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DolistTransactionalEmailSendingResult {

	@JsonProperty("Result")
	private String result;

	public String getResult() {
		return result;
	}
}
