package com.dornedor.ext.api.dto.payment;

import java.util.List;

import org.cyberix.model.EntityTypeEnum;

/**
 * Billing account block of the check payment form.
 */
public record PaymentBillingAccountDto(
    String code,
    EntityTypeEnum entityType,
    PaymentNameDto name,
    PaymentLegalEntityTypeDto legalEntityType,
    String businessName,
    String vatNo,
    List<PaymentRegistrationNumberDto> registrationNumbers,
    PaymentAddressDto address,
    PaymentContactInformationDto contactInformation
) {}
