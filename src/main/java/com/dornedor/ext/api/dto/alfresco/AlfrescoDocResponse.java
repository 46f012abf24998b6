/*
 * Immutable record of one stored document: both identifiers, repository path, file metadata, and
 * an optional local copy with its expiry.
 */
package com.dornedor.ext.api.dto.alfresco;

public record AlfrescoDocResponse(Long opencellDocumentId, String customerId, String documentType, String alfrescoNodeId,
                                String alfrescoParentNodeId, String alfrescoPath, String fileName, String mimeType, Long sizeInBytes,
                                String receivedAt, String localFilePath, String localFileExpiresAt) {
}
