// Stand-in of the host platform: attribute value of a service instance.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.cpq.AttributeValue;

@Entity
@Table(name = "cpq_attribute_instance")
public class AttributeInstance extends AttributeValue<AttributeInstance> {

    @ManyToOne
    @JoinColumn(name = "service_instance_id")
    private ServiceInstance serviceInstance;

    @ManyToOne
    @JoinColumn(name = "parent_id")
    private AttributeInstance parent;

    public ServiceInstance getServiceInstance() { return serviceInstance; }
    public void setServiceInstance(ServiceInstance serviceInstance) { this.serviceInstance = serviceInstance; }
    public AttributeInstance getParent() { return parent; }
    public void setParent(AttributeInstance parent) { this.parent = parent; }
}
