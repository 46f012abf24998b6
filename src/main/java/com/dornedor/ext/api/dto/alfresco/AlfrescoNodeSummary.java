/*
 * Immutable record for one node entry and the element type of AlfrescoNodeListResponse; isFile and
 * isFolder are separate nullable Booleans, so each must be tested on its own.
 */
package com.dornedor.ext.api.dto.alfresco;

public record AlfrescoNodeSummary(String id,
                                String name,
                                String nodeType,
                                Boolean isFile,
                                Boolean isFolder,
                                String parentId,
                                String mimeType,
                                Long sizeInBytes,
                                String createdAt,
                                String modifiedAt) {
}
