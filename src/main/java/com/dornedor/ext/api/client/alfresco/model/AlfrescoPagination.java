/*
 * Paging counters from a list reply, all boxed so a missing field reads as null.
 */
package com.dornedor.ext.api.client.alfresco.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public record AlfrescoPagination(
	Integer count,
	Boolean hasMoreItems,
	Integer totalItems,
	Integer skipCount,
	Integer maxItems) {
}
