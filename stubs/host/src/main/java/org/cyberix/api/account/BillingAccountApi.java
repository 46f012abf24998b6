// Stand-in of the host platform: API updating a billing account (members and billing cycle) by its code.
package org.cyberix.api.account;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.account.BillingAccountDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.api.exception.EntityDoesNotExistsException;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.BillingCycle;
import org.cyberix.service.billing.impl.BillingAccountService;

@Stateless
public class BillingAccountApi extends BaseAccountApi {

    @Inject
    private BillingAccountService billingAccountService;

    public void update(BillingAccountDto dto) throws CyberixApiException, BusinessException {
        String code = requireCode(dto);
        BillingAccount billingAccount = billingAccountService.findByCode(code);
        if (billingAccount == null) {
            throw new EntityDoesNotExistsException(BillingAccount.class, code);
        }
        apply(dto, billingAccount, true);
        if (dto.getBillingCycle() != null) {
            billingAccount.setBillingCycle(byCode(BillingCycle.class, "code", dto.getBillingCycle()));
        }
        billingAccountService.update(billingAccount);
    }
}
