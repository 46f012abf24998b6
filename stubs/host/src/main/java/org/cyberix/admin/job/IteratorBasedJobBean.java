// Stand-in of the host platform: job that gets its items from an init function, then processes them one by one or in batches, counting successes and errors in the result.
package org.cyberix.admin.job;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import jakarta.ejb.EJBException;
import jakarta.inject.Inject;

import org.cyberix.admin.async.SynchronizedIterator;
import org.cyberix.model.BusinessEntity;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class IteratorBasedJobBean<T> {

    private static final int BATCH_SIZE = 1000;

    protected Logger log = LoggerFactory.getLogger(getClass());

    @Inject
    private JobTransaction jobTransaction;

    public abstract void execute(JobExecutionResultImpl jobExecutionResult, JobInstance jobInstance);

    /** Whether each item (or batch) is processed in a transaction of its own. */
    protected boolean isProcessItemInNewTx() {
        return false;
    }

    /** Processes the items one by one. The three last slots are hooks the stand-in does not model (always null). */
    protected void execute(JobExecutionResultImpl result, JobInstance jobInstance, Function<JobExecutionResultImpl, Optional<Iterator<T>>> initFunction,
            BiConsumer<T, JobExecutionResultImpl> processItem, Object hook1, Object hook2, Object hook3) {
        execute(result, jobInstance, initFunction, processItem, null, null, hook1, hook2, hook3);
    }

    /** Processes the items one by one (processItem) or in batches (processBatch). The other slots are hooks the stand-in does not model. */
    protected void execute(JobExecutionResultImpl result, JobInstance jobInstance, Function<JobExecutionResultImpl, Optional<Iterator<T>>> initFunction,
            BiConsumer<T, JobExecutionResultImpl> processItem, Object hook1, BiConsumer<List<T>, JobExecutionResultImpl> processBatch,
            Object hook2, Object hook3, Object hook4) {
        Iterator<T> items = initFunction.apply(result).orElse(null);
        if (items == null) {
            return;
        }
        if (items instanceof SynchronizedIterator<T> synchronizedIterator) {
            result.setNbItemsToProcess(synchronizedIterator.getSize());
        }
        while (items.hasNext()) {
            List<T> batch = new ArrayList<>();
            do {
                batch.add(items.next());
            } while (processBatch != null && batch.size() < BATCH_SIZE && items.hasNext());
            try {
                Runnable work = processBatch != null ? () -> processBatch.accept(batch, result) : () -> processItem.accept(batch.getFirst(), result);
                if (isProcessItemInNewTx()) {
                    jobTransaction.runInNewTransaction(work);
                } else {
                    work.run();
                }
                batch.forEach(item -> result.registerSucces());
            } catch (RuntimeException e) {
                Throwable cause = e instanceof EJBException && e.getCause() != null ? e.getCause() : e;
                log.error("Job item processing failed", cause);
                batch.forEach(item -> result.registerError(item instanceof BusinessEntity entity ? entity.getCode() : String.valueOf(item), String.valueOf(cause.getMessage())));
            }
        }
    }
}
