/*
 * Handles an authenticated webhook callback end to end. process parses the body and rejects
 * unknown transaction ids as not found. It then fetches the dossier from Docaposte, reads its
 * status through a configured pointer, and records that status before deciding anything. Only when
 * that status equals the configured signed status does it call activateLocked, which activates the
 * subscription through the subscription API while the row is locked. An activation failure is
 * recorded by a separate call and reported as service unavailable. Each persistence call runs in
 * its own new transaction, since this class runs without one.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.dto.docapost.DocapostJsonPayload;
import com.dornedor.ext.api.dto.docapost.DocapostWebhookPayload;
import com.dornedor.ext.api.service.docapost.DocapostService;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.ServiceUnavailableException;

import java.util.Date;
import java.util.Locale;

import org.cyberix.api.billing.SubscriptionApi;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
// Docaposte is contacted outside any JPA transaction; each persistence mutation commits independently.
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class DocapostWebhookService {

    private static final Logger log = LoggerFactory.getLogger(DocapostWebhookService.class);

    @Inject
    DocapostWebhookPayloadParser payloadParser;

    @Inject
    DocapostWebhookConfiguration configuration;

    @Inject
    DocapostService docapostService;

    @Inject
    DocapostSignaturePersistence persistence;

    @Inject
    SubscriptionApi subscriptionApi;

    @Inject
    ObjectMapper objectMapper;

    /**
     * Processes an authenticated callback for a known dossier: verifies the dossier status with Docaposte
     * and activates the correlated subscription once signed. Returns the processing result name.
     */
    public String process(String rawBody) {
        DocapostWebhookPayload payload = payloadParser.parse(rawBody);
        String transactionId = payload.getTransactionId();
        // The payload's transaction id is matched against the correlation's dossier reference
        // column.
        if (!persistence.exists(transactionId)) {
            throw new NotFoundException("Unknown Docaposte transactionId");
        }
        DocapostJsonPayload dossier = docapostService.getDossier(transactionId, "meta");
        String actualStatus = dossierStatus(dossier);
        // The callback status can be stale or forged. The authoritative GET response decides.
        persistence.recordSignatureStatus(transactionId, actualStatus);
        // The configured value is compared, ignoring case, with the already upper-cased status, so
        // a configured signed matches a dossier reporting Signed.
        if (!configuration.required("dossier.signed-status").equalsIgnoreCase(actualStatus)) {
            log.info("___ Docaposte webhook ignored transactionId={} eventId={} eventType={} status={}", transactionId, payload.getEventId(), payload.getEventType(), actualStatus);
            return "IGNORED_NOT_SIGNED";
        }
        try {
            // The lambda runs inside activateLocked's transaction while the subscription row is
            // locked, and it passes the current date as the activation date.
            var result = persistence.activateLocked(
                    transactionId,
                    payload.getEventId(),
                    payload.getEventType(),
                    code -> subscriptionApi.activateSubscription(code, new Date())
            );
            log.info("___ Docaposte webhook processed transactionId={} eventId={} eventType={} result={}", transactionId, payload.getEventId(), payload.getEventType(), result);
            return result.name();
        } catch (DocapostWebhookProcessingException exception) {
            // The failed activateLocked transaction has been rolled back, including its SIGNED
            // marker, so this separate transaction stores the signature again together with the
            // FAILED activation status.
            persistence.recordActivationFailure(transactionId, payload.getEventId(), payload.getEventType(), exception.getMessage());
            log.error("___ Docaposte activation failed transactionId={} eventId={} eventType={}", transactionId, payload.getEventId(), payload.getEventType(), exception);
            throw new ServiceUnavailableException("Docaposte callback processing failed");
        }
    }

    private String dossierStatus(DocapostJsonPayload dossier) {
        // The dossier DTO is converted to a JSON tree so that a configured pointer can address any
        // of its fields.
        JsonNode statusNode = objectMapper
                .valueToTree(dossier)
                .at(configuration.required("dossier.status-pointer"));
        // Missing nodes, nulls, objects, arrays and blank text all count as no status.
        if (!statusNode.isValueNode() || statusNode.isNull() || statusNode.asText().isBlank()) {
            throw new ServiceUnavailableException("Docaposte dossier response has no configured status");
        }
        // Trimming and upper-casing give one stable form for both storage and the signed-status
        // comparison, so " signed " becomes SIGNED.
        return statusNode.asText().trim().toUpperCase(Locale.ROOT);
    }
}
