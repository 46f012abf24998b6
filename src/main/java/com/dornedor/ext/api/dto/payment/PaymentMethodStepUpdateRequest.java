package com.dornedor.ext.api.dto.payment;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

/**
 * Step update body for check payment method.
 */
public record PaymentMethodStepUpdateRequest(
    @NotBlank @Size(max = 64) String billingCycle,
    @NotNull Long debitDay,
    @NotBlank @Size(max = 42) String iban,
    @NotBlank @Pattern(regexp = "(?i)[A-Z0-9]{8}([A-Z0-9]{3})?") String bic,
    @Valid PaymentAccountUpdateDto customerAccount,
    @Valid PaymentAccountUpdateDto billingAccount
) {}
