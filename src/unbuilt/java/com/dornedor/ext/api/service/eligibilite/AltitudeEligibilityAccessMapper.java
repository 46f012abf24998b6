/*
 * Turns one Altitude site and one of its accesses into a common EligibilityAccessResult row. Text
 * fields are trimmed, and blank values become null. SRO, NRO and current customer are set to null.
 * The status comes from EligibilityStatusMapper, which is given both the access status and the
 * building status.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAccess;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
class AltitudeEligibilityAccessMapper {

    /**
     * Staircase value used when the source gives none, or gives "n/a" in any case.
     */
    private static final String DEFAULT_STAIRCASE = "_NA_";

    EligibilityAccessResult mapAccess(AltitudeEligibilitySite site, AltitudeAccess access) {
        // codeImmeuble takes the trimmed site id, or the building reference when the id is null or
        // blank. The staircase is never null because of DEFAULT_STAIRCASE.
        return new EligibilityAccessResult()
                .codeSroOf(null)
                .codeNroOf(null)
                .currentCustomerOf(null)
                .floorOf(text(access.getFloor()))
                .ptoOf(text(access.getPtoReference()))
                .apartmentOf(text(access.getApartment()))
                .operatorCodeOf(text(site.getOperatorCode()))
                .buildingOf(text(site.getBuildingReference()))
                .staircaseOf(altitudeStaircase(access.getStaircase()))
                .codeImmeubleOf(firstText(site.getId(), site.getBuildingReference()))
                .statusOf(EligibilityStatusMapper.mapAltitudeStatus(access.getStatus(), site.getBuildingStatus()));
    }

    private String altitudeStaircase(String value) {
        String staircase = text(value);
        // Example: " N/A " trims to "N/A", matches "n/a" ignoring case, and becomes "_NA_"; " B "
        // becomes "B".
        return staircase == null || "n/a".equalsIgnoreCase(staircase) ? DEFAULT_STAIRCASE : staircase;
    }

    private String text(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        return value.trim();
    }

    /**
     * Returns the first argument that is not null or blank, trimmed, or null when every argument
     * is null or blank.
     */
    private String firstText(String... values) {
        for (String value : values) {
            String text = text(value);
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
