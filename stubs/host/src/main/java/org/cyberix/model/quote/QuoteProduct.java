// Stand-in of the host platform: product of a quote offer, with its attribute values.
package org.cyberix.model.quote;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.cpq.ProductVersion;
import org.cyberix.model.cpq.offer.QuoteOffer;

@Entity
@Table(name = "cpq_quote_product")
public class QuoteProduct extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "quote_offer_id")
    private QuoteOffer quoteOffer;

    @ManyToOne
    @JoinColumn(name = "product_version_id")
    private ProductVersion productVersion;

    @OneToMany(mappedBy = "quoteProduct")
    private List<QuoteAttribute> quoteAttributes = new ArrayList<>();

    public QuoteOffer getQuoteOffer() { return quoteOffer; }
    public void setQuoteOffer(QuoteOffer quoteOffer) { this.quoteOffer = quoteOffer; }
    public ProductVersion getProductVersion() { return productVersion; }
    public void setProductVersion(ProductVersion productVersion) { this.productVersion = productVersion; }
    public List<QuoteAttribute> getQuoteAttributes() { return quoteAttributes; }
    public void setQuoteAttributes(List<QuoteAttribute> quoteAttributes) { this.quoteAttributes = quoteAttributes; }
}
