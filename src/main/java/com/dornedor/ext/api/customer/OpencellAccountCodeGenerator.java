/*
 * Produces customer codes by asking the platform's generic entity code service for a code suited
 * to a Customer.
 */
package com.dornedor.ext.api.customer;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.crm.Customer;
import org.cyberix.service.admin.impl.CustomGenericEntityCodeService;

@RequestScoped
class OpencellAccountCodeGenerator implements AccountCodeGenerator {

    @Inject
    private CustomGenericEntityCodeService customGenericEntityCodeService;

    @Override
    public String generateCustomerCode() throws BusinessException {
        // The blank Customer only tells the service which entity type the code is for; nothing
        // here saves it.
        return customGenericEntityCodeService.getGenericEntityCode(new Customer());
    }
}
