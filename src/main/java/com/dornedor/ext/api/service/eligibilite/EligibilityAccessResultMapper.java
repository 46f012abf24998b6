package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;

/**
 * Non-instantiable static helper that copies an EligibilityAccessResult into a new instance,
 * changing only the current customer and leaving the source object untouched.
 */
final class EligibilityAccessResultMapper {

    private EligibilityAccessResultMapper() {
    }

    static EligibilityAccessResult withCurrentCustomer(
            EligibilityAccessResult access,
            String currentCustomer
    ) {
        // Each field is copied through its getter and the matching fluent setter. Any field not
        // listed here is not carried over to the copy.
        return new EligibilityAccessResult()
                .ptoOf(access.getPto())
                .floorOf(access.getFloor())
                .statusOf(access.getStatus())
                .codeSroOf(access.getCodeSro())
                .codeNroOf(access.getCodeNro())
                .buildingOf(access.getBuilding())
                .staircaseOf(access.getStaircase())
                .apartmentOf(access.getApartment())
                .currentCustomerOf(currentCustomer)
                .codeImmeubleOf(access.getCodeImmeuble())
                .operatorCodeOf(access.getOperatorCode());
    }
}
