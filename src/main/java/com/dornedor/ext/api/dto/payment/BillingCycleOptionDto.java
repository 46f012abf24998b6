/*
 * Immutable code and label pair with no validation constraints on either value.
 */
package com.dornedor.ext.api.dto.payment;

public record BillingCycleOptionDto(
    String code,
    String label
) {}
