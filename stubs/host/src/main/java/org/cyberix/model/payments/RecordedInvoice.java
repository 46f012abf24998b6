// Stand-in of the host platform: account operation recording an invoice.
package org.cyberix.model.payments;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue("I")
public class RecordedInvoice extends AccountOperation {
}
