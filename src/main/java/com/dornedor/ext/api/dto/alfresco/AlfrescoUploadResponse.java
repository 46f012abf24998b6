/*
 * Immutable record of an uploaded node: identity, name, parent and relative path, file metadata
 * and creation time. The Boolean and Long fields can hold null.
 */
package com.dornedor.ext.api.dto.alfresco;

public record AlfrescoUploadResponse(String id,
                                String name,
                                String nodeType,
                                Boolean isFile,
                                String parentId,
                                String relativePath,
                                String mimeType,
                                Long sizeInBytes,
                                String createdAt) {
}
