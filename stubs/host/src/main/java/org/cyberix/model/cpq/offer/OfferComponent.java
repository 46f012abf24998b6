// Stand-in of the host platform: product of an offer.
package org.cyberix.model.cpq.offer;

import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.catalog.OfferTemplate;
import org.cyberix.model.cpq.Product;
import org.hibernate.type.NumericBooleanConverter;

@Entity
@Table(name = "cpq_offer_component")
public class OfferComponent extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "offer_template_id")
    private OfferTemplate offerTemplate;

    @ManyToOne
    @JoinColumn(name = "product_id")
    private Product product;

    /** Stored as an integer flag (0/1), as the project's SQL reads it. */
    @Convert(converter = NumericBooleanConverter.class)
    private Boolean mandatory;

    private Integer sequence;

    public OfferTemplate getOfferTemplate() { return offerTemplate; }
    public void setOfferTemplate(OfferTemplate offerTemplate) { this.offerTemplate = offerTemplate; }
    public Product getProduct() { return product; }
    public void setProduct(Product product) { this.product = product; }
    public boolean isMandatory() { return Boolean.TRUE.equals(mandatory); }
    public void setMandatory(boolean mandatory) { this.mandatory = mandatory; }
    public Integer getSequence() { return sequence; }
    public void setSequence(Integer sequence) { this.sequence = sequence; }
}
