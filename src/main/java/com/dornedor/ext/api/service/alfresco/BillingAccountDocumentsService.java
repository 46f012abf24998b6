/*
 * Builds one page of a billing account's documents by treating every document family as
 * consecutive segments of a single list. The account code is resolved to a customer reference by
 * the resolver and validated by the policy. Each family folder is then probed with a one-item
 * request to learn its total. The global skip and limit are walked across the families in enum
 * order, and only the slices inside that window are fetched. Folders that answer 404 count as
 * empty, and other remote errors propagate.
 */
package com.dornedor.ext.api.service.alfresco;

import com.dornedor.ext.api.dto.alfresco.AlfrescoNodeListResponse;
import com.dornedor.ext.api.dto.alfresco.AlfrescoNodeSummary;
import com.dornedor.ext.api.dto.alfresco.BillingAccountDocumentListResponse;
import com.dornedor.ext.api.dto.alfresco.BillingAccountDocumentSummary;
import com.dornedor.ext.api.exceptions.ExternalServiceException;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

@ApplicationScoped
public class BillingAccountDocumentsService {
    
    @Inject private AlfrescoService alfrescoService;
    @Inject private AlfrescoDocumentPolicy documentPolicy;
    @Inject private BillingAccountDocumentReferenceResolver referenceResolver;

    /**
     * Public no-argument constructor for the container, which fills the three fields by injection.
     */
    public BillingAccountDocumentsService() {
    }
    
    /**
     * Package-private constructor that wires the three collaborators directly, without injection.
     */
    BillingAccountDocumentsService(AlfrescoService alfrescoService, AlfrescoDocumentPolicy documentPolicy, BillingAccountDocumentReferenceResolver referenceResolver) {
        this.alfrescoService = alfrescoService;
        this.documentPolicy = documentPolicy;
        this.referenceResolver = referenceResolver;
    }

    public BillingAccountDocumentListResponse list(String billingAccountCode, int skipCount, int maxItems) {
        // Negative skips become 0 and a limit below 1 becomes 1, so at least one item is always
        // requested.
        int effectiveSkipCount = Math.max(0, skipCount);
        int effectiveMaxItems = Math.max(1, maxItems);

        var account = referenceResolver.resolve(billingAccountCode);
        String customerReference = documentPolicy.validateCustomerId(account.customerReference());

        // Probe each document family for its total count, keeping the first item for reuse
        List<DocumentFamilyPage> families = new ArrayList<>();
        int totalItems = 0;
        for (AlfrescoDocumentType documentType : AlfrescoDocumentType.values()) {
            String relativePath = documentPolicy.customerRelativeFolder(documentType, customerReference);
            // One-item probe: its total feeds the overall count, and its single entry is kept so
            // that a family read at offset 0 with limit 1 needs no second call.
            AlfrescoNodeListResponse probe = listChildrenOrEmpty(relativePath, 0, 1);
            int familyTotal = totalItems(probe);
            totalItems += familyTotal;
            families.add(new DocumentFamilyPage(documentType, relativePath, familyTotal, probe));
        }

        // Apply the global skip/limit across the families in order
        int remainingSkip = effectiveSkipCount;
        int remainingItems = effectiveMaxItems;
        List<BillingAccountDocumentSummary> entries = new ArrayList<>();
        for (DocumentFamilyPage family : families) {
            if (remainingItems == 0) {
                break;
            }
            // A family wholly covered by the remaining skip is passed over without a request, and
            // empty families also land here because 0 >= 0. Example: with totals 3 and 5, skip 4
            // and max 2, the first family is dropped and skip 1 is left for the second, which is
            // then read at skip 1 with limit min(2, 5-1) = 2.
            if (remainingSkip >= family.totalItems()) {
                remainingSkip -= family.totalItems();
                continue;
            }
            int familySkip = remainingSkip;
            int familyLimit = Math.min(remainingItems, family.totalItems() - familySkip);
            AlfrescoNodeListResponse page = familySkip == 0 && familyLimit == 1 ? family.probe() : listChildrenOrEmpty(family.relativePath(), familySkip, familyLimit);
            for (AlfrescoNodeSummary node : safeEntries(page)) {
                entries.add(toSummary(family.documentType(), node));
            }
            // Decrements by the entries that came back, not by the requested limit, so a short
            // page lets later families fill the rest.
            remainingItems -= entriesFrom(page);
            // Only the first family that is read starts part-way through; every later family is
            // read from offset 0.
            remainingSkip = 0;
        }

        // The returned count is the number of entries on this page, while totalItems is the sum of
        // all family totals.
        return new BillingAccountDocumentListResponse(account.billingAccountCode(), customerReference, entries, entries.size(), totalItems, effectiveSkipCount, effectiveMaxItems);
    }

    private AlfrescoNodeListResponse listChildrenOrEmpty(String relativePath, int skipCount, int maxItems) {
        try {
            return alfrescoService.listDocumentChildren(relativePath, skipCount, maxItems);
        } catch (ExternalServiceException exception) {
            // A missing folder means the family has no documents
            if (Integer.valueOf(404).equals(exception.getStatusCode())) {
                return emptyPage(skipCount, maxItems);
            }
            throw exception;
        }
    }

    private AlfrescoNodeListResponse emptyPage(int skipCount, int maxItems) {
        return new AlfrescoNodeListResponse(List.of(), 0, false, 0, skipCount, maxItems);
    }

    private int totalItems(AlfrescoNodeListResponse response) {
        // A missing total falls back to the number of returned entries, and a negative total is
        // clamped to 0.
        return response == null || response.totalItems() == null ? safeEntries(response).size() : Math.max(0, response.totalItems().intValue());
    }

    private int entriesFrom(AlfrescoNodeListResponse response) {
        return safeEntries(response).size();
    }

    private List<AlfrescoNodeSummary> safeEntries(AlfrescoNodeListResponse response) {
        return response == null || response.entries() == null ? List.of() : response.entries();
    }

    private BillingAccountDocumentSummary toSummary(AlfrescoDocumentType documentType, AlfrescoNodeSummary node) {
        return new BillingAccountDocumentSummary(node.id(), node.name(), documentType.alfrescoValue(), node.mimeType(),
                node.sizeInBytes(), node.createdAt(), node.modifiedAt());
    }

    private record DocumentFamilyPage(AlfrescoDocumentType documentType, String relativePath, int totalItems, AlfrescoNodeListResponse probe) {
    }
}
