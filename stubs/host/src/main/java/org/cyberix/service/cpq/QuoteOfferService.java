// Stand-in of the host platform: quote offers (creation fires the host's @Created event).
package org.cyberix.service.cpq;

import jakarta.ejb.Stateless;

import org.cyberix.model.cpq.offer.QuoteOffer;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class QuoteOfferService extends PersistenceService<QuoteOffer> {

    public QuoteOfferService() {
        super(QuoteOffer.class);
    }
}
