// Stand-in of the host platform: status of a customer account.
package org.cyberix.model.payments;

public enum CustomerAccountStatusEnum {
    ACTIVE, CLOSE
}
