/*
 * Postal address fields, all optional and each length-capped; country allows at most three
 * characters.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.constraints.Size;

public record PaymentAddressDto(
    @Size(max = 255) String address1,
    @Size(max = 255) String address2,
    @Size(max = 20)  String zipCode,
    @Size(max = 100) String city,
    @Size(max = 3)   String country
) {}
