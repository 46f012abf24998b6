/*
 * Creates or updates a CRM account hierarchy. It fills in the code and description on the request,
 * pushes it through AccountHierarchyClient, and then applies the legal entity type through
 * CustomerLegalEntityTypeUpdater. The request object is changed in place. The response reports the
 * code used and whether it was generated.
 */
package com.dornedor.ext.api.customer;

import com.dornedor.ext.api.dto.AccountHierarchyResponseDto;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.account.CRMAccountHierarchyDto;
import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.model.EntityTypeEnum;

@Stateless
public class AccountHierarchyApiService {

    @Inject
    private AccountHierarchyClient accountHierarchyClient;

    @Inject
    private AccountCodeGenerator accountCodeGenerator;

    @Inject
    private CustomerLegalEntityTypeUpdater customerLegalEntityTypeUpdater;


    public AccountHierarchyResponseDto createAccountHierarchy(CRMAccountHierarchyDto accountHierarchy)
            throws CyberixApiException, BusinessException {

        if (accountHierarchy == null) {
            throw new BusinessException("accountHierarchy est obligatoire");
        }

        // A null or blank code triggers generation; a supplied code such as "C001" is kept and
        // generated stays false.
        boolean generated = isBlank(accountHierarchy.getCode());
        String accountCode = generated
                ? accountCodeGenerator.generateCustomerCode()
                : accountHierarchy.getCode();

        accountHierarchy.setCode(accountCode);
        // Individuals get the first and last name joined by one space as description; every other
        // entity type uses the business name.
        if (EntityTypeEnum.INDIVIDUAL == accountHierarchy.getEntityType()) {
            accountHierarchy.setDescription(accountHierarchy.getName().getFirstName() + " " + accountHierarchy.getName().getLastName());
        } else {
            accountHierarchy.setDescription(accountHierarchy.getBusinessName());
        }
        accountHierarchyClient.createOrUpdate(accountHierarchy);

        // Runs after createOrUpdate because the updater loads the customer by this code and fails
        // if it is not there yet.
        if (accountHierarchy.getLegalEntityType() != null) {
            customerLegalEntityTypeUpdater.update(accountHierarchy.getCode(),
                    accountHierarchy.getLegalEntityType());
        }

        return new AccountHierarchyResponseDto("SUCCESS", accountCode, generated);
    }

    private boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
