// Stand-in of the host platform: one run of a job instance, with its counters and report.
package org.cyberix.model.jobs;

import java.util.Date;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;

@Entity
@Table(name = "job_execution")
public class JobExecutionResultImpl extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "job_instance_id")
    private JobInstance jobInstance;

    @Column(name = "start_date")
    private Date startDate;

    /** Null while the job runs. */
    @Column(name = "end_date")
    private Date endDate;

    @Enumerated(EnumType.STRING)
    @Column(name = "job_status")
    private JobExecutionStatusEnum status;

    @Column(name = "nb_to_process")
    private long nbItemsToProcess;

    @Column(name = "nb_success")
    private long nbItemsCorrectlyProcessed;

    @Column(name = "nb_error")
    private long nbItemsProcessedWithError;

    @Column(name = "report", columnDefinition = "text")
    private String report;

    public synchronized void registerSucces() { nbItemsCorrectlyProcessed++; }

    /** Counts an item in error and adds "identifier: message" to the report. */
    public synchronized void registerError(String identifier, String message) {
        nbItemsProcessedWithError++;
        addReport(identifier + ": " + message);
    }

    public synchronized void addReport(String line) { report = report == null || report.isEmpty() ? line : report + "\n" + line; }

    public JobInstance getJobInstance() { return jobInstance; }
    public void setJobInstance(JobInstance jobInstance) { this.jobInstance = jobInstance; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public JobExecutionStatusEnum getStatus() { return status; }
    public void setStatus(JobExecutionStatusEnum status) { this.status = status; }
    public long getNbItemsToProcess() { return nbItemsToProcess; }
    public void setNbItemsToProcess(long nbItemsToProcess) { this.nbItemsToProcess = nbItemsToProcess; }
    public long getNbItemsCorrectlyProcessed() { return nbItemsCorrectlyProcessed; }
    public long getNbItemsProcessedWithError() { return nbItemsProcessedWithError; }
    public String getReport() { return report; }
}
