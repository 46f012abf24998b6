// Stand-in of the host platform: charge applied once.
package org.cyberix.model.catalog;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue("O")
public class OneShotChargeTemplate extends ChargeTemplate {

    @Override
    public String getChargeType() { return "O"; }
}
