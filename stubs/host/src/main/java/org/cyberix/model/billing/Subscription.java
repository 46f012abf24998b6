// Stand-in of the host platform: subscription of a user account to an offer.
package org.cyberix.model.billing;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;
import org.cyberix.model.admin.Seller;
import org.cyberix.model.catalog.OfferTemplate;

@Entity
@Table(name = "billing_subscription")
public class Subscription extends BusinessCFEntity {

    @ManyToOne
    @JoinColumn(name = "user_account_id")
    private UserAccount userAccount;

    @ManyToOne
    @JoinColumn(name = "offer_id")
    private OfferTemplate offer;

    @ManyToOne
    @JoinColumn(name = "seller_id")
    private Seller seller;

    @OneToMany(mappedBy = "subscription")
    private List<ServiceInstance> serviceInstances = new ArrayList<>();

    @Enumerated(EnumType.STRING)
    private SubscriptionStatusEnum status;

    @Column(name = "subscription_date")
    private Date subscriptionDate;

    @Column(name = "subscribed_till_date")
    private Date subscribedTillDate;

    @Column(name = "termination_date")
    private Date terminationDate;

    @ManyToOne
    @JoinColumn(name = "sub_termin_reason_id")
    private SubscriptionTerminationReason subscriptionTerminationReason;

    @Embedded
    private SubscriptionRenewal subscriptionRenewal;

    public UserAccount getUserAccount() { return userAccount; }
    public void setUserAccount(UserAccount userAccount) { this.userAccount = userAccount; }
    public OfferTemplate getOffer() { return offer; }
    public void setOffer(OfferTemplate offer) { this.offer = offer; }
    public Seller getSeller() { return seller; }
    public void setSeller(Seller seller) { this.seller = seller; }
    public List<ServiceInstance> getServiceInstances() { return serviceInstances; }
    public void setServiceInstances(List<ServiceInstance> serviceInstances) { this.serviceInstances = serviceInstances; }
    public SubscriptionStatusEnum getStatus() { return status; }
    public void setStatus(SubscriptionStatusEnum status) { this.status = status; }
    public Date getSubscriptionDate() { return subscriptionDate; }
    public void setSubscriptionDate(Date subscriptionDate) { this.subscriptionDate = subscriptionDate; }
    public Date getSubscribedTillDate() { return subscribedTillDate; }
    public void setSubscribedTillDate(Date subscribedTillDate) { this.subscribedTillDate = subscribedTillDate; }
    public Date getTerminationDate() { return terminationDate; }
    public void setTerminationDate(Date terminationDate) { this.terminationDate = terminationDate; }
    public SubscriptionTerminationReason getSubscriptionTerminationReason() { return subscriptionTerminationReason; }
    public void setSubscriptionTerminationReason(SubscriptionTerminationReason reason) { this.subscriptionTerminationReason = reason; }
    public SubscriptionRenewal getSubscriptionRenewal() { return subscriptionRenewal; }
    public void setSubscriptionRenewal(SubscriptionRenewal subscriptionRenewal) { this.subscriptionRenewal = subscriptionRenewal; }
}
