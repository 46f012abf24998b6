// Stand-in of the host platform: the platform's job categories.
package org.cyberix.model.jobs;

public enum CyberixJobCategoryEnum implements JobCategoryEnum {
    ACCOUNTING, MEDIATION
}
