// Stand-in of the host platform: status of a subscription.
package org.cyberix.model.billing;

public enum SubscriptionStatusEnum {
    CREATED, PENDING, ACTIVE, SUSPENDED, RESILIATED
}
