// Stand-in of the host platform: API creating or updating an account hierarchy: customer, customer account, billing account and user account, all with the DTO's code.
package org.cyberix.api.account;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.account.CRMAccountHierarchyDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.model.AccountEntity;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.crm.Customer;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.model.payments.CustomerAccountStatusEnum;
import org.cyberix.service.base.PersistenceService;
import org.cyberix.service.billing.impl.BillingAccountService;
import org.cyberix.service.billing.impl.UserAccountService;
import org.cyberix.service.crm.impl.CustomerService;
import org.cyberix.service.payments.impl.CustomerAccountService;

@Stateless
public class AccountHierarchyApi extends BaseAccountApi {

    @Inject
    private CustomerService customerService;
    @Inject
    private CustomerAccountService customerAccountService;
    @Inject
    private BillingAccountService billingAccountService;
    @Inject
    private UserAccountService userAccountService;

    /** The legal entity type is not taken from the DTO (the caller sets it on the customer afterwards). */
    public void createOrUpdateCRMAccountHierarchy(CRMAccountHierarchyDto dto) throws CyberixApiException, BusinessException {
        String code = requireCode(dto);
        Customer customer = customerService.findByCode(code);
        customer = save(customerService, code, dto, customer == null ? new Customer() : customer);
        CustomerAccount customerAccount = customerAccountService.findByCode(code);
        if (customerAccount == null) {
            customerAccount = new CustomerAccount();
            customerAccount.setStatus(CustomerAccountStatusEnum.ACTIVE);
        }
        customerAccount.setCustomer(customer);
        customerAccount = save(customerAccountService, code, dto, customerAccount);
        BillingAccount billingAccount = billingAccountService.findByCode(code);
        billingAccount = billingAccount == null ? new BillingAccount() : billingAccount;
        billingAccount.setCustomerAccount(customerAccount);
        billingAccount = save(billingAccountService, code, dto, billingAccount);
        UserAccount userAccount = userAccountService.findByCode(code);
        userAccount = userAccount == null ? new UserAccount() : userAccount;
        userAccount.setBillingAccount(billingAccount);
        save(userAccountService, code, dto, userAccount);
    }

    /** Creates the account when it is new (no id), else updates it. */
    private <A extends AccountEntity> A save(PersistenceService<A> service, String code, CRMAccountHierarchyDto dto, A account) throws CyberixApiException {
        account.setCode(code);
        apply(dto, account, false);
        if (account.getId() == null) {
            service.create(account);
            return account;
        }
        return service.update(account);
    }
}
