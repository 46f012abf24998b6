// Stand-in of the host platform: API updating a customer account (members and custom fields) by its code.
package org.cyberix.api.account;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.CustomFieldDto;
import org.cyberix.api.dto.account.CustomerAccountDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.api.exception.EntityDoesNotExistsException;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.service.payments.impl.CustomerAccountService;

@Stateless
public class CustomerAccountApi extends BaseAccountApi {

    @Inject
    private CustomerAccountService customerAccountService;

    public void update(CustomerAccountDto dto) throws CyberixApiException, BusinessException {
        String code = requireCode(dto);
        CustomerAccount customerAccount = customerAccountService.findByCode(code);
        if (customerAccount == null) {
            throw new EntityDoesNotExistsException(CustomerAccount.class, code);
        }
        apply(dto, customerAccount, true);
        if (dto.getCustomFields() != null) {
            for (CustomFieldDto customField : dto.getCustomFields().getCustomField()) {
                customerAccount.setCfValue(customField.getCode(), customField.getLongValue());
            }
        }
        customerAccountService.update(customerAccount);
    }
}
