// Stand-in of the host platform: offer of a quote, with its products.
package org.cyberix.model.cpq.offer;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.quote.QuoteProduct;

@Entity
@Table(name = "cpq_quote_offer")
public class QuoteOffer extends BaseEntity {

    @OneToMany(mappedBy = "quoteOffer")
    private List<QuoteProduct> quoteProduct = new ArrayList<>();

    public List<QuoteProduct> getQuoteProduct() { return quoteProduct; }
    public void setQuoteProduct(List<QuoteProduct> quoteProduct) { this.quoteProduct = quoteProduct; }
}
