package com.dornedor.ext.api.dto.payment;

import java.util.List;

import org.cyberix.model.EntityTypeEnum;

/**
 * Customer account block of the check payment form.
 */
public record PaymentCustomerAccountDto(
    String code,
    String billingCycle,
    long debitDay,
    EntityTypeEnum entityType,
    PaymentNameDto name,
    PaymentLegalEntityTypeDto legalEntityType,
    String businessName,
    String vatNo,
    List<PaymentRegistrationNumberDto> registrationNumbers,
    PaymentAddressDto address,
    PaymentContactInformationDto contactInformation,
    String iban,
    String bic,
    String paymentMethod
) {}
