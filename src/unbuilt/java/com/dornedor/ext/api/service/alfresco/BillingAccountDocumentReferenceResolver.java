/*
 * Turns a billing account code into the trimmed account code and the customer reference that
 * BillingAccountDocumentsService uses to locate folders. resolve trims and looks up the code, then
 * reloads the account together with its customer account and customer. resolveAccount reads the
 * reference from a customer custom field and falls back to the customer's id.
 */
package com.dornedor.ext.api.service.alfresco;

import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotFoundException;

import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.service.billing.impl.BillingAccountService;

@Stateless
public class BillingAccountDocumentReferenceResolver {

    /**
     * Custom field code read from the customer's custom field values JSON.
     */
    static final String GED_CUSTOMER_REFERENCE_CF = "CF_C_REFABO_GED";

    @Inject
    private BillingAccountService billingAccountService;

    public ResolvedDocumentAccount resolve(String billingAccountCode) {
        if (!TextUtils.hasText(billingAccountCode)) {
            throw new IllegalArgumentException("billingAccountCode is required");
        }

        String normalizedCode = billingAccountCode.trim();
        BillingAccount billingAccount = billingAccountService.findByCode(normalizedCode);
        if (billingAccount == null) {
            throw new NotFoundException("Billing account " + normalizedCode + " was not found");
        }
        // Reloads by id through getBAFetchingCaAndCustomer, so that resolveAccount can walk the
        // customer account and customer.
        billingAccount = billingAccountService.getBAFetchingCaAndCustomer(billingAccount.getId());
        return resolveAccount(normalizedCode, billingAccount);
    }

    /**
     * Package-private entry point for an account that is already loaded; the code is used as
     * given, without trimming.
     */
    ResolvedDocumentAccount resolveAccount(String normalizedCode, BillingAccount billingAccount) {
        if (billingAccount.getCustomerAccount() == null || billingAccount.getCustomerAccount().getCustomer() == null) {
            throw new IllegalStateException("Billing account " + normalizedCode + " has no customer hierarchy");
        }
        var customer = billingAccount.getCustomerAccount().getCustomer();
        String customerReference = readCustomFieldString(customer.getCfValuesAsJson(), GED_CUSTOMER_REFERENCE_CF);
        // Fall back to the technical customer id when no GED reference is set
        if (!TextUtils.hasText(customerReference) && customer.getId() != null) {
            customerReference = customer.getId().toString();
        }
        // Reached only when the custom field is blank and the customer has no id.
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
            Object value = new CustomFieldValues(customFieldValuesJson).getValue(code);
            // Non-text values are turned into text with toString, and whitespace-only results
            // count as missing. Any RuntimeException from parsing or lookup is rewrapped as
            // IllegalStateException.
            return value == null ? null : TextUtils.trimToNull(value.toString());
        } catch (RuntimeException exception) {
            throw new IllegalStateException("Unable to read customer GED reference", exception);
        }
    }

    public record ResolvedDocumentAccount(String billingAccountCode, String customerReference) {
    }
}
