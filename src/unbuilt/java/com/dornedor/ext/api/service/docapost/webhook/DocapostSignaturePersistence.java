/*
 * Keeps the link between a Docaposte dossier reference and a subscription code as rows in a custom
 * table, along with the Docaposte custom fields on the subscription itself. register creates or
 * confirms the link and marks activation PENDING. The webhook path then calls exists,
 * recordSignatureStatus, activateLocked and, if activation fails, recordActivationFailure. Each
 * mutating method runs in its own new transaction and takes a pessimistic write lock on the
 * subscription row, so concurrent deliveries for one dossier run one after another.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.LockModeType;
import jakarta.persistence.PersistenceContext;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;

@Stateless
public class DocapostSignaturePersistence {

    /**
     * Outcome whose name the webhook service returns as its result string.
     */
    public enum ActivationResult {
        ACTIVATED,
        ALREADY_ACTIVE
    }

    /**
     * Performs the actual activation for a subscription code. Any exception it throws is wrapped
     * as a processing failure and rolls back the activation transaction.
     */
    @FunctionalInterface
    public interface SubscriptionActivator {
        void activate(String subscriptionCode) throws Exception;
    }

    /**
     * The table name is also used by the custom-table store. The remaining constants name its
     * columns.
     */
    static final String TABLE = "ce_v_docapost_signatures";
    static final String ID = "id";
    static final String CREATED = "created";
    static final String UPDATED = "updated";
    static final String LAST_EVENT_ID = "last_event_id";
    static final String DOSSIER_REFERENCE = "dossier_reference";
    static final String SUBSCRIPTION_CODE = "subscription_code";

    @Inject
    DocapostCorrelationStore correlationStore;

    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager entityManager;

    /**
     * Registers the correlation and stores the Docaposte custom fields on the subscription.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void register(String dossierReference, String docapostTransactionId, String signatureStatus, String subscriptionCode) {
        // Both keys are required because rows are looked up by each of them. The transaction id
        // and status may be blank.
        if (isBlank(dossierReference) || isBlank(subscriptionCode)) {
            throw new IllegalArgumentException("Docaposte dossier reference and subscriptionCode are required");
        }
        var subscription = findSubscription(subscriptionCode, LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            throw new IllegalArgumentException("Unknown subscription " + subscriptionCode);
        }
        if (subscription.getStatus() != SubscriptionStatusEnum.CREATED && subscription.getStatus() != SubscriptionStatusEnum.ACTIVE) {
            throw new IllegalStateException("Subscription is not activatable: " + subscriptionCode);
        }
        var byDossier = findOne(DOSSIER_REFERENCE, dossierReference);
        var bySubscription = findOne(SUBSCRIPTION_CODE, subscriptionCode);
        // A row is inserted only when neither key is known yet, with created and updated set to
        // the same instant.
        if (byDossier == null && bySubscription == null) {
            Date now = new Date();
            var values = new LinkedHashMap<String, Object>();
            values.put(DOSSIER_REFERENCE, dossierReference);
            values.put(SUBSCRIPTION_CODE, subscriptionCode);
            values.put(CREATED, now);
            values.put(UPDATED, now);
            correlationStore.create(values);
        } else {
            // Registering the same pair again leaves the table unchanged. Example: with D1 linked
            // to S1, register(D1, S1) passes, while register(D1, S2) and register(D2, S1) both
            // throw.
            var existing = byDossier != null ? byDossier : bySubscription;
            if (!dossierReference.equals(string(existing.get(DOSSIER_REFERENCE))) || !subscriptionCode.equals(string(existing.get(SUBSCRIPTION_CODE)))) {
                throw new IllegalStateException("Docaposte correlation already belongs to another dossier or subscription");
            }
        }
        // The fields are rewritten on every successful registration. A blank status is stored as
        // STARTED and a blank transaction id as null.
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_DOSSIER_REF", dossierReference);
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_TRANSACTION_ID", blankToNull(docapostTransactionId));
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", isBlank(signatureStatus) ? "STARTED" : signatureStatus);
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS", "PENDING");
        // Flushing surfaces database errors inside this method, before the new transaction
        // commits.
        entityManager.flush();
    }

    /**
     * SUPPORTS joins a caller's transaction if there is one. From the webhook service, which has
     * none, the lookup runs without one. A blank reference returns false.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public boolean exists(String dossierReference) {
        return findOne(DOSSIER_REFERENCE, dossierReference) != null;
    }

    /**
     * Records the signature status on the correlated subscription without activating it.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void recordSignatureStatus(String dossierReference, String signatureStatus) {
        // With no correlation row or no subscription, the call returns quietly rather than
        // throwing.
        var correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        if (correlation == null) {
            return;
        }
        var subscription = findSubscription(string(correlation.get(SUBSCRIPTION_CODE)), LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            return;
        }
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", signatureStatus);
        entityManager.flush();
    }

    /**
     * Activates (only when CREATED) in the same transaction as the ACTIVE activation-status marker
     * and the callback event marker. The row lock serializes concurrent deliveries.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public ActivationResult activateLocked(
            String dossierReference,
            String eventId,
            String eventType,
            SubscriptionActivator activator
    ) throws DocapostWebhookProcessingException {
        var correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        if (correlation == null) {
            throw new DocapostWebhookProcessingException("Unknown Docaposte dossier reference");
        }
        String subscriptionCode = string(correlation.get(SUBSCRIPTION_CODE));
        var subscription = findSubscription(subscriptionCode, LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            throw new DocapostWebhookProcessingException("Correlated subscription no longer exists");
        }
        // The freshly locked subscription status is the idempotency state.
        correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        // Either marker counts as done, so a repeated callback returns ALREADY_ACTIVE and only
        // updates the last event id.
        if (subscription.getStatus() == SubscriptionStatusEnum.ACTIVE || "ACTIVE".equals(string(subscription.getCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS")))) {
            recordEvent(correlation, eventId);
            return ActivationResult.ALREADY_ACTIVE;
        }
        Date now = new Date();
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", "SIGNED");
        // The signed-at date is set once and kept on later deliveries.
        if (subscription.getCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT") == null) {
            subscription.setCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT", now);
        }
        try {
            // Throwing here rolls back the SIGNED marker just set, because the exception is marked
            // for rollback. The service then records the signature separately with FAILED.
            if (subscription.getStatus() != SubscriptionStatusEnum.CREATED) {
                throw new DocapostWebhookProcessingException("Subscription status is not activatable: " + subscription.getStatus());
            }
            // The activator is called before the ACTIVE marker is set, so a thrown activation
            // leaves the marker unset.
            activator.activate(subscription.getCode());
            subscription.setCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS", "ACTIVE");
            recordEvent(correlation, eventId);
            entityManager.flush();
            return ActivationResult.ACTIVATED;
        } catch (DocapostWebhookProcessingException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new DocapostWebhookProcessingException("Subscription activation failed", exception);
        }
    }

    /**
     * Commits the verified signature even when activation fails, marking the activation as FAILED.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void recordActivationFailure(String dossierReference, String eventId, String eventType, String safeMessage) {
        // Runs in a new transaction after activateLocked has rolled back, so the signature and the
        // FAILED marker persist. A missing correlation or subscription makes it a no-op.
        var correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        if (correlation == null) {
            return;
        }
        var subscription = findSubscription(string(correlation.get(SUBSCRIPTION_CODE)), LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            return;
        }
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", "SIGNED");
        if (subscription.getCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT") == null) {
            subscription.setCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT", new Date());
        }
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS", "FAILED");
        recordEvent(correlation, eventId);
        entityManager.flush();
    }

    /**
     * Blank keys return null without touching the store, so exists and the record methods treat
     * them as unknown.
     */
    private Map<String, Object> findOne(String field, String value) {
        if (isBlank(value)) {
            return null;
        }
        return correlationStore.findOne(field, value);
    }

    /**
     * The update carries only the row id, the last event id and the updated time. A blank event id
     * stores null in place of the previous one. The id is read as a Number, so any numeric column
     * type works.
     */
    private void recordEvent(Map<String, Object> correlation, String eventId) {
        var values = new LinkedHashMap<String, Object>();
        values.put(ID, ((Number) correlation.get(ID)).longValue());
        values.put(LAST_EVENT_ID, blankToNull(eventId));
        values.put(UPDATED, new Date());
        correlationStore.update(values);
    }

    /**
     * With PESSIMISTIC_WRITE, the matched row stays locked until the calling transaction ends. No
     * match gives null.
     */
    private Subscription findSubscription(String code, LockModeType lockMode) {
        return entityManager
                .createQuery("select s from Subscription s where s.code = :code", Subscription.class)
                .setParameter("code", code)
                .setLockMode(lockMode)
                .getResultStream()
                .findFirst()
                .orElse(null);
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }

    private static String blankToNull(String value) {
        return isBlank(value) ? null : value.trim();
    }

    /**
     * Turns a column value of any type into text, for example a numeric code 42 into "42", and
     * keeps null as null.
     */
    private static String string(Object value) {
        return value == null ? null : value.toString();
    }
}
