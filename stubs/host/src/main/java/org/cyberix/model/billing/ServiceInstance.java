// Stand-in of the host platform: instance of a product subscribed in a subscription.
package org.cyberix.model.billing;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;
import org.cyberix.model.cpq.ProductVersion;

@Entity
@Table(name = "billing_service_instance")
public class ServiceInstance extends BusinessCFEntity {

    @ManyToOne
    @JoinColumn(name = "subscription_id")
    private Subscription subscription;

    @ManyToOne
    @JoinColumn(name = "product_version_id")
    private ProductVersion productVersion;

    @OneToMany(mappedBy = "serviceInstance")
    private List<AttributeInstance> attributeInstances = new ArrayList<>();

    @Enumerated(EnumType.STRING)
    private InstanceStatusEnum status;

    @Column(name = "status_date")
    private Date statusDate;

    private BigDecimal quantity;

    @Column(name = "subscription_date")
    private Date subscriptionDate;

    @Column(name = "requested_activation_date")
    private Date requestedActivationDate;

    @Column(name = "termination_date")
    private Date terminationDate;

    @ManyToOne
    @JoinColumn(name = "sub_termin_reason_id")
    private SubscriptionTerminationReason subscriptionTerminationReason;

    public Subscription getSubscription() { return subscription; }
    public void setSubscription(Subscription subscription) { this.subscription = subscription; }
    public ProductVersion getProductVersion() { return productVersion; }
    public void setProductVersion(ProductVersion productVersion) { this.productVersion = productVersion; }
    public List<AttributeInstance> getAttributeInstances() { return attributeInstances; }
    public void setAttributeInstances(List<AttributeInstance> attributeInstances) { this.attributeInstances = attributeInstances; }
    public InstanceStatusEnum getStatus() { return status; }
    public void setStatus(InstanceStatusEnum status) { this.status = status; }
    public Date getStatusDate() { return statusDate; }
    public void setStatusDate(Date statusDate) { this.statusDate = statusDate; }
    public BigDecimal getQuantity() { return quantity; }
    public void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public Date getSubscriptionDate() { return subscriptionDate; }
    public void setSubscriptionDate(Date subscriptionDate) { this.subscriptionDate = subscriptionDate; }
    public Date getRequestedActivationDate() { return requestedActivationDate; }
    public void setRequestedActivationDate(Date requestedActivationDate) { this.requestedActivationDate = requestedActivationDate; }
    public Date getTerminationDate() { return terminationDate; }
    public void setTerminationDate(Date terminationDate) { this.terminationDate = terminationDate; }
    public SubscriptionTerminationReason getSubscriptionTerminationReason() { return subscriptionTerminationReason; }
    public void setSubscriptionTerminationReason(SubscriptionTerminationReason reason) { this.subscriptionTerminationReason = reason; }
}
