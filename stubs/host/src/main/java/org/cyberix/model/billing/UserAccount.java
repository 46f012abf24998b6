// Stand-in of the host platform: user account (the subscriber), under a billing account.
package org.cyberix.model.billing;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.AccountEntity;

@Entity
@Table(name = "billing_user_account")
public class UserAccount extends AccountEntity {

    @ManyToOne
    @JoinColumn(name = "billing_account_id")
    private BillingAccount billingAccount;

    @OneToMany(mappedBy = "userAccount")
    private List<Subscription> subscriptions = new ArrayList<>();

    public BillingAccount getBillingAccount() { return billingAccount; }
    public void setBillingAccount(BillingAccount billingAccount) { this.billingAccount = billingAccount; }
    public List<Subscription> getSubscriptions() { return subscriptions; }
    public void setSubscriptions(List<Subscription> subscriptions) { this.subscriptions = subscriptions; }
}
