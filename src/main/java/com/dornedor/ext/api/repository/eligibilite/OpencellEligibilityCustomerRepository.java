/*
 * Finds Opencell user accounts by PTO code. It passes a custom-field filter to the user account
 * service's paginated list.
 */
package com.dornedor.ext.api.repository.eligibilite;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.List;
import java.util.Map;

import org.cyberix.admin.util.pagination.PaginationConfiguration;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.service.billing.impl.UserAccountService;

/** Exécute la recherche Opencell réelle derrière le repository d'éligibilité. */
@ApplicationScoped
public class OpencellEligibilityCustomerRepository implements EligibilityCustomerRepository {

    @Inject private UserAccountService userAccountService;

    @Override public List<UserAccount> findByPto(String pto) {
        var customFields = new CustomFieldValues();
        // The account's PTO custom field must equal the given code, so only accounts carrying that
        // code are listed.
        customFields.setValue("CF_UA_V_PTO", pto);
        var result = userAccountService.list(new PaginationConfiguration(Map.of("cfValues", customFields)));
        // A null from the service becomes an empty list, so callers get a list in every case.
        return result == null ? List.of() : result;
    }
}
