/*
 * Keeps a correlation row linking a signature dossier reference to a subscription code, stored
 * through DocapostCorrelationStore, and mirrors the signing and activation progress into custom
 * fields on the subscription. register creates or re-checks the link, and the activation status
 * starts as PENDING. Later calls find the row by dossier reference, lock the subscription with
 * PESSIMISTIC_WRITE and move the activation status to ACTIVE or FAILED, stamping the row with the
 * last event id. Every method that writes runs in its own REQUIRES_NEW transaction, so its changes
 * commit apart from the caller's.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import com.dornedor.ext.util.TextUtils;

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
     * Table and column names, also used as the keys of the maps exchanged with the correlation
     * store.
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

    public enum ActivationResult {
        ACTIVATED,
        ALREADY_ACTIVE
    }

    /**
     * Callback given by the caller that does the real activation; any checked exception it throws
     * is wrapped in DocapostWebhookProcessingException by activateLocked.
     */
    @FunctionalInterface
    public interface SubscriptionActivator {
        void activate(String subscriptionCode) throws Exception;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void register(String dossierReference, String docapostTransactionId, String signatureStatus, String subscriptionCode) {
        if (TextUtils.isBlank(dossierReference) || TextUtils.isBlank(subscriptionCode)) {
            throw new IllegalArgumentException("Docaposte dossier reference and subscriptionCode are required");
        }
        // Locking the subscription before the correlation lookups makes concurrent register calls
        // for the same subscription run one after another.
        Subscription subscription = findSubscription(subscriptionCode, LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            throw new IllegalArgumentException("Unknown subscription " + subscriptionCode);
        }
        // Only CREATED or ACTIVE subscriptions may be registered; any other status throws before
        // any row is written.
        if (subscription.getStatus() != SubscriptionStatusEnum.CREATED
                && subscription.getStatus() != SubscriptionStatusEnum.ACTIVE) {
            throw new IllegalStateException("Subscription is not activatable: " + subscriptionCode);
        }
        Map<String, Object> byDossier = findOne(DOSSIER_REFERENCE, dossierReference);
        Map<String, Object> bySubscription = findOne(SUBSCRIPTION_CODE, subscriptionCode);
        // A new row is created only when neither key is known yet. Repeating the same pair is
        // accepted without change. Example: once D1 is linked to S1, register(D1, S2) finds the D1
        // row, sees S1 ≠ S2 and throws.
        if (byDossier == null && bySubscription == null) {
            Date now = new Date();
            Map<String, Object> values = new LinkedHashMap<>();
            values.put(DOSSIER_REFERENCE, dossierReference);
            values.put(SUBSCRIPTION_CODE, subscriptionCode);
            values.put(CREATED, now);
            values.put(UPDATED, now);
            correlationStore.create(values);
        } else {
            // When both lookups hit, the row found by dossier is the one compared.
            Map<String, Object> existing = byDossier != null ? byDossier : bySubscription;
            if (!dossierReference.equals(string(existing.get(DOSSIER_REFERENCE)))
                    || !subscriptionCode.equals(string(existing.get(SUBSCRIPTION_CODE)))) {
                throw new IllegalStateException("Docaposte correlation already belongs to another dossier or subscription");
            }
        }
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_DOSSIER_REF", dossierReference);
        // A blank transaction id is stored as null, and a blank signature status defaults to
        // STARTED.
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_TRANSACTION_ID", TextUtils.blankToNull(docapostTransactionId));
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", TextUtils.isBlank(signatureStatus) ? "STARTED" : signatureStatus);
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS", "PENDING");
        // Flushing writes the custom-field changes inside this method, so persistence errors
        // surface here rather than at commit.
        entityManager.flush();
    }

    /**
     * SUPPORTS joins a caller's transaction if there is one and otherwise runs without one.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public boolean exists(String dossierReference) {
        return findOne(DOSSIER_REFERENCE, dossierReference) != null;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void recordSignatureStatus(String dossierReference, String signatureStatus) {
        Map<String, Object> correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        // Unknown dossiers or subscriptions are ignored silently here, whereas activateLocked
        // throws for the same cases.
        if (correlation == null) {
            return;
        }
        Subscription subscription = findSubscription(string(correlation.get(SUBSCRIPTION_CODE)), LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            return;
        }
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", signatureStatus);
        entityManager.flush();
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public ActivationResult activateLocked(String dossierReference, String eventId, String eventType, SubscriptionActivator activator)
            throws DocapostWebhookProcessingException {
        Map<String, Object> correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        if (correlation == null) {
            throw new DocapostWebhookProcessingException("Unknown Docaposte dossier reference");
        }
        String subscriptionCode = string(correlation.get(SUBSCRIPTION_CODE));
        Subscription subscription = findSubscription(subscriptionCode, LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            throw new DocapostWebhookProcessingException("Correlated subscription no longer exists");
        }
        // The correlation row is read again once the subscription lock is held, so recordEvent
        // works on the row as it stands after any wait.
        correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        // An already active subscription, by status or by the activation field, only records the
        // event and returns ALREADY_ACTIVE without calling the activator, which makes repeated
        // webhook deliveries harmless.
        if (subscription.getStatus() == SubscriptionStatusEnum.ACTIVE
                || "ACTIVE".equals(string(subscription.getCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS")))) {
            recordEvent(correlation, eventId);
            return ActivationResult.ALREADY_ACTIVE;
        }
        Date now = new Date();
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", "SIGNED");
        // The signing time is set only the first time, so retries keep the original timestamp.
        if (subscription.getCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT") == null) {
            subscription.setCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT", now);
        }
        try {
            // ACTIVE was handled above, so this rejects every status other than CREATED.
            if (subscription.getStatus() != SubscriptionStatusEnum.CREATED) {
                throw new DocapostWebhookProcessingException(
                        "Subscription status is not activatable: " + subscription.getStatus());
            }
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

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void recordActivationFailure(String dossierReference, String eventId, String eventType, String safeMessage) {
        Map<String, Object> correlation = findOne(DOSSIER_REFERENCE, dossierReference);
        if (correlation == null) {
            return;
        }
        Subscription subscription = findSubscription(string(correlation.get(SUBSCRIPTION_CODE)), LockModeType.PESSIMISTIC_WRITE);
        if (subscription == null) {
            return;
        }
        // Records that the signature itself succeeded and marks the activation as FAILED, keeping
        // the first signing time.
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_STATUS", "SIGNED");
        if (subscription.getCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT") == null) {
            subscription.setCfValue("CF_SU_V_DOCAPOSTE_SIGNED_AT", new Date());
        }
        subscription.setCfValue("CF_SU_V_DOCAPOSTE_ACTIVATION_STATUS", "FAILED");
        recordEvent(correlation, eventId);
        entityManager.flush();
    }

    private Map<String, Object> findOne(String field, String value) {
        // A blank key returns null without querying the store.
        if (TextUtils.isBlank(value)) {
            return null;
        }
        return correlationStore.findOne(field, value);
    }

    private void recordEvent(Map<String, Object> correlation, String eventId) {
        Map<String, Object> values = new LinkedHashMap<>();
        // The row is updated by id; the id is read through Number so any numeric type the store
        // returns works.
        values.put(ID, ((Number) correlation.get(ID)).longValue());
        values.put(LAST_EVENT_ID, TextUtils.blankToNull(eventId));
        values.put(UPDATED, new Date());
        correlationStore.update(values);
    }

    private Subscription findSubscription(String code, LockModeType lockMode) {
        // Returns the first match with the lock mode applied to the query, or null when no
        // subscription has that code.
        return entityManager.createQuery("select s from Subscription s where s.code = :code", Subscription.class)
                .setParameter("code", code)
                .setLockMode(lockMode)
                .getResultStream()
                .findFirst()
                .orElse(null);
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }
}
