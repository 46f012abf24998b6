// Stand-in of the host platform: payment method of a customer account in the API.
package org.cyberix.api.dto.payment;

import org.cyberix.api.dto.account.BankCoordinatesDto;
import org.cyberix.model.payments.DDPaymentMethod;
import org.cyberix.model.payments.PaymentMethod;
import org.cyberix.model.payments.PaymentMethodEnum;

public class PaymentMethodDto {

    private Long id;
    private PaymentMethodEnum paymentMethodType;
    private String customerAccountCode;
    private String alias;
    private boolean preferred;
    private String mandateIdentification;
    private BankCoordinatesDto bankCoordinates;

    public PaymentMethodDto() {
    }

    public PaymentMethodDto(PaymentMethodEnum paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /** A copy of a stored payment method, with its id. */
    public PaymentMethodDto(PaymentMethod paymentMethod) {
        id = paymentMethod.getId();
        paymentMethodType = paymentMethod.getPaymentType();
        customerAccountCode = paymentMethod.getCustomerAccount() == null ? null : paymentMethod.getCustomerAccount().getCode();
        alias = paymentMethod.getAlias();
        preferred = paymentMethod.isPreferred();
        if (paymentMethod instanceof DDPaymentMethod directDebit) {
            mandateIdentification = directDebit.getMandateIdentification();
            bankCoordinates = directDebit.getBankCoordinates() == null ? null : new BankCoordinatesDto(directDebit.getBankCoordinates());
        }
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public PaymentMethodEnum getPaymentMethodType() { return paymentMethodType; }
    public void setPaymentMethodType(PaymentMethodEnum paymentMethodType) { this.paymentMethodType = paymentMethodType; }
    public String getCustomerAccountCode() { return customerAccountCode; }
    public void setCustomerAccountCode(String customerAccountCode) { this.customerAccountCode = customerAccountCode; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public boolean isPreferred() { return preferred; }
    public void setPreferred(boolean preferred) { this.preferred = preferred; }
    public String getMandateIdentification() { return mandateIdentification; }
    public void setMandateIdentification(String mandateIdentification) { this.mandateIdentification = mandateIdentification; }
    public BankCoordinatesDto getBankCoordinates() { return bankCoordinates; }
    public void setBankCoordinates(BankCoordinatesDto bankCoordinates) { this.bankCoordinates = bankCoordinates; }
}
