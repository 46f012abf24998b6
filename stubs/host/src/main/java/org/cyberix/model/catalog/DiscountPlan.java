// Stand-in of the host platform: discount plan of an offer. Read by the project's SQL only.
package org.cyberix.model.catalog;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;
import org.hibernate.type.NumericBooleanConverter;

@Entity
@Table(name = "cat_discount_plan")
public class DiscountPlan extends BusinessEntity {

    @Convert(converter = NumericBooleanConverter.class)
    private Boolean disabled;

    /** MONTH or YEAR. */
    @Column(name = "duration_unit")
    private String durationUnit;

    @Column(name = "default_duration")
    private Integer defaultDuration;

    @OneToMany(mappedBy = "discountPlan")
    private List<DiscountPlanItem> discountPlanItems = new ArrayList<>();
}
