/*
 * Sets a customer's legal entity type. It resolves the title code to a Title, loads the Customer
 * by code, attaches the title and saves the customer. A null or blank title code makes the call do
 * nothing. An unknown title or customer raises BusinessException before anything is changed. The
 * two lookups and the save are protected methods, so a subclass can override data access without
 * touching the checks.
 */
package com.dornedor.ext.api.customer;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.response.TitleDto;
import org.cyberix.model.crm.Customer;
import org.cyberix.model.shared.Title;
import org.cyberix.service.catalog.impl.TitleService;
import org.cyberix.service.crm.impl.CustomerService;

@RequestScoped
class OpencellCustomerLegalEntityTypeUpdater implements CustomerLegalEntityTypeUpdater {

    @Inject
    private CustomerService customerService;

    @Inject
    private TitleService titleService;

    @Override
    public void update(String customerCode, TitleDto legalEntityType) throws BusinessException {
        // A blank code means there is nothing to set; legalEntityType itself must be non-null,
        // which AccountHierarchyApiService checks before calling.
        if (legalEntityType.getCode() == null || legalEntityType.getCode().isBlank()) {
            return;
        }

        // The title is resolved first, so an unknown type is reported even when the customer code
        // is also unknown.
        Title title = findTitleByCode(legalEntityType.getCode());
        if (title == null) {
            throw new BusinessException("Type juridique " + legalEntityType.getCode() + " introuvable");
        }

        Customer customer = findCustomerByCode(customerCode);
        if (customer == null) {
            throw new BusinessException("Client " + customerCode + " introuvable");
        }

        customer.setLegalEntityType(title);
        updateCustomer(customer);
    }

    protected Title findTitleByCode(String code) {
        return titleService.findByCode(code);
    }

    protected Customer findCustomerByCode(String code) {
        return customerService.findByCode(code);
    }

    protected void updateCustomer(Customer customer) {
        customerService.update(customer);
    }
}
