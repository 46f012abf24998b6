/*
 * Listens for creation and update events of any BaseEntity and, just before the transaction
 * completes, hands quote offers and order offers to the offer type calculator for recalculation.
 * Other entity types are ignored.
 */
package com.dornedor.ext.service.overload;

import jakarta.ejb.Stateless;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.event.TransactionPhase;
import jakarta.inject.Inject;

import org.cyberix.event.qualifier.Created;
import org.cyberix.event.qualifier.Updated;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.cpq.commercial.OrderOffer;
import org.cyberix.model.cpq.offer.QuoteOffer;

@Stateless
public class QuoteOrderOfferObserver {

    @Inject
    private TypeOffreCalculator typeOffreCalculator;

    public void onCreated(@Observes(during = TransactionPhase.BEFORE_COMPLETION) @Created BaseEntity entity) {
        recalculer(entity);
    }

    public void onUpdated(@Observes(during = TransactionPhase.BEFORE_COMPLETION) @Updated BaseEntity entity) {
        recalculer(entity);
    }

    /**
     * Both observers share this dispatch, so created and updated entities follow the same path;
     * running before completion keeps the recalculation inside the transaction.
     */
    private void recalculer(BaseEntity entity) {
        if (entity instanceof QuoteOffer quoteOffer) {
            typeOffreCalculator.recalculer(quoteOffer);
        } else if (entity instanceof OrderOffer orderOffer) {
            typeOffreCalculator.recalculer(orderOffer);
        }
    }
}
