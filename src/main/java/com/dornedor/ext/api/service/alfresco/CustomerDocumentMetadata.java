package com.dornedor.ext.api.service.alfresco;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Container to describe the metadata linked to a customer document.
 *
 * @param customerId the Id of the customer
 * @param documentType the type of document
 * @param entityType the type of the parent entity
 * @param entityId the Id of the parent entity
 * @param invoiceReference the reference of the related invoice
 * @param invoiceDate the date of the related invoice
 * @param invoiceAmount the amount of the related invoice
 */
record CustomerDocumentMetadata(String customerId, AlfrescoDocumentType documentType, String entityType, Long entityId, String invoiceReference, LocalDate invoiceDate, BigDecimal invoiceAmount) {
}
