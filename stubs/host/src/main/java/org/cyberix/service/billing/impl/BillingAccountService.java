// Stand-in of the host platform: billing accounts (find, update).
package org.cyberix.service.billing.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.billing.BillingAccount;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class BillingAccountService extends PersistenceService<BillingAccount> {

    public BillingAccountService() {
        super(BillingAccount.class);
    }

    /** The billing account with its customer account and customer loaded, or null. */
    public BillingAccount getBAFetchingCaAndCustomer(Long id) {
        return entityManager.createQuery("SELECT b FROM BillingAccount b LEFT JOIN FETCH b.customerAccount ca LEFT JOIN FETCH ca.customer WHERE b.id = :id", BillingAccount.class)
                .setParameter("id", id).getResultStream().findFirst().orElse(null);
    }
}
