package com.dornedor.ext.api.service.alfresco;

import com.dornedor.ext.util.CustomFieldUtils;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotFoundException;

import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.crm.Customer;
import org.cyberix.service.billing.impl.BillingAccountService;

/** Stateless service responsible for resolving the document-store reference of a customer from a billing-account code. */
@Stateless
public class BillingAccountDocumentReferenceResolver {

    @Inject
    private BillingAccountService billingAccountService;

    /**
     * Resolves a billing account and its customer GED reference.
     *
     * @param billingAccountCode Opencell billing-account code.
     * @return the normalized billing-account code with its customer GED reference.
     * @throws IllegalArgumentException when the billing-account code is blank.
     * @throws NotFoundException when the billing account does not exist.
     * @throws IllegalStateException when no GED reference can be built.
     */
    public ResolvedDocumentAccount resolve(String billingAccountCode) {
        if (!TextUtils.hasText(billingAccountCode)) {
            throw new IllegalArgumentException("billingAccountCode is required");
        }
        // Lookup and result both use the trimmed code, so " BA1 " resolves as "BA1".
        String normalizedCode = billingAccountCode.trim();
        BillingAccount billingAccount = billingAccountService.findByCode(normalizedCode);
        if (billingAccount == null) {
            throw new NotFoundException("Billing account " + normalizedCode + " was not found");
        }
        // Reloads the account through the service so its customer account and customer are fetched
        // with it; resolveAccount walks that hierarchy.
        billingAccount = billingAccountService.getBAFetchingCaAndCustomer(billingAccount.getId());

        return resolveAccount(normalizedCode, billingAccount);
    }

    /**
     * Package-private; expects an account whose customer account and customer are already loaded.
     */
    ResolvedDocumentAccount resolveAccount(String normalizedCode, BillingAccount billingAccount) {
        if (billingAccount.getCustomerAccount() == null || billingAccount.getCustomerAccount().getCustomer() == null) {
            throw new IllegalStateException("Billing account " + normalizedCode + " has no customer hierarchy");
        }
        Customer customer = billingAccount.getCustomerAccount().getCustomer();
        // The GED reference comes from the CF_C_REFABO_GED custom field; when it is blank, the
        // customer's database id is used instead, and only a customer with neither fails.
        String customerReference = readCustomFieldString(customer.getCfValuesAsJson(), "CF_C_REFABO_GED");
        if (!TextUtils.hasText(customerReference) && customer.getId() != null) {
            customerReference = customer.getId().toString();
        }
        if (!TextUtils.hasText(customerReference)) {
            throw new IllegalStateException("Customer " + customer.getCode() + " has no GED reference");
        }
        return new ResolvedDocumentAccount(normalizedCode, customerReference);
    }

    private String readCustomFieldString(String customFieldValuesJson, String code) {
        if (!TextUtils.hasText(customFieldValuesJson)) {
            return null;
        }
        try {
            return CustomFieldUtils.stringValue(CustomFieldUtils.parseValues(customFieldValuesJson), code);
        } catch (RuntimeException exception) {
            throw new IllegalStateException("Unable to read customer GED reference", exception);
        }
    }

    public record ResolvedDocumentAccount(String billingAccountCode, String customerReference) {}
}
