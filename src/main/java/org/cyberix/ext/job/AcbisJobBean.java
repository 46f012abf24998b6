/*
 * Selects every user account whose custom field CF_UA_V_APPELER_ACBIS holds true and passes each
 * one to AcbisJobService.traiterJob. execute gives the base class's execute two steps:
 * initJobAndGetDataToProcess as the data source and processOne as the per-item step. The query
 * therefore runs once when the job starts, and the loaded accounts are then consumed one at a
 * time.
 */
package org.cyberix.ext.job;

import com.dornedor.ext.service.acbis.AcbisJobService;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.cyberix.admin.async.SynchronizedIterator;
import org.cyberix.admin.job.IteratorBasedJobBean;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.service.billing.impl.UserAccountService;

@Stateless
public class AcbisJobBean extends IteratorBasedJobBean<UserAccount> {

    @Inject
    private UserAccountService userAccountService;

    @Inject
    protected AcbisJobService acbisJobService;

    /**
     * Native PostgreSQL JSON query that reads the 'boolean' key of the first array element of the
     * custom field. A missing field, an empty array or an absent key each yield null, and COALESCE
     * turns that null into false, so those accounts are left out.
     */
    private static final String ACBIS_QUERY =
            "SELECT *\n" +
                    "FROM billing_user_account ua\n" +
                    "WHERE COALESCE(\n" +
                    "    (ua.cf_values -> 'CF_UA_V_APPELER_ACBIS' -> 0 ->> 'boolean')::boolean,\n" +
                    "    false\n" +
                    ")\n";

    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void execute(JobExecutionResultImpl jobExecutionResult, JobInstance jobInstance) {
        super.execute(jobExecutionResult, jobInstance, this::initJobAndGetDataToProcess, this::processOne, null, null, null);
    }

    /**
     * Loads all matching accounts into memory at once. An empty result still returns a present
     * Optional, holding an iterator that yields nothing.
     */
    private Optional<Iterator<UserAccount>> initJobAndGetDataToProcess(JobExecutionResultImpl jobExecutionResult) {
        List<UserAccount> userAccounts = userAccountService.getEntityManager()
                .createNativeQuery(ACBIS_QUERY, UserAccount.class)
                .getResultList();
        return Optional.of(new SynchronizedIterator(userAccounts));
    }

    /**
     * The result argument is not used; only the account itself goes to the service.
     */
    private void processOne(UserAccount userAccount, JobExecutionResultImpl result) {
        acbisJobService.traiterJob(userAccount);
    }

    @Override
    protected boolean isProcessItemInNewTx() {
        return true;
    }

}
