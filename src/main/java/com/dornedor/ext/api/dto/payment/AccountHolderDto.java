/*
 * Immutable first and last name pair; both must be non-blank and at most 100 characters.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

public record AccountHolderDto(
    @NotBlank @Size(max = 100) String firstName,
    @NotBlank @Size(max = 100) String lastName
) {}
