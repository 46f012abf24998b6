/*
 * Immutable record for one eligibility site, holding building data, an address and its accesses;
 * the compact constructor normalises the list.
 */
package com.dornedor.ext.api.dto.eligibilite.altitude;

import java.util.List;

public record AltitudeEligibilitySite(
        String id,
        String operatorCode,
        String buildingReference,
        String buildingStatus,
        Integer housingCount,
        Boolean siteInformationAvailable,
        String orderAcceptanceStartDate,
        String commercialOperationStartDate,
        boolean ptoReferenceRequired,
        String buildingStatusByPb,
        String infrastructure,
        Boolean longConnection,
        AltitudeAddress address,
        List<AltitudeAccess> accesses) {
    public AltitudeEligibilitySite {
        // A null list becomes empty, and any other list becomes an unmodifiable copy, so later
        // changes to the caller's list do not show; List.copyOf throws if any element is null.
        accesses = accesses == null ? List.of() : List.copyOf(accesses);
    }
}
