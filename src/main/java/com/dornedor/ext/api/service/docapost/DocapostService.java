/*
 * Stateless EJB facade over the Docaposte API client, whose methods forward their arguments to the
 * matching client call and return its result unchanged. The one exception is the
 * createDossierMultipart overload that takes a subscription code. After creating the dossier, it
 * pulls the dossier reference, transaction id and status out of the JSON reply and registers them
 * with the signature persistence. Both create methods and getDossier run with NOT_SUPPORTED, so
 * any caller transaction is suspended during those remote calls, while the other methods use the
 * container default.
 */
package com.dornedor.ext.api.service.docapost;

import com.dornedor.ext.api.client.BinaryResponse;
import com.dornedor.ext.api.client.docapost.DocapostApiClient;
import com.dornedor.ext.api.client.docapost.DocapostFileContent;
import com.dornedor.ext.api.dto.docapost.DocapostJsonPayload;
import com.dornedor.ext.api.service.docapost.webhook.DocapostSignaturePersistence;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;

import java.util.Map;

@Stateless
public class DocapostService {

    @Inject
    DocapostApiClient docapostApiClient;

    @Inject
    DocapostSignaturePersistence signaturePersistence;

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public DocapostJsonPayload createDossierMultipart(String features, DocapostFileContent bodyFile, Map<String, DocapostFileContent> files) {
        return docapostApiClient.createDossierMultipart(features, bodyFile, files);
    }

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public DocapostJsonPayload createDossierMultipart(String features, String subscriptionCode, DocapostFileContent bodyFile,
            Map<String, DocapostFileContent> files) {
        DocapostJsonPayload response = docapostApiClient.createDossierMultipart(features, bodyFile, files);
        // Track the created dossier against the subscription when one is given
        if (subscriptionCode != null && !subscriptionCode.isBlank()) {
            signaturePersistence.register(
                    requireDossierReference(response),
                    nestedString(response, "meta", "transactionId"),
                    firstString(response, "status", nestedString(response, "meta", "status")),
                    subscriptionCode.trim());
        }
        return response;
    }

    /**
     * Returns the trimmed text of response[objectField][valueField]. It returns null when the
     * outer value is not a map or the inner one is not a non-blank string.
     */
    private String nestedString(DocapostJsonPayload response, String objectField, String valueField) {
        Object object = response.get(objectField);
        if (object instanceof Map<?, ?> values) {
            Object value = values.get(valueField);
            if (value instanceof String text && !text.isBlank()) {
                return text.trim();
            }
        }
        return null;
    }

    /**
     * Returns the trimmed top-level field when it is a non-blank string; otherwise it returns the
     * given fallback unchanged, which may be null.
     */
    private String firstString(DocapostJsonPayload response, String field, String fallback) {
        Object value = response.get(field);
        return value instanceof String text && !text.isBlank() ? text.trim() : fallback;
    }

    private String requireDossierReference(DocapostJsonPayload response) {
        // Checks reference before dossierRef, so when both are non-blank the first one wins.
        for (String field : new String[] {"reference", "dossierRef"}) {
            Object value = response.get(field);
            if (value instanceof String reference && !reference.isBlank()) {
                return reference.trim();
            }
        }
        throw new IllegalStateException("Docaposte dossier response does not contain a reference");
    }

    /**
     * Uses the container's default transaction attribute, unlike the NOT_SUPPORTED methods above.
     */
    public void uploadAttachment(String dossierRef, String attachmentKey, DocapostFileContent file) {
        docapostApiClient.uploadAttachment(dossierRef, attachmentKey, file);
    }

    public DocapostJsonPayload submitTask(String dossierRef, String taskReference, boolean localScope,
            boolean forceArray, DocapostJsonPayload body) {
        return docapostApiClient.submitTask(dossierRef, taskReference, localScope, forceArray, body);
    }

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public DocapostJsonPayload getDossier(String dossierRef, String features) {
        return docapostApiClient.getDossier(dossierRef, features);
    }

    public DocapostJsonPayload getInternalDossier(String dossierRef, String features) {
        return docapostApiClient.getInternalDossier(dossierRef, features);
    }

    public DocapostJsonPayload listDossiers(int page, int size, String features) {
        return docapostApiClient.listDossiers(page, size, features);
    }

    public DocapostJsonPayload listDossiersByStatus(String status) {
        return docapostApiClient.listDossiersByStatus(status);
    }

    public DocapostJsonPayload searchDossiers(String features, DocapostJsonPayload body) {
        return docapostApiClient.searchDossiers(features, body);
    }

    public BinaryResponse downloadAttachment(String dossierRef, String attachmentKey) {
        return docapostApiClient.downloadAttachment(dossierRef, attachmentKey);
    }

    public BinaryResponse downloadProof(String dossierRef, String proofFormat) {
        return docapostApiClient.downloadProof(dossierRef, proofFormat);
    }

    /**
     * Returns the client's plain string reply rather than a JSON payload.
     */
    public String sendMessageTask(String taskReference, String messageName) {
        return docapostApiClient.sendMessageTask(taskReference, messageName);
    }

    /**
     * Both cancel methods forward the same dossier reference and body; they differ only in which
     * client method they call.
     */
    public DocapostJsonPayload cancelDossierV3(String dossierRef, DocapostJsonPayload body) {
        return docapostApiClient.cancelDossierV3(dossierRef, body);
    }

    public DocapostJsonPayload cancelDossierV2(String dossierRef, DocapostJsonPayload body) {
        return docapostApiClient.cancelDossierV2(dossierRef, body);
    }
}
