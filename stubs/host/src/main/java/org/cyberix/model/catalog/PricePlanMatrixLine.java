// Stand-in of the host platform: line of a price matrix: a price and the column values it applies to.
package org.cyberix.model.catalog;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;

@Entity
@Table(name = "cpq_price_plan_matrix_line")
public class PricePlanMatrixLine extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "ppm_version_id")
    private PricePlanMatrixVersion pricePlanMatrixVersion;

    @Column(name = "value")
    private BigDecimal priceWithoutTax;

    private String description;

    private Integer priority;

    @OneToMany(mappedBy = "pricePlanMatrixLine")
    private Set<PricePlanMatrixValue> pricePlanMatrixValues = new LinkedHashSet<>();

    public PricePlanMatrixVersion getPricePlanMatrixVersion() { return pricePlanMatrixVersion; }
    public void setPricePlanMatrixVersion(PricePlanMatrixVersion version) { this.pricePlanMatrixVersion = version; }
    public BigDecimal getPriceWithoutTax() { return priceWithoutTax; }
    public void setPriceWithoutTax(BigDecimal priceWithoutTax) { this.priceWithoutTax = priceWithoutTax; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Integer getPriority() { return priority; }
    public void setPriority(Integer priority) { this.priority = priority; }
    public Set<PricePlanMatrixValue> getPricePlanMatrixValues() { return pricePlanMatrixValues; }
    public void setPricePlanMatrixValues(Set<PricePlanMatrixValue> values) { this.pricePlanMatrixValues = values; }
}
