/*
 * Builds the POST request for a transactional sending. The account number travels as the AccountID
 * query value in plain decimal, so 42 becomes AccountID=42.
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
