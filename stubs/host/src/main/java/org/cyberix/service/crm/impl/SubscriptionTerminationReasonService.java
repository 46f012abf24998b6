// Stand-in of the host platform: termination reasons (find by code).
package org.cyberix.service.crm.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class SubscriptionTerminationReasonService extends PersistenceService<SubscriptionTerminationReason> {

    public SubscriptionTerminationReasonService() {
        super(SubscriptionTerminationReason.class);
    }

    public SubscriptionTerminationReason findByCodeReason(String code) {
        return findByCode(code);
    }
}
