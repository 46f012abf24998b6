// Stand-in of the host platform: payment by cheque.
package org.cyberix.model.payments;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue("CHECK")
public class CheckPaymentMethod extends PaymentMethod {

    public CheckPaymentMethod() {
        super(PaymentMethodEnum.CHECK);
    }
}
