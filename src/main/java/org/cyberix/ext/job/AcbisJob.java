/*
 * Runs a scheduled job as a stateless EJB by delegation. The execute override passes the result
 * object to the injected bean, which fills it in place, and then returns that same object. The job
 * is filed under the mediation category.
 */
package org.cyberix.ext.job;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.jobs.CyberixJobCategoryEnum;
import org.cyberix.model.jobs.JobCategoryEnum;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.service.job.Job;

/**
 * Job d'appel ACBIS (envoi des dossiers clients) : le travail est fait par AcbisJobBean.
 */
@Stateless
public class AcbisJob extends Job {

    @Inject
    private AcbisJobBean acbisJobBean;

    @Override
    protected JobExecutionResultImpl execute(JobExecutionResultImpl result, JobInstance jobInstance) throws BusinessException {
        acbisJobBean.execute(result, jobInstance);
        return result;
    }

    @Override
    public JobCategoryEnum getJobCategory() {
        return CyberixJobCategoryEnum.MEDIATION;
    }
}
