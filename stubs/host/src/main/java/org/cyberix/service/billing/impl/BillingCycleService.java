// Stand-in of the host platform: billing cycles (list).
package org.cyberix.service.billing.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.billing.BillingCycle;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class BillingCycleService extends PersistenceService<BillingCycle> {

    public BillingCycleService() {
        super(BillingCycle.class);
    }
}
