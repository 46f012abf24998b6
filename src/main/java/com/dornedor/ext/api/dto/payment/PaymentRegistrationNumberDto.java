/*
 * Pairs a registration number with its ISO ICD code; both are required non-blank and
 * length-capped.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

public record PaymentRegistrationNumberDto(
    @NotBlank @Size(max = 10)  String isoIcdCode,
    @NotBlank @Size(max = 255) String registrationNo
) {}
