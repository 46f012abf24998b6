/*
 * Holds the fields of a customer document upload, with Bean Validation rules that apply only when
 * a validator checks the record; customerId and documentType are required.
 */
package com.dornedor.ext.api.dto.alfresco;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Positive;
import jakarta.validation.constraints.Size;

/**
 * The customerId 01234567 passes, while 21234567 fails on its first digit; invoiceAmount 12.5
 * passes, but 12.345 and -3 fail, and a null optional field passes its Pattern.
 */
public record AlfrescoCustomerDocumentUploadRequest(
        @NotBlank @Pattern(regexp = "[01][0-9]{7}", message = "customerId must contain exactly 8 digits and start with 0 or 1") String customerId,
        @NotBlank @Size(max = 32) String documentType,
        @Size(max = 64) String entityType,
        @Positive Long entityId,
        @Size(max = 128) String invoiceReference,
        @Pattern(regexp = "\\d{4}-\\d{2}-\\d{2}", message = "invoiceDate must use ISO format yyyy-MM-dd") String invoiceDate,
        @Pattern(regexp = "\\d+(\\.\\d{1,2})?", message = "invoiceAmount must be a positive decimal amount") String invoiceAmount) {
}
