/*
 * Builds the transactional-sending request as a POST to /email/sendings/transactional, with the
 * account id sent as the decimal text of an int in AccountID.
 */
package com.dornedor.ext.api.client.dolist;

import com.dornedor.ext.api.client.RestRequest;
import com.dornedor.ext.api.client.dolist.model.DolistTransactionalEmailSendingRequest;

final class DolistEndpoints {

	private DolistEndpoints() {
	}

	static RestRequest.Builder<DolistTransactionalEmailSendingRequest> createTransactionalSending(int accountId) {
		return RestRequest.<DolistTransactionalEmailSendingRequest>builder("POST")
			.path("/email/sendings/transactional")
			.queryParam("AccountID", Integer.toString(accountId));
	}
}
