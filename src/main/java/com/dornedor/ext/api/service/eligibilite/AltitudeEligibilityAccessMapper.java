/*
 * Turns one Altitude site and one of its accesses into a common eligibility row, reading location
 * and network fields from the access and building and operator fields from the site. The current
 * customer is left null here; EligibilityCurrentCustomerResolver sets it on the rows it can
 * resolve.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAccess;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
class AltitudeEligibilityAccessMapper {

    EligibilityAccessResult mapAccess(AltitudeEligibilitySite site, AltitudeAccess access) {
        return new EligibilityAccessResult()
                .codeSroOf(TextUtils.blankToNull(access.getCodeSro()))
                .codeNroOf(TextUtils.blankToNull(access.getCodeNro()))
                .currentCustomerOf(null)
                .floorOf(TextUtils.blankToNull(access.getFloor()))
                .ptoOf(TextUtils.blankToNull(access.getPtoReference()))
                .apartmentOf(TextUtils.blankToNull(access.getApartment()))
                .operatorCodeOf(TextUtils.blankToNull(site.getOperatorCode()))
                .buildingOf(TextUtils.blankToNull(site.getBuildingReference()))
                .staircaseOf(altitudeStaircase(access.getStaircase()))
                .codeImmeubleOf(TextUtils.firstNormalized(TextUtils::blankToNull, site.getId(), site.getBuildingReference()))
                .statusOf(EligibilityStatusMapper.mapAltitudeStatus(access.getStatus(), site.getBuildingStatus()));
    }

    /**
     * A blank or missing staircase and any casing of "n/a" all become "_NA_", so this field is
     * never null: "N/A" gives "_NA_", while "B" stays "B".
     */
    private String altitudeStaircase(String value) {
        String staircase = TextUtils.blankToNull(value);
        return staircase == null || "n/a".equalsIgnoreCase(staircase) ? "_NA_" : staircase;
    }
}
