// Stand-in of the host platform: customer account, holder of the payment methods.
package org.cyberix.model.payments;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import org.cyberix.model.AccountEntity;
import org.cyberix.model.crm.Customer;

@Entity
@Table(name = "ar_customer_account")
public class CustomerAccount extends AccountEntity {

    @ManyToOne
    @JoinColumn(name = "customer_id")
    private Customer customer;

    @Enumerated(EnumType.STRING)
    private CustomerAccountStatusEnum status;

    @OneToMany(mappedBy = "customerAccount", cascade = CascadeType.ALL)
    private List<PaymentMethod> paymentMethods = new ArrayList<>();

    /** The first payment method marked preferred, or null. */
    public PaymentMethod getPreferredPaymentMethod() {
        return paymentMethods.stream().filter(PaymentMethod::isPreferred).findFirst().orElse(null);
    }

    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
    public CustomerAccountStatusEnum getStatus() { return status; }
    public void setStatus(CustomerAccountStatusEnum status) { this.status = status; }
    public List<PaymentMethod> getPaymentMethods() { return paymentMethods; }
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) { this.paymentMethods = paymentMethods; }
}
