/*
 * Coordinates document and invoice uploads between local records and the remote repository, and
 * reads back node listings, metadata and content. Every upload follows one path: build the file
 * part, read the root node id from configuration and map the form fields. It then sends them
 * through AlfrescoApiClient, requires a node id in the reply and records that id on the local
 * document or invoice. Remote entries are unwrapped and copied field by field into response DTOs,
 * and a null at any level gives null fields. Downloads serve locally held content when present and
 * otherwise stream it from the repository by node id.
 */
package com.dornedor.ext.api.service.alfresco;

import com.dornedor.ext.api.client.BinaryResponse;
import com.dornedor.ext.api.client.alfresco.AlfrescoApiClient;
import com.dornedor.ext.api.client.alfresco.AlfrescoFileContent;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoEntryResponse;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoListResponse;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoNodeContent;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoNodeEntry;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoNodeList;
import com.dornedor.ext.api.client.alfresco.model.AlfrescoPagination;
import com.dornedor.ext.api.dto.alfresco.AlfrescoCustomerDocumentUploadRequest;
import com.dornedor.ext.api.dto.alfresco.AlfrescoDocResponse;
import com.dornedor.ext.api.dto.alfresco.AlfrescoNodeListResponse;
import com.dornedor.ext.api.dto.alfresco.AlfrescoNodeSummary;
import com.dornedor.ext.api.dto.alfresco.AlfrescoUploadResponse;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;
import com.dornedor.ext.service.BillingInvoicesService;
import com.dornedor.ext.service.DocumentsService;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cyberix.model.document.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NOT_SUPPORTED runs every method outside a container transaction and suspends any transaction the
 * caller has.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class AlfrescoService {

    private static final Logger log = LoggerFactory.getLogger(AlfrescoService.class);

    @Inject
    private DocumentsService documentsService;

    @Inject
    private AlfrescoApiClient alfrescoApiClient;

    @Inject
    private BillingInvoicesService billingInvoicesService;

    @Inject
    private ExternalClientConfigurationRegistry externalClientConfigurationRegistry;

    @Inject
    private AlfrescoDocumentPolicy documentPolicy;

    @Inject
    private AlfrescoMetadataMapper metadataMapper;


    /**
     * Low-level upload used by every other upload method. A null reply or entry yields a response
     * whose fields are all null, and callers detect that through the missing id.
     */
    public AlfrescoUploadResponse uploadDocument(String parentId, Map<String, List<String>> formFields, AlfrescoFileContent file) {
        AlfrescoEntryResponse response = alfrescoApiClient.uploadDocument(parentId, formFields, file);
        AlfrescoNodeEntry entry = entry(response);
        return toUploadResponse(entry);
    }

    public AlfrescoUploadResponse uploadPendingDocument(DocumentsService.GedDocumentToUpload pendingDocument) {
        Objects.requireNonNull(pendingDocument, "pendingDocument is required");
        // Only documents with local content can be sent; those without it throw
        // IllegalStateException before configuration is read or any remote call is made.
        DocumentsService.GedDocumentContent documentContent = documentsService.resolveDocumentContent(pendingDocument.id());
        if (!documentContent.hasLocalContent()) {
            throw new IllegalStateException("Document " + pendingDocument.id() + " has no local content to upload");
        }
        // A content type recorded on the pending document wins over the stored one when it has
        // text.
        String contentType = TextUtils.firstNonBlank(pendingDocument.contentType(), documentContent.contentType());
        AlfrescoFileContent file = new AlfrescoFileContent(
                "filedata",
                documentContent.fileName(),
                contentType,
                documentContent.localContent()
        );
        // The root node id is read on each call, so a missing or blank value fails every upload
        // with ExternalClientConfigurationException.
        String resolvedRootNodeId = getRequiredStringProperty(ExternalClientKeys.property("alfresco", "documents.root-node-id"));
        Map<String, List<String>> alfrescoFields = metadataMapper.from(pendingDocument, file);
        AlfrescoUploadResponse uploadResponse = uploadDocument(resolvedRootNodeId, alfrescoFields, file);
        // Confirmation needs the node id, so a reply without one throws and markAlfrescoConfirmed
        // is not called.
        if (!TextUtils.hasText(uploadResponse.id())) {
            throw new IllegalStateException("Alfresco upload did not return a node GUID");
        }
        documentsService.markAlfrescoConfirmed(pendingDocument.id(), uploadResponse.id());
        return uploadResponse;
    }

    public AlfrescoUploadResponse uploadPendingInvoice(BillingInvoicesService.GedInvoiceToUpload pendingInvoice) {
        Objects.requireNonNull(pendingInvoice, "pendingInvoice is required");
        byte[] content = billingInvoicesService.readInvoicePdf(pendingInvoice.id());
        // Falls back to application/pdf when the invoice has no content type.
        String contentType = TextUtils.firstNonBlank(pendingInvoice.contentType(), "application/pdf");
        AlfrescoFileContent file = new AlfrescoFileContent(
                "filedata",
                pendingInvoice.fileName(),
                contentType,
                content
        );
        String resolvedRootNodeId = getRequiredStringProperty(ExternalClientKeys.property("alfresco", "documents.root-node-id"));
        Map<String, List<String>> alfrescoFields = metadataMapper.from(pendingInvoice, file);
        AlfrescoUploadResponse uploadResponse = uploadDocument(resolvedRootNodeId, alfrescoFields, file);
        if (!TextUtils.hasText(uploadResponse.id())) {
            throw new IllegalStateException("Alfresco upload did not return a node GUID");
        }
        // The whole invoice record is passed along with the node id, whereas documents are
        // confirmed by their id.
        billingInvoicesService.markInvoiceAlfrescoConfirmed(pendingInvoice, uploadResponse.id());
        return uploadResponse;
    }

    public AlfrescoDocResponse uploadCustomerDocument(
            AlfrescoCustomerDocumentUploadRequest request,
            AlfrescoFileContent file
    ) {
        // Metadata is resolved first, so invalid input fails before configuration is read or a
        // local record is created.
        AlfrescoCustomerDocumentUploadRequest uploadRequest = Objects.requireNonNull(request, "request is required");
        Objects.requireNonNull(file, "file is required");
        CustomerDocumentMetadata metadata = documentPolicy.resolveMetadata(uploadRequest);

        String resolvedRootNodeId = getRequiredStringProperty(ExternalClientKeys.property("alfresco", "documents.root-node-id"));
        Map<String, List<String>> alfrescoFields = metadataMapper.from(metadata, file);
        // This is read before the local record is created, so a missing or non-numeric value stops
        // the request before any document exists.
        int retentionDays = getRequiredIntegerProperty(ExternalClientKeys.property("alfresco", "documents.local-retention-days"));
        // Rebuilds the same folder the mapper put in relativePath in order to report the expected
        // file path, for example Documents_complets/contrat/10/01/23/10012345/a.pdf.
        String alfrescoRelativePath = documentPolicy.customerRelativeFolder(metadata.documentType(), metadata.customerId()) + "/";
        String fileName = file.fileName();
        String alfrescoFilePath = alfrescoRelativePath + fileName;
        // The local pending record is created before the upload so its id can be confirmed
        // afterwards. A failed upload lets the exception propagate after this record already
        // exists.
        Document document = documentsService.createPendingDocument(
                metadata.customerId(),
                metadata.documentType().name(),
                fileName,
                file.contentType(),
                file.body(),
                metadata.entityType(),
                metadata.entityId(),
                metadata.documentType().categoryCode(),
                metadata.documentType().categoryRelativePath()
        );

        AlfrescoUploadResponse uploadResponse = uploadDocument(resolvedRootNodeId, alfrescoFields, file);
        if (!TextUtils.hasText(uploadResponse.id())) {
            throw new IllegalStateException("Alfresco upload did not return a node GUID");
        }
        // The returned document replaces the earlier one, so the creation date and file name come
        // from the confirmed record.
        document = documentsService.markAlfrescoConfirmed(document.getId(), uploadResponse.id());
        Date creationDate = document.getCreationDate();
        // The expiry is counted from now: with 30 retention days, a request at noon reports noon
        // thirty days later, in the ISO-8601 UTC form that Instant.toString gives.
        return new AlfrescoDocResponse(
                document.getId(),
                metadata.customerId(),
                metadata.documentType().alfrescoValue(),
                uploadResponse.id(),
                uploadResponse.parentId(),
                alfrescoFilePath,
                document.getFileName(),
                uploadResponse.mimeType(),
                uploadResponse.sizeInBytes(),
                creationDate == null ? null : creationDate.toInstant().toString(),
                documentsService.getLocalRelativePath(document.getId()),
                Instant.now().plus(Duration.ofDays(retentionDays)).toString()
        );
    }

    /**
     * A null reply, list or entry array yields an empty page. The count is the number of entries
     * on this page, not totalItems, and the pagination fields stay null when absent.
     */
    public AlfrescoNodeListResponse listChildren(String parentId, String relativePath, int skipCount, int maxItems) {
        AlfrescoListResponse response = alfrescoApiClient.listChildren(parentId, relativePath, skipCount, maxItems);
        AlfrescoNodeList list = response == null ? null : response.list();
        List<AlfrescoNodeSummary> entries = new ArrayList<>();
        if (list != null && list.entries() != null) {
            for (AlfrescoEntryResponse item : list.entries()) {
                entries.add(toNodeSummary(entry(item)));
            }
        }
        AlfrescoPagination pagination = list == null ? null : list.pagination();
        return new AlfrescoNodeListResponse(
                entries,
                entries.size(),
                pagination == null ? null : pagination.hasMoreItems(),
                pagination == null ? null : pagination.totalItems(),
                pagination == null ? null : pagination.skipCount(),
                pagination == null ? null : pagination.maxItems()
        );
    }

    public AlfrescoNodeListResponse listDocumentChildren(String relativePath, int skipCount, int maxItems) {
        String rootNodeId = getRequiredStringProperty(ExternalClientKeys.property("alfresco", "documents.root-node-id"));
        return listChildren(rootNodeId, relativePath, skipCount, maxItems);
    }

    public AlfrescoNodeSummary getNode(String nodeId) {
        // A null reply gives a summary with all fields null rather than an exception.
        return toNodeSummary(entry(alfrescoApiClient.getNode(nodeId)));
    }

	private AlfrescoUploadResponse toUploadResponse(AlfrescoNodeEntry entry) {
		AlfrescoNodeContent content = entry == null ? null : entry.content();
		return new AlfrescoUploadResponse(
		        entry == null ? null : entry.id(),
		        entry == null ? null : entry.name(),
		        entry == null ? null : entry.nodeType(),
		        entry == null ? null : entry.isFile(),
		        entry == null ? null : entry.parentId(),
		        entry == null ? null : entry.relativePath(),
		        content == null ? null : content.mimeType(),
		        content == null ? null : content.sizeInBytes(),
		        entry == null ? null : entry.createdAt()
		);
	}
	
	 /**
	  * Same null-tolerant copy as toUploadResponse, with the folder flag and modification time
	  * added and the relative path left out.
	  */
	 private AlfrescoNodeSummary toNodeSummary(AlfrescoNodeEntry entry) {
        AlfrescoNodeContent content = entry == null ? null : entry.content();
        return new AlfrescoNodeSummary(
                entry == null ? null : entry.id(),
                entry == null ? null : entry.name(),
                entry == null ? null : entry.nodeType(),
                entry == null ? null : entry.isFile(),
                entry == null ? null : entry.isFolder(),
                entry == null ? null : entry.parentId(),
                content == null ? null : content.mimeType(),
                content == null ? null : content.sizeInBytes(),
                entry == null ? null : entry.createdAt(),
                entry == null ? null : entry.modifiedAt()
        );
    }

    public BinaryResponse downloadContent(String nodeId, boolean attachment) {
		return alfrescoApiClient.downloadContent(nodeId, attachment);
	}

    /**
     * Local content, when present, is served directly with status 200 and no extra headers;
     * otherwise the stored node uuid is downloaded from the repository.
     */
    public BinaryResponse downloadCustomerDocument(Long documentId, boolean attachment) {
        DocumentsService.GedDocumentContent content = documentsService.resolveDocumentContent(documentId);
        if (!content.hasLocalContent()) {
            return downloadContent(content.alfrescoUuid(), attachment);
        }
        return new BinaryResponse(
                content.localContent(),
                content.contentType(),
                documentPolicy.contentDisposition(content.fileName(), attachment),
                200,
                Map.of()
        );
    }

	/**
	 * Passing null as the default makes an unset property and a blank one fail the same way; the
	 * value is returned trimmed.
	 */
	private String getRequiredStringProperty(String propertyName) {
        String value = externalClientConfigurationRegistry.getConfiguredProperty(propertyName, null);
        if (!TextUtils.hasText(value)) {
            throw ExternalClientConfigurationException.missingProperty(propertyName);
        }
        return value.trim();
	 }

    /**
     * Example: 30 parses to 30, while 30d throws IllegalStateException naming the property.
     */
    private int getRequiredIntegerProperty(String propertyName) {
        try {
            return Integer.parseInt(getRequiredStringProperty(propertyName));
        } catch (NumberFormatException exception) {
            throw new IllegalStateException(propertyName + " must be an integer", exception);
        }
    }

    /**
     * Unwraps the entry envelope and passes a null reply through as null.
     */
    private AlfrescoNodeEntry entry(AlfrescoEntryResponse response) {
        return response == null ? null : response.entry();
    }
}
