/*
 * Wraps a single legal entity type code, required non-blank, at most 255 characters.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

public record PaymentLegalEntityTypeDto(
    @NotBlank @Size(max = 255) String code
) {}
