/*
 * Checked failure of webhook activation. As an EJB application exception marked for rollback, it
 * rolls back the current container transaction and reaches callers unwrapped.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import jakarta.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class DocapostWebhookProcessingException extends Exception {

    public DocapostWebhookProcessingException(String message) {
        super(message);
    }

    public DocapostWebhookProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
