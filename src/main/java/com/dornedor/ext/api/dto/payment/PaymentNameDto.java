/*
 * Optional title, first and last name, each only length-capped, none required.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.constraints.Size;

public record PaymentNameDto(
    @Size(max = 20)  String title,
    @Size(max = 100) String firstName,
    @Size(max = 100) String lastName
) {}
