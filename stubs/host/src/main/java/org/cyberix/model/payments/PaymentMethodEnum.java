// Stand-in of the host platform: kind of payment method (also the payment_type discriminator).
package org.cyberix.model.payments;

public enum PaymentMethodEnum {
    CHECK, DIRECTDEBIT
}
