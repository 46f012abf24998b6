// Stand-in of the host platform: status of an invoice.
package org.cyberix.model.billing;

public enum InvoiceStatusEnum {
    DRAFT, VALIDATED
}
