/*
 * Builds the GET request builders for the Orange eligibility endpoints that
 * EligibilityOrangeApiClient executes. Each static factory sets a path and query parameters on a
 * RestRequest builder typed Void, and returns the builder without executing anything. The class is
 * final, has a private constructor and package access, so only this package uses it.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.dornedor.ext.api.client.RestRequest;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;

/**
 * Orange eligibility endpoint definitions.
 */
final class EligibilityOrangeEndpoints {

    private EligibilityOrangeEndpoints() {
    }

    /**
     * limit and offset are always added, and limit comes from getEffectiveLimit rather than a raw
     * value. Every other criterion goes through queryParamIfPresent. criteria must not be null,
     * since its getters are called directly.
     */
    static RestRequest.Builder<Void> listGeographicSites(GeographicSiteSearchCriteria criteria) {
        return RestRequest.<Void>builder("GET")
                .path("/geographicSite")
                .queryParam("limit", Integer.toString(criteria.getEffectiveLimit()))
                .queryParam("offset", Integer.toString(criteria.getOffset()))
                .queryParamIfPresent("name", criteria.getName())
                .queryParamIfPresent("streetNr", criteria.getStreetNr())
                .queryParamIfPresent("hexacleCode", criteria.getHexacleCode())
                .queryParamIfPresent("projectionType", criteria.getProjectionType())
                .queryParamIfPresent("hexacleStreetCode", criteria.getHexacleStreetCode())
                .queryParamIfPresent("streetNrSuffix", criteria.getStreetNrSuffix())
                .queryParamIfPresent("yCoordinate", criteria.getYCoordinate())
                .queryParamIfPresent("xCoordinate", criteria.getXCoordinate())
                .queryParamIfPresent("rivoliCode", criteria.getRivoliCode())
                .queryParamIfPresent("inseeCode", criteria.getInseeCode())
                .queryParamIfPresent("postcode", criteria.getPostcode())
                .queryParamIfPresent("banRef", criteria.getBanRef())
                .queryParamIfPresent("sort", criteria.getSort());
    }

    /**
     * Both values are added with queryParam, unlike the optional filters in the other factories,
     * so callers are expected to supply both.
     */
    static RestRequest.Builder<Void> listStreets(String postcode, String inseeCode) {
        return RestRequest.<Void>builder("GET")
                .path("/geographicAddress/street")
                .queryParam("postcode", postcode)
                .queryParam("inseeCode", inseeCode);
    }

    /**
     * The PTO and PM paths end with a slash, and their single filter parameter is added with
     * queryParamIfPresent. For PTO the parameter name comes from the caller.
     */
    static RestRequest.Builder<Void> searchPto(String queryParamName, String queryParamValue) {
        return RestRequest.<Void>builder("GET")
                .path("/resource/pto/")
                .queryParamIfPresent(queryParamName, queryParamValue);
    }

    static RestRequest.Builder<Void> searchPmByName(String name) {
        return RestRequest.<Void>builder("GET")
                .path("/resource/pm/")
                .queryParamIfPresent("name", name);
    }
}
