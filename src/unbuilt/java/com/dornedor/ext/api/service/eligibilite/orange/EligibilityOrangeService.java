/*
 * Forwards eligibility lookups to EligibilityOrangeApiClient. The two single-value searches first
 * reject a reference or name that has no text with a JAX-RS BadRequestException, which maps to
 * HTTP 400. The criteria search passes its argument through without checks.
 */
package com.dornedor.ext.api.service.eligibilite.orange;

import com.dornedor.ext.api.client.eligibilite.EligibilityOrangeApiClient;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePm;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;

import java.util.List;

@Stateless
public class EligibilityOrangeService {

    @Inject
    private EligibilityOrangeApiClient eligibilityOrangeApiClient;

    public List<GeographicSiteBuilding> listGeographicSites(GeographicSiteSearchCriteria criteria) {
        return eligibilityOrangeApiClient.listGeographicSites(criteria);
    }

    /**
     * Null, empty or text-free values, as judged by TextUtils.hasText, stop here before the client
     * is called.
     */
    public List<ResourcePto> searchPtoBySiteReference(String siteReference) {
        if (!TextUtils.hasText(siteReference)) {
            throw new BadRequestException("Orange site reference is required.");
        }
        return eligibilityOrangeApiClient.searchPtoBySiteReference(siteReference);
    }

    public List<ResourcePm> searchPmByName(String name) {
        if (!TextUtils.hasText(name)) {
            throw new BadRequestException("Orange PM name is required.");
        }
        return eligibilityOrangeApiClient.searchPmByName(name);
    }
}
