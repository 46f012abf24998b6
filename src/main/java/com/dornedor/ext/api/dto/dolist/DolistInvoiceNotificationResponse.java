package com.dornedor.ext.api.dto.dolist;

/**
 * 201 body: the DoList transaction id with the template, recipient and invoice it was sent for.
 */
public record DolistInvoiceNotificationResponse(String transactionId, String messageName, String email,
		String invoiceReference) {
}
