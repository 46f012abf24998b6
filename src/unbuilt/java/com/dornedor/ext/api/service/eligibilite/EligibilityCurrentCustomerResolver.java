/*
 * Fills in the current customer on eligibility access rows by finding the user account whose PTO
 * custom field matches each row's PTO. PTOs are trimmed and upper-cased, and each distinct one is
 * looked up once. The results are cached in a map that a second pass uses to build the output
 * list. Rows with a matching account get that account's label; rows without one but with status
 * "En service" get "Inconnu"; all other rows are returned as they are. A package-private
 * constructor accepts a lookup function that replaces the custom-field query.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.cyberix.admin.util.pagination.PaginationConfiguration;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.service.billing.impl.UserAccountService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
public class EligibilityCurrentCustomerResolver {

    private static final Logger log = LoggerFactory.getLogger(EligibilityCurrentCustomerResolver.class);
    private static final String IN_SERVICE = "En service";
    private static final String UNKNOWN_CUSTOMER = "Inconnu";

    @Inject
    private UserAccountService userAccountService;

    /**
     * Set only by the package-private constructor, where it replaces the UserAccountService query;
     * the public constructor leaves it null.
     */
    private Function<String, UserAccount> accountByPtoFinder;

    public EligibilityCurrentCustomerResolver() {
    }

    EligibilityCurrentCustomerResolver(Function<String, UserAccount> accountByPtoFinder) {
        this.accountByPtoFinder = accountByPtoFinder;
    }

    public List<EligibilityAccessResult> resolve(List<EligibilityAccessResult> accesses) {
        if (accesses == null) {
            // A null input yields an empty immutable list. Null elements inside a non-null list
            // come out as null in the result.
            return List.of();
        }

        Map<String, String> customerByPto = new LinkedHashMap<>();
        for (EligibilityAccessResult access : accesses) {
            String normalizedPto = normalizePto(access == null ? null : access.getPto());
            // Skips rows without a usable PTO, and PTOs already looked up, so "ab12" and " AB12 "
            // cost a single lookup.
            if (normalizedPto == null || customerByPto.containsKey(normalizedPto)) {
                continue;
            }
            UserAccount account = findAccountByPto(normalizedPto);
            // A miss is stored as a null value so the containsKey check prevents a second lookup
            // for the same PTO.
            customerByPto.put(normalizedPto, account == null ? null : customerLabel(account));
        }

        return accesses.stream()
                .map(access -> {
                    if (access == null) {
                        return null;
                    }
                    // A row without a PTO normalizes to null, and get(null) on this map yields
                    // null, so such rows go on to the status check.
                    String customer = customerByPto.get(normalizePto(access.getPto()));
                    if (customer != null) {
                        return EligibilityAccessResultMapper.withCurrentCustomer(access, customer);
                    }
                    // The status is trimmed and compared with "En service" ignoring case; only
                    // those rows receive "Inconnu".
                    return isInService(access)
                            ? EligibilityAccessResultMapper.withCurrentCustomer(access, UNKNOWN_CUSTOMER)
                            : access;
                })
                .toList();
    }

    private UserAccount findAccountByPto(String pto) {
        // Any RuntimeException from either lookup path is logged and treated as "no account", so
        // one failing PTO does not fail the whole list.
        try {
            if (accountByPtoFinder != null) {
                return accountByPtoFinder.apply(pto);
            }
            return findAccountByCustomField("CF_UA_V_PTO", pto);
        } catch (RuntimeException exception) {
            log.warn("___ Unable to resolve current customer for PTO {}: {}", pto, exception.getMessage());
            return null;
        }
    }

    private UserAccount findAccountByCustomField(String fieldCode, String pto) {
        CustomFieldValues customFields = new CustomFieldValues();
        customFields.setValue(fieldCode, pto);
        // The PTO is passed as a custom-field value under the cfValues key of the pagination
        // configuration used for the listing.
        List<UserAccount> accounts = userAccountService.list(new PaginationConfiguration(Map.of("cfValues", customFields)));
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }
        if (accounts.size() > 1) {
            log.warn("___ Multiple accounts use PTO {}; using the first match", pto);
        }
        // When several accounts match, a warning is logged and the first account in the returned
        // list is used.
        return accounts.getFirst();
    }

    private String customerLabel(UserAccount account) {
        String firstName = account.getName() == null ? null : text(account.getName().getFirstName());
        String lastName = account.getName() == null ? null : text(account.getName().getLastName());
        // Example: first name "Jean" and no last name join to "Jean ", which trims to "Jean". With
        // neither name present the result is "", and the description, then the account code, is
        // used instead.
        String fullName = String.join(
                " ",
                firstName == null ? "" : firstName,
                lastName == null ? "" : lastName
        ).trim();
        if (!fullName.isEmpty()) {
            return fullName;
        }

        String description = text(account.getDescription());
        return description != null ? description : account.getCode();
    }

    private boolean isInService(EligibilityAccessResult access) {
        return IN_SERVICE.equalsIgnoreCase(text(access.getStatus()));
    }

    private String normalizePto(String value) {
        String normalized = text(value);
        return normalized == null ? null : normalized.toUpperCase(Locale.ROOT);
    }

    private String text(String value) {
        return value == null || value.isBlank() ? null : value.trim();
    }
}
