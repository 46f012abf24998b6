// Stand-in of the host platform: account operations (search by status, find by ids, update).
package org.cyberix.service.payments.impl;

import java.util.List;

import jakarta.ejb.Stateless;

import org.cyberix.model.payments.AccountOperation;
import org.cyberix.model.payments.AccountOperationStatus;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class AccountOperationService extends PersistenceService<AccountOperation> {

    public AccountOperationService() {
        super(AccountOperation.class);
    }

    /**
     * Account operations in one of the statuses. Accounting periods are not modelled by the stand-in, so
     * the period arguments do not narrow the search.
     */
    public List<AccountOperation> findAoByStatus(boolean onlyClosedPeriods, Object accountingPeriod, AccountOperationStatus... statuses) {
        return entityManager.createQuery("SELECT a FROM AccountOperation a WHERE a.status IN :statuses ORDER BY a.id", AccountOperation.class)
                .setParameter("statuses", List.of(statuses)).getResultList();
    }

    public List<AccountOperation> findByIds(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return List.of();
        }
        return entityManager.createQuery("SELECT a FROM AccountOperation a WHERE a.id IN :ids ORDER BY a.id", AccountOperation.class)
                .setParameter("ids", ids).getResultList();
    }
}
