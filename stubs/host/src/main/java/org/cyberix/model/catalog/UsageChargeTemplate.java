// Stand-in of the host platform: charge applied on usage.
package org.cyberix.model.catalog;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue("U")
public class UsageChargeTemplate extends ChargeTemplate {

    @Override
    public String getChargeType() { return "U"; }
}
