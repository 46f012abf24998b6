/*
 * Fills in the current-customer label on access rows by looking up accounts through their PTO. A
 * first pass queries the repository once per distinct normalized PTO and caches the label, storing
 * null when no active account matches. A second pass keeps input order. Rows with a cached label
 * get it, rows without one but with status "En service" get "Inconnu", and the rest, including
 * null entries, come back unchanged. Repository failures are logged and treated as no customer.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;
import com.dornedor.ext.api.repository.eligibilite.EligibilityCustomerRepository;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.UserAccount;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
public class EligibilityCurrentCustomerResolver {
    private static final Logger log = LoggerFactory.getLogger(EligibilityCurrentCustomerResolver.class);
    private static final String IN_SERVICE = "En service";
    private static final String UNKNOWN_CUSTOMER = "Inconnu";

    @Inject
    private EligibilityCustomerRepository customerRepository;

    /**
     * Public no-arg constructor for the container, which fills the field by injection. The
     * package-level one takes the repository directly.
     */
    public EligibilityCurrentCustomerResolver() {
    }

    EligibilityCurrentCustomerResolver(EligibilityCustomerRepository customerRepository) {
        this.customerRepository = customerRepository;
    }

    /**
     * A null input gives an empty list rather than null.
     */
    public List<EligibilityAccessResult> resolve(List<EligibilityAccessResult> accesses) {
        if (accesses == null) {
            return List.of();
        }
        Map<String, String> customerByPto = new LinkedHashMap<>();
        for (EligibilityAccessResult access : accesses) {
            String normalizedPto = normalizePto(access == null ? null : access.getPto());
            // containsKey is used because a PTO with no matching account is cached as null. A get
            // would then query that PTO again for every row that uses it.
            if (normalizedPto == null || customerByPto.containsKey(normalizedPto)) {
                continue;
            }
            UserAccount account = findAccountByPto(normalizedPto);
            customerByPto.put(normalizedPto, account == null ? null : customerLabel(account));
        }
        return accesses.stream()
                .map(access -> {
                    if (access == null) {
                        return null;
                    }
                    // Rows with a blank PTO normalize to null. Since null is never stored as a
                    // key, they get no label here and go on to the in-service check.
                    String customer = customerByPto.get(normalizePto(access.getPto()));
                    if (customer != null) {
                        return EligibilityAccessResultMapper.withCurrentCustomer(access, customer);
                    }
                    return isInService(access) ? EligibilityAccessResultMapper.withCurrentCustomer(access, UNKNOWN_CUSTOMER) : access;
                })
                .toList();
    }

    /**
     * Only accounts with an active subscription count. When several match, the first one in
     * repository order wins and a warning is logged. Any RuntimeException is logged with its
     * message only and gives null, so one failing PTO does not stop the others.
     */
    private UserAccount findAccountByPto(String pto) {
        try {
            List<UserAccount> activeAccounts = activeAccounts(customerRepository.findByPto(pto));
            if (activeAccounts.size() > 1) {
                log.warn("___ Multiple active accounts use PTO {}; using the first match", pto);
            }
            return activeAccounts.isEmpty() ? null : activeAccounts.getFirst();
        } catch (RuntimeException exception) {
            log.warn("___ Unable to resolve current customer for PTO {}: {}", pto, exception.getMessage());
            return null;
        }
    }

    private List<UserAccount> activeAccounts(List<UserAccount> accounts) {
        return accounts == null ? List.of() : accounts.stream().filter(this::hasActiveSubscription).toList();
    }

    /**
     * An account counts as active when at least one non-null subscription has status ACTIVE. Null
     * accounts and accounts with null subscription lists are not.
     */
    private boolean hasActiveSubscription(UserAccount account) {
        return account != null
                && account.getSubscriptions() != null
                && account.getSubscriptions().stream()
                .anyMatch(subscription -> subscription != null && SubscriptionStatusEnum.ACTIVE.equals(subscription.getStatus()));
    }

    /**
     * Joins first and last name with a space and trims the result, so a last name alone comes out
     * without a leading space. With no name at all it uses the description, then the account code.
     */
    private String customerLabel(UserAccount account) {
        String firstName = account.getName() == null ? null : TextUtils.blankToNull(account.getName().getFirstName());
        String lastName = account.getName() == null ? null : TextUtils.blankToNull(account.getName().getLastName());
        String fullName = String.join(" ", firstName == null ? "" : firstName, lastName == null ? "" : lastName).trim();
        if (!fullName.isEmpty()) {
            return fullName;
        }
        String description = TextUtils.blankToNull(account.getDescription());
        return description != null ? description : account.getCode();
    }

    private boolean isInService(EligibilityAccessResult access) {
        // The status is compared with "En service" ignoring case, after blank values are mapped
        // through blankToNull.
        return IN_SERVICE.equalsIgnoreCase(TextUtils.blankToNull(access.getStatus()));
    }

    /**
     * Uppercasing lets "ab12" and "AB12" share one lookup and one cache entry. The repository also
     * receives the uppercased form.
     */
    private String normalizePto(String value) {
        String normalized = TextUtils.blankToNull(value);
        return normalized == null ? null : normalized.toUpperCase(Locale.ROOT);
    }
}
