// Stand-in of the host platform: SEPA direct debit payment method with its mandate.
package org.cyberix.model.payments;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import org.cyberix.model.billing.BankCoordinates;

@Entity
@DiscriminatorValue("DIRECTDEBIT")
public class DDPaymentMethod extends PaymentMethod {

    @Column(name = "mandate_identification")
    private String mandateIdentification;

    @Embedded
    private BankCoordinates bankCoordinates;

    public DDPaymentMethod() {
        super(PaymentMethodEnum.DIRECTDEBIT);
    }

    public String getMandateIdentification() { return mandateIdentification; }
    public void setMandateIdentification(String mandateIdentification) { this.mandateIdentification = mandateIdentification; }
    public BankCoordinates getBankCoordinates() { return bankCoordinates; }
    public void setBankCoordinates(BankCoordinates bankCoordinates) { this.bankCoordinates = bankCoordinates; }
}
