// Stand-in of the host platform: line of a discount plan. Read by the project's SQL only.
package org.cyberix.model.catalog;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.hibernate.type.NumericBooleanConverter;

@Entity
@Table(name = "cat_discount_plan_item")
public class DiscountPlanItem extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "discount_plan_id")
    private DiscountPlan discountPlan;

    /** FIXED or PERCENTAGE. */
    @Column(name = "discount_plan_item_type")
    private String discountPlanItemType;

    @Column(name = "discount_value")
    private BigDecimal discountValue;

    @Convert(converter = NumericBooleanConverter.class)
    private Boolean disabled;
}
