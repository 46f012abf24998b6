// Stand-in of the host platform: the host's way to configure and start a job instance, by its code.
package org.cyberix.api.rest;

import java.util.LinkedHashMap;
import java.util.Map;

import jakarta.annotation.security.RolesAllowed;
import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.service.job.JobExecutionService;

@Stateless
@Path("/jobInstance")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@RolesAllowed("ADMIN")
public class JobInstanceRs {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    @Inject
    private JobExecutionService jobExecutionService;

    /** Creates or updates the job instance of the code: its job template and custom field values (the job parameters). */
    @POST
    @Path("/{code}")
    public Map<String, Object> createOrUpdate(@PathParam("code") String code, Map<String, Object> body) {
        JobInstance jobInstance = find(code);
        if (jobInstance == null) {
            jobInstance = new JobInstance();
            jobInstance.setCode(code);
            entityManager.persist(jobInstance);
        }
        if (body.get("jobTemplate") != null) {
            jobInstance.setJobTemplate((String) body.get("jobTemplate"));
        }
        if (body.get("customFields") instanceof Map<?, ?> values) {
            JobInstance target = jobInstance;
            values.forEach((field, value) -> target.setCfValue((String) field, value));
        }
        return Map.of("code", code, "jobTemplate", String.valueOf(jobInstance.getJobTemplate()));
    }

    /** Runs the job instance of the code and answers its execution: status, counts and report. */
    @POST
    @Path("/{code}/execute")
    @jakarta.ejb.TransactionAttribute(jakarta.ejb.TransactionAttributeType.NOT_SUPPORTED)
    public Map<String, Object> execute(@PathParam("code") String code) {
        JobInstance jobInstance = find(code);
        if (jobInstance == null) {
            throw new NotFoundException("No job instance " + code);
        }
        return answer(code, jobExecutionService.executeJob(jobInstance));
    }

    /** A job execution as the host's REST API answers it: status, counts and report. */
    static Map<String, Object> answer(String code, JobExecutionResultImpl result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("status", String.valueOf(result.getStatus()));
        answer.put("nbItemsToProcess", result.getNbItemsToProcess());
        answer.put("nbItemsCorrectlyProcessed", result.getNbItemsCorrectlyProcessed());
        answer.put("nbItemsProcessedWithError", result.getNbItemsProcessedWithError());
        answer.put("report", result.getReport());
        return answer;
    }

    private JobInstance find(String code) {
        return entityManager.createQuery("select j from JobInstance j where j.code = :code", JobInstance.class)
                .setParameter("code", code).getResultStream().findFirst().orElse(null);
    }
}
