// Stand-in of the host platform: attribute instances of the service instances (create).
package org.cyberix.service.billing.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.billing.AttributeInstance;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class AttributeInstanceService extends PersistenceService<AttributeInstance> {

    public AttributeInstanceService() {
        super(AttributeInstance.class);
    }
}
