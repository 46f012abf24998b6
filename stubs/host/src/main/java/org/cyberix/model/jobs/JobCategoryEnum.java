// Stand-in of the host platform: category of a job (implemented by enums).
package org.cyberix.model.jobs;

public interface JobCategoryEnum {

    String name();
}
