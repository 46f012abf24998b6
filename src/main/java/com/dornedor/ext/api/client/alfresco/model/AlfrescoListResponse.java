/*
 * Wraps the list object of a JSON list reply, skipping unknown fields.
 */
package com.dornedor.ext.api.client.alfresco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public record AlfrescoListResponse(AlfrescoNodeList list) {
}
