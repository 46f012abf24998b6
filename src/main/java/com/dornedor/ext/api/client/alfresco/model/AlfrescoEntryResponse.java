/*
 * Wraps one node entry from a JSON reply, skipping unknown fields.
 */
package com.dornedor.ext.api.client.alfresco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public record AlfrescoEntryResponse(AlfrescoNodeEntry entry) {
}
