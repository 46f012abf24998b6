/*
 * Defines a job whose execute step hands the run to CallProJobBean, which writes the customer CSV
 * export, and which declares the job's custom fields. The parent Job calls execute with the
 * current result and instance; the bean fills in that same result object, which is then returned.
 * getCustomFields builds two LONG templates, nbRuns and waitingMillis, both tied to this job's
 * instances through APPLIES_TO_NAME.
 */
package org.cyberix.ext.job;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.crm.CustomFieldTemplate;
import org.cyberix.model.crm.custom.CustomFieldTypeEnum;
import org.cyberix.model.jobs.JobCategoryEnum;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.model.jobs.CyberixJobCategoryEnum;
import org.cyberix.service.job.Job;

@Stateless
public class CallProCustomerSyncJob extends Job { 
	
	/**
	 * Resolves to "JobInstance_CallProCustomerSyncJob", which ties both templates to instances of
	 * this job class.
	 */
	private static final String APPLIES_TO_NAME = "JobInstance_" + CallProCustomerSyncJob.class.getSimpleName();
	
	@Inject
	private CallProJobBean callProJobBean;

	@Override
    protected JobExecutionResultImpl execute(JobExecutionResultImpl result, JobInstance jobInstance) throws BusinessException {
        callProJobBean.execute(result, jobInstance);
        return result;
    }

	@Override
    public JobCategoryEnum getJobCategory() {
        return CyberixJobCategoryEnum.ACCOUNTING;
    }
	
	/**
	 * Builds a new map on each call, keyed by each template's own code, so the map keys and
	 * template codes must stay in step; nbRuns defaults to 1 and waitingMillis to 0.
	 */
	public Map<String, CustomFieldTemplate> getCustomFields() {
        Map<String, CustomFieldTemplate> result = new HashMap<>();
    	result.put("nbRuns", createCustomFieldTemplate());
    	result.put("waitingMillis", createWaitingMillis());
        return result;
    }

	@Nonnull
	private static CustomFieldTemplate createWaitingMillis() {
		CustomFieldTemplate waitingMillis = new CustomFieldTemplate();
    	waitingMillis.setFieldType(CustomFieldTypeEnum.LONG);
    	waitingMillis.setAppliesTo(APPLIES_TO_NAME);
    	waitingMillis.setCode("waitingMillis");
    	waitingMillis.setDefaultValue("0");
		return waitingMillis;
	}

	@Nonnull
	private CustomFieldTemplate createCustomFieldTemplate() {
		CustomFieldTemplate customFieldTemplate = new CustomFieldTemplate();
    	// The description comes from the resource bundle key jobExecution.nbRuns, formatted with
    	// no arguments; resourceMessages comes from the parent class.
    	customFieldTemplate.setDescription(resourceMessages.getString("jobExecution.nbRuns", new Object[0]));
    	customFieldTemplate.setFieldType(CustomFieldTypeEnum.LONG);
    	customFieldTemplate.setAppliesTo(APPLIES_TO_NAME);
    	customFieldTemplate.setValueRequired(false);
    	customFieldTemplate.setDefaultValue("1");
    	customFieldTemplate.setCode("nbRuns");
    	customFieldTemplate.setActive(true);
		return customFieldTemplate;
	}
	

}
