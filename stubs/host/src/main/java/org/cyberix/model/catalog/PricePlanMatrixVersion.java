// Stand-in of the host platform: version of a price plan: a fixed price or a matrix of lines.
package org.cyberix.model.catalog;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.DatePeriod;

@Entity
@Table(name = "cpq_price_plan_version")
public class PricePlanMatrixVersion extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "ppm_id")
    private PricePlanMatrix pricePlanMatrix;

    /** DRAFT, PUBLISHED or CLOSED. */
    private String status;

    private String label;

    @Column(name = "current_version")
    private Integer currentVersion;

    private Integer version;

    @Embedded
    private DatePeriod validity;

    @Column(name = "is_matrix")
    private boolean matrix;

    @Column(name = "price")
    private BigDecimal amountWithoutTax;

    @Column(name = "price_el")
    private String priceEL;

    @OneToMany(mappedBy = "pricePlanMatrixVersion")
    private Set<PricePlanMatrixColumn> columns = new LinkedHashSet<>();

    public PricePlanMatrix getPricePlanMatrix() { return pricePlanMatrix; }
    public void setPricePlanMatrix(PricePlanMatrix pricePlanMatrix) { this.pricePlanMatrix = pricePlanMatrix; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public Integer getCurrentVersion() { return currentVersion; }
    public void setCurrentVersion(Integer currentVersion) { this.currentVersion = currentVersion; }
    public Integer getVersion() { return version; }
    public void setVersion(Integer version) { this.version = version; }
    public DatePeriod getValidity() { return validity; }
    public void setValidity(DatePeriod validity) { this.validity = validity; }
    public boolean isMatrix() { return matrix; }
    public void setMatrix(boolean matrix) { this.matrix = matrix; }
    public BigDecimal getAmountWithoutTax() { return amountWithoutTax; }
    public void setAmountWithoutTax(BigDecimal amountWithoutTax) { this.amountWithoutTax = amountWithoutTax; }
    public String getPriceEL() { return priceEL; }
    public void setPriceEL(String priceEL) { this.priceEL = priceEL; }
    public Set<PricePlanMatrixColumn> getColumns() { return columns; }
    public void setColumns(Set<PricePlanMatrixColumn> columns) { this.columns = columns; }
}
