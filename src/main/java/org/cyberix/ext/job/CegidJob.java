/*
 * Runs a scheduled accounting export job as a stateless EJB by delegation. The execute override
 * passes the result object to the injected bean, which fills it in place, and then returns that
 * same object. The job's category is ACCOUNTING.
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
 * Job de l'export comptable Cegid : le travail est fait par CegidJobBean.
 */
@Stateless
public class CegidJob extends Job {

    @Inject
    private CegidJobBean cegidJobBean;

    @Override
    protected JobExecutionResultImpl execute(JobExecutionResultImpl result, JobInstance jobInstance) throws BusinessException {
        cegidJobBean.execute(result, jobInstance);
        return result;
    }

    @Override
    public JobCategoryEnum getJobCategory() {
        return CyberixJobCategoryEnum.ACCOUNTING;
    }
}
