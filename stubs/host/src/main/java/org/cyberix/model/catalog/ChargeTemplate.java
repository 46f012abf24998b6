// Stand-in of the host platform: charge of a product; charge_type tells recurring (R), one-shot (O) or usage (U).
package org.cyberix.model.catalog;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "cat_charge_template")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "charge_type", length = 1)
public abstract class ChargeTemplate extends BusinessEntity {

    @ManyToMany
    @JoinTable(name = "cat_price_plan_charge", joinColumns = @JoinColumn(name = "charge_id"),
            inverseJoinColumns = @JoinColumn(name = "price_plan_id"))
    private List<PricePlanMatrix> pricePlans = new ArrayList<>();

    /** The value of the charge_type column. */
    public abstract String getChargeType();

    public List<PricePlanMatrix> getPricePlans() { return pricePlans; }
    public void setPricePlans(List<PricePlanMatrix> pricePlans) { this.pricePlans = pricePlans; }
}
