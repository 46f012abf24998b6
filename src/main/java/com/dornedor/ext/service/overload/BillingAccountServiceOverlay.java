/*
 * Specializes the base billing account service so that each call to update also publishes a
 * BillingAccountUpdatedEvent. Before delegating to the base update, it takes two snapshots from
 * the snapshot service: the custom field values, looked up by id, and a list of Modification
 * values. It then fires the event with the entity returned by the base update together with both
 * snapshots.
 */
package com.dornedor.ext.service.overload;

import jakarta.ejb.Stateless;
import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Specializes;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.service.billing.impl.BillingAccountService;

@Stateless
@Specializes
public class BillingAccountServiceOverlay extends BillingAccountService {

    @Inject
    private Event<BillingAccountUpdatedEvent> billingAccountUpdatedEvent;

    @Inject
    private SnapshotService snapshotService;

    @Override
    public BillingAccount update(BillingAccount billingAccount) throws BusinessException {
        // Keep old values for subsequent processing
        var oldCfValues = snapshotService.snapshotCfValues(BillingAccount.class, billingAccount.getId());
        var oldValues = snapshotService.snapshotValues(BillingAccount.class, billingAccount);
        var updated = super.update(billingAccount);
        billingAccountUpdatedEvent.fire(new BillingAccountUpdatedEvent(updated, oldValues, oldCfValues));
        return updated;
    }

}
