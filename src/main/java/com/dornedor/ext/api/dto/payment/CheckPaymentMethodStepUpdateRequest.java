package com.dornedor.ext.api.dto.payment;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

/**
 * Step update body for check payment method.
 */
public record CheckPaymentMethodStepUpdateRequest(
    @NotBlank @Size(max = 64) String billingCycle,
    @Valid PaymentAccountUpdateDto billingAccount
) {}
