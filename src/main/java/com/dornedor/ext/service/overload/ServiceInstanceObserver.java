/*
 * Reacts to the creation, update and removal of a service instance by logging the instance and its
 * status, then passing it, together with a stream of its subscription's service instances, to the
 * offer type calculator. On creation the instance itself is appended to the stream, and on removal
 * it is filtered out. On update, the calculation and the acbisService association run only when
 * the instance has a subscription.
 */
package com.dornedor.ext.service.overload;

import com.dornedor.ext.service.acbis.AcbisService;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.stream.Stream;

import javax.annotation.Nonnull;

import org.cyberix.model.billing.ServiceInstance;
import org.slf4j.Logger;

@Stateless
public class ServiceInstanceObserver {

    @Inject
    private Logger log;

    @Inject
    private TypeOffreCalculator typeOffreCalculator;

    @Inject
    private AcbisService acbisService;


    public void onServiceCreated(ServiceInstance serviceInstance) {
        log.info("___ ServiceInstance created {} - status actuel -> {}", serviceInstance, serviceInstance.getStatus());
        typeOffreCalculator.calculerTypeOffre(serviceInstance, Stream.concat(serviceStream(serviceInstance), Stream.of(serviceInstance)));
    }

    public void onServiceUpdated(ServiceInstance serviceInstance) {
        log.info("___ ServiceInstance updated {} - status actuel -> {}", serviceInstance, serviceInstance.getStatus());
        if (serviceInstance.getSubscription() != null) {
            typeOffreCalculator.calculerTypeOffre(serviceInstance, serviceStream(serviceInstance));
            acbisService.associer(serviceInstance);
        }
    }

    @Nonnull
    private static Stream<ServiceInstance> serviceStream(ServiceInstance serviceInstance) {
        return serviceInstance.getSubscription().getServiceInstances().stream();
    }

    public void onServiceRemoved(ServiceInstance serviceInstance) {
        log.info("___ ServiceInstance removed {} - status actuel -> {}", serviceInstance, serviceInstance.getStatus());
        // Concatenating the instance and then dropping everything equal to it leaves only the
        // subscription's other instances, so the calculation runs without the removed one.
        var serviceInstances = Stream.concat(serviceStream(serviceInstance), Stream.of(serviceInstance))
                .filter(si -> !si.equals(serviceInstance));
        typeOffreCalculator.calculerTypeOffre(serviceInstance, serviceInstances);
    }
}
