// Stand-in of the host platform: configured instance of a job; its custom fields are the job parameters.
package org.cyberix.model.jobs;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;

@Entity
@Table(name = "cyberix_job_instance")
public class JobInstance extends BusinessCFEntity {

    /** Simple class name of the job bean that runs this instance. */
    @Column(name = "job_template")
    private String jobTemplate;

    @Column(name = "parametres")
    private String parametres;

    public String getJobTemplate() { return jobTemplate; }
    public void setJobTemplate(String jobTemplate) { this.jobTemplate = jobTemplate; }
    public String getParametres() { return parametres; }
    public void setParametres(String parametres) { this.parametres = parametres; }
}
