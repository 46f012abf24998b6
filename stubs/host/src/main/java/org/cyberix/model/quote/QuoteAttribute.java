// Stand-in of the host platform: attribute value of a quote product.
package org.cyberix.model.quote;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.cpq.AttributeValue;

@Entity
@Table(name = "cpq_quote_attribute")
public class QuoteAttribute extends AttributeValue<QuoteAttribute> {

    @ManyToOne
    @JoinColumn(name = "quote_product_id")
    private QuoteProduct quoteProduct;

    public QuoteProduct getQuoteProduct() { return quoteProduct; }
    public void setQuoteProduct(QuoteProduct quoteProduct) { this.quoteProduct = quoteProduct; }
}
