// Stand-in of the host platform: payment method of a customer account (subclasses share the table).
package org.cyberix.model.payments;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;

@Entity
@Table(name = "ar_payment_token")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "payment_type")
public abstract class PaymentMethod extends BaseEntity {

    /** The discriminator, readable in queries. */
    @Enumerated(EnumType.STRING)
    @Column(name = "payment_type", insertable = false, updatable = false)
    private PaymentMethodEnum paymentType;

    @ManyToOne
    @JoinColumn(name = "customer_account_id")
    private CustomerAccount customerAccount;

    private String alias;

    private boolean preferred;

    protected PaymentMethod() {
    }

    protected PaymentMethod(PaymentMethodEnum paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentMethodEnum getPaymentType() { return paymentType; }
    public CustomerAccount getCustomerAccount() { return customerAccount; }
    public void setCustomerAccount(CustomerAccount customerAccount) { this.customerAccount = customerAccount; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public boolean isPreferred() { return preferred; }
    public void setPreferred(boolean preferred) { this.preferred = preferred; }
}
