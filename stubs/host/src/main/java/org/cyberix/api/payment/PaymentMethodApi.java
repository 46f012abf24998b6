// Stand-in of the host platform: API creating and updating the payment methods of a customer account; a preferred method makes the others not preferred.
package org.cyberix.api.payment;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.payment.PaymentMethodDto;
import org.cyberix.model.billing.BankCoordinates;
import org.cyberix.model.payments.CheckPaymentMethod;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.model.payments.DDPaymentMethod;
import org.cyberix.model.payments.PaymentMethod;
import org.cyberix.service.payments.impl.CustomerAccountService;

@Stateless
public class PaymentMethodApi {

    @PersistenceContext
    private EntityManager entityManager;

    @Inject
    private CustomerAccountService customerAccountService;

    /** Creates the payment method of the DTO's type for the DTO's customer account; returns its id. */
    public Long create(PaymentMethodDto dto) throws BusinessException {
        CustomerAccount customerAccount = customerAccountService.findByCode(dto.getCustomerAccountCode());
        if (customerAccount == null) {
            throw new BusinessException("CustomerAccount with code=" + dto.getCustomerAccountCode() + " does not exists.");
        }
        if (dto.getPaymentMethodType() == null) {
            throw new BusinessException("The payment method type is missing");
        }
        PaymentMethod paymentMethod = switch (dto.getPaymentMethodType()) {
            case CHECK -> new CheckPaymentMethod();
            case DIRECTDEBIT -> new DDPaymentMethod();
        };
        paymentMethod.setCustomerAccount(customerAccount);
        apply(dto, paymentMethod);
        customerAccount.getPaymentMethods().add(paymentMethod);
        entityManager.persist(paymentMethod);
        return paymentMethod.getId();
    }

    /** Updates the payment method of the DTO's id. */
    public void update(PaymentMethodDto dto) throws BusinessException {
        PaymentMethod paymentMethod = dto.getId() == null ? null : entityManager.find(PaymentMethod.class, dto.getId());
        if (paymentMethod == null) {
            throw new BusinessException("PaymentMethod with id=" + dto.getId() + " does not exists.");
        }
        apply(dto, paymentMethod);
    }

    private void apply(PaymentMethodDto dto, PaymentMethod paymentMethod) {
        if (dto.getAlias() != null) {
            paymentMethod.setAlias(dto.getAlias());
        }
        paymentMethod.setPreferred(dto.isPreferred());
        if (dto.isPreferred() && paymentMethod.getCustomerAccount() != null) {
            paymentMethod.getCustomerAccount().getPaymentMethods().stream().filter(other -> other != paymentMethod).forEach(other -> other.setPreferred(false));
        }
        if (paymentMethod instanceof DDPaymentMethod directDebit) {
            if (dto.getMandateIdentification() != null) {
                directDebit.setMandateIdentification(dto.getMandateIdentification());
            }
            if (dto.getBankCoordinates() != null) {
                BankCoordinates bankCoordinates = new BankCoordinates();
                bankCoordinates.setIban(dto.getBankCoordinates().getIban());
                bankCoordinates.setBic(dto.getBankCoordinates().getBic());
                bankCoordinates.setAccountOwner(dto.getBankCoordinates().getAccountOwner());
                directDebit.setBankCoordinates(bankCoordinates);
            }
        }
    }
}
