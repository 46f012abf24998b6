// Stand-in of the host platform: price plan of a charge, with its versions.
package org.cyberix.model.catalog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;
import org.hibernate.type.NumericBooleanConverter;

@Entity
@Table(name = "cat_price_plan_matrix")
public class PricePlanMatrix extends BusinessEntity {

    @Column(name = "amount_without_tax")
    private BigDecimal amountWithoutTax;

    private Integer priority;

    @Convert(converter = NumericBooleanConverter.class)
    private Boolean disabled;

    /** Offer the price plan is limited to, if any. */
    @ManyToOne
    @JoinColumn(name = "offer_id")
    private OfferTemplate offerTemplate;

    @OneToMany(mappedBy = "pricePlanMatrix")
    private List<PricePlanMatrixVersion> versions = new ArrayList<>();

    public BigDecimal getAmountWithoutTax() { return amountWithoutTax; }
    public void setAmountWithoutTax(BigDecimal amountWithoutTax) { this.amountWithoutTax = amountWithoutTax; }
    public Integer getPriority() { return priority; }
    public void setPriority(Integer priority) { this.priority = priority; }
    public Boolean getDisabled() { return disabled; }
    public void setDisabled(Boolean disabled) { this.disabled = disabled; }
    public OfferTemplate getOfferTemplate() { return offerTemplate; }
    public void setOfferTemplate(OfferTemplate offerTemplate) { this.offerTemplate = offerTemplate; }
    public List<PricePlanMatrixVersion> getVersions() { return versions; }
    public void setVersions(List<PricePlanMatrixVersion> versions) { this.versions = versions; }
}
