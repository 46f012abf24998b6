// Stand-in of the host platform: status of a service instance.
package org.cyberix.model.billing;

public enum InstanceStatusEnum {
    INACTIVE, PENDING, WAITING_MANDATORY, ACTIVE, SUSPENDED, TERMINATED, CANCELED;

    /** No further transition is allowed from a final status. */
    public boolean isFinalStatus() {
        return this == TERMINATED || this == CANCELED;
    }
}
