// Stand-in of the host platform: the host's import of a stock file: records the running execution of the import job instance, then hands each line of the file to the named import handler.
package org.cyberix.api.rest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jakarta.annotation.security.RolesAllowed;
import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobExecutionStatusEnum;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.service.job.JobExecutionService;

@Stateless
@Path("/stockImport")
@Consumes(MediaType.TEXT_PLAIN)
@Produces(MediaType.APPLICATION_JSON)
@RolesAllowed("ADMIN")
public class StockImportRs {

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    @Inject
    private JobExecutionService jobExecutionService;

    @Inject
    private BeanManager beanManager;

    /**
     * Imports a file (first line: the field names, then one record a line, fields separated by ';', an empty
     * field is absent) with the job instance of the code: each record goes to the handler's treatFile, in a
     * transaction of its own; with "fixe", treatFile also takes that flag. Answers the execution.
     */
    @POST
    @Path("/{jobCode}")
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public Map<String, Object> importFile(@PathParam("jobCode") String jobCode, @QueryParam("handler") String handler,
            @QueryParam("fixe") Boolean fixe, String file) throws Exception {
        JobInstance jobInstance = entityManager.createQuery("select j from JobInstance j where j.code = :code", JobInstance.class)
                .setParameter("code", jobCode).getResultStream().findFirst()
                .orElseThrow(() -> new NotFoundException("No job instance " + jobCode));
        Object bean = handlerBean(handler);
        Method treatFile = fixe == null ? bean.getClass().getMethod("treatFile", Map.class)
                : bean.getClass().getMethod("treatFile", Map.class, boolean.class);

        List<String> lines = file.lines().filter(line -> !line.isBlank()).toList();
        String[] fields = lines.getFirst().split(";", -1);
        JobExecutionResultImpl result = jobExecutionService.start(jobInstance);
        result.setNbItemsToProcess(lines.size() - 1);
        for (int n = 1; n < lines.size(); n++) {
            String[] values = lines.get(n).split(";", -1);
            Map<String, Object> record = new LinkedHashMap<>();
            for (int i = 0; i < fields.length; i++) {
                String value = i < values.length ? values[i].trim() : "";
                record.put(fields[i].trim(), value.isEmpty() ? null : value);
            }
            try {
                if (fixe == null) {
                    treatFile.invoke(bean, record);
                } else {
                    treatFile.invoke(bean, record, fixe);
                }
                result.registerSucces();
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                result.registerError("line " + (n + 1), cause.getMessage());
            }
        }
        return JobInstanceRs.answer(jobCode, jobExecutionService.finish(result, JobExecutionStatusEnum.COMPLETED));
    }

    /** The bean whose class has the handler's simple name. */
    private Object handlerBean(String handler) {
        for (Bean<?> bean : beanManager.getBeans(Object.class, Any.Literal.INSTANCE)) {
            if (bean.getBeanClass().getSimpleName().equals(handler)) {
                return beanManager.getReference(bean, bean.getBeanClass(), beanManager.createCreationalContext(bean));
            }
        }
        throw new NotFoundException("No import handler " + handler);
    }
}
