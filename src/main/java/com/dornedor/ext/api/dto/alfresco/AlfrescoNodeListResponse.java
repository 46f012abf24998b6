/*
 * Immutable page of node summaries with paging counters; the counters are boxed Integer or
 * Boolean, so each can hold null.
 */
package com.dornedor.ext.api.dto.alfresco;

import java.util.List;

public record AlfrescoNodeListResponse(List<AlfrescoNodeSummary> entries,
                                Integer count,
                                Boolean hasMoreItems,
                                Integer totalItems,
                                Integer skipCount,
                                Integer maxItems) {
}
