// Stand-in of the host platform: column of a price matrix, bound to an attribute.
package org.cyberix.model.catalog;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;
import org.cyberix.model.cpq.Attribute;

@Entity
@Table(name = "cpq_price_plan_matrix_column")
public class PricePlanMatrixColumn extends BusinessEntity {

    @ManyToOne
    @JoinColumn(name = "ppm_version_id")
    private PricePlanMatrixVersion pricePlanMatrixVersion;

    @ManyToOne
    @JoinColumn(name = "attribute_id")
    private Attribute attribute;

    private Integer position;

    public PricePlanMatrixVersion getPricePlanMatrixVersion() { return pricePlanMatrixVersion; }
    public void setPricePlanMatrixVersion(PricePlanMatrixVersion version) { this.pricePlanMatrixVersion = version; }
    public Attribute getAttribute() { return attribute; }
    public void setAttribute(Attribute attribute) { this.attribute = attribute; }
    public Integer getPosition() { return position; }
    public void setPosition(Integer position) { this.position = position; }
}
