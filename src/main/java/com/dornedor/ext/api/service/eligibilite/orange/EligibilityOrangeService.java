/*
 * Exposes Orange eligibility lookups as a stateless bean that checks required text arguments and
 * otherwise forwards each call unchanged to the injected Orange API client. Three of the four
 * lookups reject arguments that fail TextUtils.hasText with a BadRequestException before any
 * remote call is made. The site search passes its criteria straight through. Results are returned
 * as the client gives them, with no state kept between calls.
 */
package com.dornedor.ext.api.service.eligibilite.orange;

import com.dornedor.ext.api.client.eligibilite.EligibilityOrangeApiClient;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePm;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;
import com.dornedor.ext.api.dto.eligibilite.orange.ResponseStreet;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;

import java.util.List;

/**
 * Orange eligibility use cases.
 */
@Stateless
public class EligibilityOrangeService {

    @Inject
    private EligibilityOrangeApiClient eligibilityOrangeApiClient;

    /**
     * Searches Orange sites matching the given criteria.
     */
    public List<GeographicSiteBuilding> listGeographicSites(GeographicSiteSearchCriteria criteria) {
        // Criteria are not checked here, so whatever the caller passes, including null, reaches
        // the client as is.
        return eligibilityOrangeApiClient.listGeographicSites(criteria);
    }

    /**
     * Searches Orange streets by postal code and INSEE code.
     */
    public List<ResponseStreet> listStreets(String postalCode, String inseeCode) {
        // Both codes must pass the text check; if either fails, the request is rejected as a
        // client error (JAX-RS maps BadRequestException to HTTP 400) and the client is never
        // called.
        if (!TextUtils.hasText(postalCode) || !TextUtils.hasText(inseeCode)) {
            throw new BadRequestException("Postcode and INSEE code are required to search Orange streets.");
        }
        return eligibilityOrangeApiClient.listStreets(postalCode, inseeCode);
    }

    /**
     * Lists PTO resources for a site reference.
     */
    public List<ResourcePto> searchPtoBySiteReference(String siteReference) {
        // Same guard pattern: a missing reference stops the call before any remote lookup.
        if (!TextUtils.hasText(siteReference)) {
            throw new BadRequestException("Orange site reference is required.");
        }
        return eligibilityOrangeApiClient.searchPtoBySiteReference(siteReference);
    }

    /**
     * Lists PM resources by name.
     */
    public List<ResourcePm> searchPmByName(String name) {
        // A name that fails the text check never reaches the client.
        if (!TextUtils.hasText(name)) {
            throw new BadRequestException("Orange PM name is required.");
        }
        return eligibilityOrangeApiClient.searchPmByName(name);
    }
}
