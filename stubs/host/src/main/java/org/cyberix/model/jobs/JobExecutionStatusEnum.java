// Stand-in of the host platform: status of a job execution.
package org.cyberix.model.jobs;

public enum JobExecutionStatusEnum {
    RUNNING, COMPLETED, FAILED
}
