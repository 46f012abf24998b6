/*
 * Tells whether a RUM already appears as the mandate identification of a direct-debit payment
 * method. It counts matching rows with a JPQL query. A database error becomes a
 * RumGenerationException instead of a false answer, so an unchecked RUM is never delivered.
 */
package com.dornedor.ext.api.repository.mandate;

import com.dornedor.ext.api.service.mandate.RumGenerationException;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.PersistenceException;

import org.cyberix.model.payments.PaymentMethodEnum;

/** Lit les RUM déjà exposées dans les jetons de prélèvement SEPA Opencell. */
@ApplicationScoped
public class PaymentTokenRumRepository {

    /**
     * COUNT always yields one row, so getSingleResult below has a result even when nothing
     * matches.
     */
    private static final String COUNT_RUM = """
            SELECT COUNT(payment)
            FROM DDPaymentMethod payment
            WHERE payment.paymentType = :tokenType
              AND payment.mandateIdentification = :rum
            """;

    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager em;

    public boolean exists(String rum) {
        try {
            var result = em.createQuery(COUNT_RUM, Long.class)
                    .setParameter("tokenType", PaymentMethodEnum.DIRECTDEBIT)
                    .setParameter("rum", rum)
                    .getSingleResult();
            // Any count above zero means the RUM is already taken, including when more than one
            // row holds it.
            return result != 0;
        } catch (PersistenceException e) {
            // The original PersistenceException stays attached as the cause. The reason
            // DATABASE_UNAVAILABLE lets callers tell this case apart.
            throw new RumGenerationException(RumGenerationException.Reason.DATABASE_UNAVAILABLE,
                    "Impossible de vérifier la RUM en base ; aucune RUM délivrée", e);
        }
    }
}
