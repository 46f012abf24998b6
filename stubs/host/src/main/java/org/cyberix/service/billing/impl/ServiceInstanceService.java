// Stand-in of the host platform: service instances and their life cycle (instantiation, activation, suspension, termination).
package org.cyberix.service.billing.impl;

import java.util.Date;

import jakarta.ejb.Stateless;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class ServiceInstanceService extends PersistenceService<ServiceInstance> {

    public ServiceInstanceService() {
        super(ServiceInstance.class);
    }

    /** Creates the instance, INACTIVE, in its subscription. */
    public void serviceInstanciation(ServiceInstance serviceInstance, String descriptionOverride) throws BusinessException {
        if (serviceInstance.getSubscription() == null) {
            throw new BusinessException("Service instance " + serviceInstance.getCode() + " has no subscription");
        }
        if (descriptionOverride != null) {
            serviceInstance.setDescription(descriptionOverride);
        }
        if (serviceInstance.getStatus() == null) {
            serviceInstance.setStatus(InstanceStatusEnum.INACTIVE);
            serviceInstance.setStatusDate(new Date());
        }
        create(serviceInstance);
        if (!serviceInstance.getSubscription().getServiceInstances().contains(serviceInstance)) {
            serviceInstance.getSubscription().getServiceInstances().add(serviceInstance);
        }
    }

    public void serviceActivation(ServiceInstance serviceInstance) throws BusinessException {
        changeStatus(serviceInstance, InstanceStatusEnum.ACTIVE, new Date());
    }

    public void serviceSuspension(ServiceInstance serviceInstance, Date suspensionDate) throws BusinessException {
        changeStatus(serviceInstance, InstanceStatusEnum.SUSPENDED, suspensionDate);
    }

    public void terminateService(ServiceInstance serviceInstance, Date terminationDate, SubscriptionTerminationReason terminationReason,
            String orderNumber) throws BusinessException {
        serviceInstance.setTerminationDate(terminationDate);
        serviceInstance.setSubscriptionTerminationReason(terminationReason);
        changeStatus(serviceInstance, InstanceStatusEnum.TERMINATED, terminationDate);
    }

    private void changeStatus(ServiceInstance serviceInstance, InstanceStatusEnum status, Date date) {
        serviceInstance.setStatus(status);
        serviceInstance.setStatusDate(date == null ? new Date() : date);
        update(serviceInstance);
    }
}
