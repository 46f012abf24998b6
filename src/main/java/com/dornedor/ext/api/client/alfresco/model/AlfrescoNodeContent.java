/*
 * Holds a node's content MIME type and byte size; missing fields stay null.
 */
package com.dornedor.ext.api.client.alfresco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public record AlfrescoNodeContent(String mimeType, Long sizeInBytes) {
}
