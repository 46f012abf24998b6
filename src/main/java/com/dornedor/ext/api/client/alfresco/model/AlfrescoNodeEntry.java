/*
 * One node read from JSON; flags are boxed and timestamps stay raw strings, so missing fields
 * arrive as null.
 */
package com.dornedor.ext.api.client.alfresco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public record AlfrescoNodeEntry(
	String id,
	String name,
	String nodeType,
	Boolean isFile,
	Boolean isFolder,
	String parentId,
	String relativePath,
	AlfrescoNodeContent content,
	String createdAt,
	String modifiedAt) {
}
