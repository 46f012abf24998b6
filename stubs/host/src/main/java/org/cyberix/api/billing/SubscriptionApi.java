// Stand-in of the host platform: API activating a subscription by its code with its service instances not active yet.
package org.cyberix.api.billing;

import java.util.Date;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.api.exception.EntityDoesNotExistsException;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.service.billing.impl.ServiceInstanceService;
import org.cyberix.service.billing.impl.SubscriptionService;

@Stateless
public class SubscriptionApi {

    @Inject
    private SubscriptionService subscriptionService;

    @Inject
    private ServiceInstanceService serviceInstanceService;

    public void activateSubscription(String subscriptionCode, Date activationDate) throws CyberixApiException, BusinessException {
        Subscription subscription = subscriptionService.findByCode(subscriptionCode);
        if (subscription == null) {
            throw new EntityDoesNotExistsException(Subscription.class, subscriptionCode);
        }
        for (ServiceInstance serviceInstance : subscription.getServiceInstances()) {
            if (serviceInstance.getStatus() == InstanceStatusEnum.INACTIVE || serviceInstance.getStatus() == InstanceStatusEnum.PENDING) {
                serviceInstanceService.serviceActivation(serviceInstance);
            }
        }
        subscription.setStatus(SubscriptionStatusEnum.ACTIVE);
        if (subscription.getSubscriptionDate() == null) {
            subscription.setSubscriptionDate(activationDate);
        }
        subscriptionService.update(subscription);
    }
}
