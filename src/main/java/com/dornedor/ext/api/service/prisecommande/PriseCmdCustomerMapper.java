/*
 * Fills the customer last name, first name and business name, then contact 1 with a phone and
 * contact 2 with an email. Each contact comes first from a billing-account custom field, then from
 * the user account contact data, then from the billing-account contact data. A missing billing
 * account, custom fields or contact data are replaced by empty objects, so the lookups run without
 * null checks.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.util.CustomFieldUtils;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Objects;

import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.model.shared.ContactInformation;

/**
 * Maps customer identity and fallback contacts into the Orange CSV row.
 */
@ApplicationScoped
class PriseCmdCustomerMapper {
	
    /**
     * The account must be non-null, since its getters are called directly.
     */
    void fill(PriseCommandeCsvRow row, UserAccount account) {
        fillIdentity(row, account);
        BillingAccount billingAccount = account.getBillingAccount();
        CustomFieldValues billingFields = billingFields(billingAccount);
        ContactInformation billingInfo = new ContactInformation();
        // With no billing account, billingInfo stays an empty ContactInformation, so its getters
        // return no contact.
        if(billingAccount != null) {
        	billingInfo = Objects.requireNonNullElseGet(billingAccount.getContactInformation(), ContactInformation::new);
        }
        ContactInformation customerInfo = Objects.requireNonNullElseGet(account.getContactInformation(), ContactInformation::new);
        row.contactClient1Of(getPhone( billingFields, customerInfo,  billingInfo))
                .contactClient2Of(getEmail( billingFields, customerInfo,  billingInfo));
    }

    private void fillIdentity(PriseCommandeCsvRow row, UserAccount account) {
        // A null name leaves last and first name unset, while the business name is still filled.
        if (account.getName() != null) {
            row.nomClientOf(TextUtils.blankToNull(account.getName().getLastName()))
                    .prenomClientOf(TextUtils.blankToNull(account.getName().getFirstName()));
        }
        row.raisonSocialeOf(TextUtils.blankToNull(account.getBusinessName()));
    }

    private CustomFieldValues billingFields(BillingAccount billingAccount) {
        if (billingAccount == null) {
            return new CustomFieldValues();
        }
        // A blank custom-field JSON is turned into null before parsing, and a null billing account
        // gives empty values.
        return CustomFieldUtils.parseValues(TextUtils.blankToNull(billingAccount.getCfValuesAsJson()));
    }

    /**
     * Email candidates are the CF_BA_V_COURRIEL2 field, then the user account email, then the
     * billing email, normalized by blankToNull.
     */
    private static String getEmail( CustomFieldValues billingFields, ContactInformation customerInfo, ContactInformation billingInfo ) {
        return TextUtils.firstNormalized( TextUtils::blankToNull,
        		CustomFieldUtils.normalizedStringValue(billingFields,"CF_BA_V_COURRIEL2"),
        		customerInfo.getEmail(),
        		billingInfo.getEmail());
    }
    
    /**
     * Phone candidates are tried in a fixed order: CF_BA_V_AUTRE_TEL, then the user mobile and
     * phone, then the billing mobile and phone. If the custom field and user mobile are blank but
     * the user phone is set, the user phone is used.
     */
    private static String getPhone( CustomFieldValues billingFields, ContactInformation customerInfo, ContactInformation billingInfo ) {
        return TextUtils.firstNormalized( TextUtils::blankToNull,
        		CustomFieldUtils.normalizedStringValue(billingFields,"CF_BA_V_AUTRE_TEL"),
        		customerInfo.getMobile(),
        		customerInfo.getPhone(),
        		billingInfo.getMobile(),
        		billingInfo.getPhone());
    }


}
