package com.dornedor.ext.api.dto.payment;

import java.util.List;

/**
 * All data needed to render the check payment method form.
 */
public record PaymentMethodStepResponse(
    List<BillingCycleOptionDto> billingCycles,
    List<Long> debitDays,
    PaymentCustomerAccountDto customerAccount,
    PaymentBillingAccountDto billingAccount
) {}
