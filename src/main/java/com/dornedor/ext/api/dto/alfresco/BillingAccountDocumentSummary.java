/*
 * Immutable entry listed by BillingAccountDocumentListResponse, with its timestamps held as plain
 * strings.
 */
package com.dornedor.ext.api.dto.alfresco;

public record BillingAccountDocumentSummary(String id,
        String name,
        String documentType,
        String mimeType,
        Long sizeInBytes,
        String createdAt,
        String modifiedAt) {
}
