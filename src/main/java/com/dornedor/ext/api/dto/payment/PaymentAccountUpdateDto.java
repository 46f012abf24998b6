/*
 * Carries the editable account fields of a payment step update; @Valid cascades Bean Validation
 * into the nested name, legal entity type, address, contact details and each registration number.
 */
package com.dornedor.ext.api.dto.payment;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Size;

import java.util.List;

import org.cyberix.model.EntityTypeEnum;

public record PaymentAccountUpdateDto(
    EntityTypeEnum entityType,
    @Valid PaymentNameDto name,
    @Valid PaymentLegalEntityTypeDto legalEntityType,
    @Size(max = 255) String businessName,
    @Size(max = 100) String vatNo,
    @Valid List<PaymentRegistrationNumberDto> registrationNumbers,
    @Valid PaymentAddressDto address,
    @Valid PaymentContactInformationDto contactInformation
) {}
