/*
 * Pairs a page's pagination data with its entries, each wrapped as an entry response.
 */
package com.dornedor.ext.api.client.alfresco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public record AlfrescoNodeList(AlfrescoPagination pagination, List<AlfrescoEntryResponse> entries) {
}
