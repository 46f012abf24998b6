// Stand-in of the host platform: accounting status of an account operation.
package org.cyberix.model.payments;

public enum AccountOperationStatus {
    POSTED, EXPORTED, EXPORT_FAILED
}
