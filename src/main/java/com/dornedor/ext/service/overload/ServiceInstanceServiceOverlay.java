/*
 * Specializes the billing service-instance service so that create, update and remove each run
 * extra steps around the base call. Before an update, it reads the stored attribute and
 * custom-field values through SnapshotService and passes them, with the incoming instance, to
 * acbisEventService for control. Create runs that control before persisting. Update and create
 * notify serviceInstanceObserver after the base call, and so does remove, which has no control
 * step.
 */
package com.dornedor.ext.service.overload;

import com.dornedor.ext.service.acbis.AcbisEventService;

import jakarta.ejb.Stateless;
import jakarta.enterprise.inject.Specializes;
import jakarta.inject.Inject;

import java.util.Map;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.service.billing.impl.ServiceInstanceService;

@Specializes
@Stateless
public class ServiceInstanceServiceOverlay extends ServiceInstanceService {


    @Inject
    private AcbisEventService acbisEventService;

    @Inject
    private ServiceInstanceObserver serviceInstanceObserver;

    @Inject
    private SnapshotService snapshotService;


    @Override
    public ServiceInstance update(ServiceInstance serviceInstance) throws BusinessException {
        // Both snapshots are taken before super.update, and SnapshotService reads in its own
        // transaction, so these maps hold the values stored before this change.
        Map<String, Object> oldAttributeValues = snapshotService.snapshotAttributeValues(serviceInstance.getId());
        Map<String, Object> oldValues = snapshotService.snapshotCfValues(ServiceInstance.class, serviceInstance.getId());
        acbisEventService.controleUpdateServiceInstance(serviceInstance, oldAttributeValues, oldValues);
        // The observer gets the instance returned by the base update, not the argument passed in.
        final ServiceInstance updated = super.update(serviceInstance);
        serviceInstanceObserver.onServiceUpdated(updated);
        return updated;
    }

    @Override
    public void create(ServiceInstance serviceInstance) throws BusinessException {
        // If this control throws a BusinessException, super.create is never reached and the
        // observer is not notified.
        acbisEventService.controleCreateServiceInstance(serviceInstance);
        super.create(serviceInstance);
        serviceInstanceObserver.onServiceCreated(serviceInstance);
    }

    @Override
    public void remove(ServiceInstance serviceInstance) {
        super.remove(serviceInstance);
        serviceInstanceObserver.onServiceRemoved(serviceInstance);
    }


}
