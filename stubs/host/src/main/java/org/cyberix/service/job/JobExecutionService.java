// Stand-in of the host platform: starts a job instance: finds the Job bean named by the instance's job template, records the execution (RUNNING, then COMPLETED or FAILED) and runs it.
package org.cyberix.service.job;

import java.util.Date;

import jakarta.annotation.Resource;
import jakarta.ejb.SessionContext;
import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobExecutionStatusEnum;
import org.cyberix.model.jobs.JobInstance;

@Stateless
public class JobExecutionService {

    @PersistenceContext
    private EntityManager entityManager;

    @Inject
    private BeanManager beanManager;

    @Resource
    private SessionContext sessionContext;

    /** Runs the job instance (outside any transaction, as the job beans choose their own) and returns its execution. */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public JobExecutionResultImpl executeJob(JobInstance jobInstance) {
        Job job = jobBean(jobInstance.getJobTemplate());
        JobExecutionService self = sessionContext.getBusinessObject(JobExecutionService.class);
        JobExecutionResultImpl result = self.start(jobInstance);
        JobExecutionStatusEnum status = JobExecutionStatusEnum.COMPLETED;
        try {
            job.run(result, jobInstance);
        } catch (RuntimeException e) {
            status = JobExecutionStatusEnum.FAILED;
            result.addReport("Job failed: " + e.getMessage());
        }
        return self.finish(result, status);
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public JobExecutionResultImpl start(JobInstance jobInstance) {
        JobExecutionResultImpl result = new JobExecutionResultImpl();
        result.setJobInstance(jobInstance.getId() == null ? null : entityManager.find(JobInstance.class, jobInstance.getId()));
        result.setStartDate(new Date());
        result.setStatus(JobExecutionStatusEnum.RUNNING);
        entityManager.persist(result);
        return result;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public JobExecutionResultImpl finish(JobExecutionResultImpl result, JobExecutionStatusEnum status) {
        result.setEndDate(new Date());
        result.setStatus(status);
        return entityManager.merge(result);
    }

    /** The Job bean whose class has the template's simple name. */
    private Job jobBean(String jobTemplate) {
        for (Bean<?> bean : beanManager.getBeans(Job.class, Any.Literal.INSTANCE)) {
            if (bean.getBeanClass().getSimpleName().equals(jobTemplate)) {
                return (Job) beanManager.getReference(bean, Job.class, beanManager.createCreationalContext(bean));
            }
        }
        throw new BusinessException("No job bean for the job template " + jobTemplate);
    }
}
