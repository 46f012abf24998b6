/*
 * Page of document summaries for one billing account, with count, total, skip and max paging
 * counters.
 */
package com.dornedor.ext.api.dto.alfresco;

import java.util.List;

public record BillingAccountDocumentListResponse(String billingAccountCode,
        String customerReference,
        List<BillingAccountDocumentSummary> entries,
        Integer count,
        Integer totalItems,
        Integer skipCount,
        Integer maxItems) {
}
