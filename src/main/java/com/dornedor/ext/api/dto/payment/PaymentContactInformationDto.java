/*
 * Optional contact details; a present email must be well formed, and every field is length-capped.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.Size;

public record PaymentContactInformationDto(
    @Email @Size(max = 255) String email,
    @Size(max = 50)         String phone,
    @Size(max = 50)         String mobile
) {}
