// Stand-in of the host platform: subscriptions (find, termination with their service instances).
package org.cyberix.service.billing.impl;

import java.util.Date;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class SubscriptionService extends PersistenceService<Subscription> {

    @Inject
    private ServiceInstanceService serviceInstanceService;

    public SubscriptionService() {
        super(Subscription.class);
    }

    /** Terminates the service instances not terminated yet, then the subscription (RESILIATED). */
    public Subscription terminateSubscription(Subscription subscription, Date terminationDate, SubscriptionTerminationReason terminationReason,
            String orderNumber) throws BusinessException {
        for (ServiceInstance serviceInstance : subscription.getServiceInstances()) {
            if (serviceInstance.getStatus() == null || !serviceInstance.getStatus().isFinalStatus()) {
                serviceInstanceService.terminateService(serviceInstance, terminationDate, terminationReason, orderNumber);
            }
        }
        subscription.setStatus(SubscriptionStatusEnum.RESILIATED);
        subscription.setTerminationDate(terminationDate);
        subscription.setSubscriptionTerminationReason(terminationReason);
        return update(subscription);
    }
}
