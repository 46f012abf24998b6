// Stand-in of the host platform: billing account, under a customer account.
package org.cyberix.model.billing;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.AccountEntity;
import org.cyberix.model.payments.CustomerAccount;

@Entity
@Table(name = "billing_billing_account")
public class BillingAccount extends AccountEntity {

    @ManyToOne
    @JoinColumn(name = "customer_account_id")
    private CustomerAccount customerAccount;

    @ManyToOne
    @JoinColumn(name = "billing_cycle_id")
    private BillingCycle billingCycle;

    @OneToMany(mappedBy = "billingAccount")
    private List<UserAccount> usersAccounts = new ArrayList<>();

    public CustomerAccount getCustomerAccount() { return customerAccount; }
    public void setCustomerAccount(CustomerAccount customerAccount) { this.customerAccount = customerAccount; }
    public BillingCycle getBillingCycle() { return billingCycle; }
    public void setBillingCycle(BillingCycle billingCycle) { this.billingCycle = billingCycle; }
    public List<UserAccount> getUsersAccounts() { return usersAccounts; }
    public void setUsersAccounts(List<UserAccount> usersAccounts) { this.usersAccounts = usersAccounts; }
}
