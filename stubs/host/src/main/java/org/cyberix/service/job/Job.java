// Stand-in of the host platform: base of the jobs; the host runs a job instance through run().
package org.cyberix.service.job;

import java.util.Map;

import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.commons.utils.ResourceBundle;
import org.cyberix.model.crm.CustomFieldTemplate;
import org.cyberix.model.jobs.JobCategoryEnum;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Job {

    protected Logger log = LoggerFactory.getLogger(getClass());

    protected ResourceBundle resourceMessages = new ResourceBundle();

    /** Runs the job instance, the counters and report going into the result; the job chooses the transactions of its work. */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public JobExecutionResultImpl run(JobExecutionResultImpl result, JobInstance jobInstance) throws BusinessException {
        log.info("Job instance {} ({}) starts", jobInstance.getCode(), getClass().getSimpleName());
        JobExecutionResultImpl executed = execute(result, jobInstance);
        log.info("Job instance {} ends", jobInstance.getCode());
        return executed;
    }

    protected abstract JobExecutionResultImpl execute(JobExecutionResultImpl result, JobInstance jobInstance) throws BusinessException;

    public abstract JobCategoryEnum getJobCategory();

    /** Custom fields (parameters) of the job's instances, keyed by code. */
    public Map<String, CustomFieldTemplate> getCustomFields() {
        return Map.of();
    }

    /** The job instance's custom field value of the code, or the default when it has none. */
    protected Object getParamOrCFValue(JobInstance jobInstance, String code, Object defaultValue) {
        Object value = jobInstance == null ? null : jobInstance.getCfValue(code);
        return value == null ? defaultValue : value;
    }
}
