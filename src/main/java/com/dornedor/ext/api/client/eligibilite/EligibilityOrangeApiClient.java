/*
 * Exposes typed GET lookups against the Orange eligibility REST API under the "eligibilite-orange"
 * configuration key. Each public method gets a request builder from EligibilityOrangeEndpoints and
 * passes it to the inherited getJson along with the expected result type. Everything beyond
 * building the request is done by that inherited call.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.AbstractRestClient;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePm;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;
import com.dornedor.ext.api.dto.eligibilite.orange.ResponseStreet;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;

import java.util.List;

/**
 * Orange eligibility REST API client, using the external-client configuration registered under the
 * eligibilite-orange key.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class EligibilityOrangeApiClient extends AbstractRestClient {

    /**
     * Public no-argument constructor, which the container needs to create the stateless bean. It
     * passes only the configuration key to the superclass.
     */
    public EligibilityOrangeApiClient() {
        super("eligibilite-orange");
    }

    /**
     * Explicit wiring constructor that hands every collaborator to the superclass. It uses the
     * same configuration key as the no-argument constructor.
     */
    public EligibilityOrangeApiClient(ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
                                      ExternalWebClientFactory webClientFactory,
                                      ApiAuthStrategyFactory apiAuthStrategyFactory,
                                      ExternalRetryFactory externalRetryFactory,
                                      ExternalExceptionMapper externalExceptionMapper,
                                      SensitiveDataSanitizer sensitiveDataSanitizer,
                                      ObjectMapper objectMapper) {
        super("eligibilite-orange",
              externalClientConfigurationRegistry,
              webClientFactory,
              apiAuthStrategyFactory,
              externalRetryFactory,
              externalExceptionMapper,
              sensitiveDataSanitizer,
              objectMapper);
    }

    public List<GeographicSiteBuilding> listGeographicSites(GeographicSiteSearchCriteria criteria) {
        // The anonymous TypeReference subclass keeps the List element type available at runtime.
        // Jackson can then build GeographicSiteBuilding objects instead of generic maps, and the
        // same applies to the other list lookups below.
        return getJson(EligibilityOrangeEndpoints.listGeographicSites(criteria),
                       new TypeReference<List<GeographicSiteBuilding>>() {});
    }

    public List<ResponseStreet> listStreets(String postcode, String inseeCode) {
        return getJson(EligibilityOrangeEndpoints.listStreets(postcode, inseeCode),
                       new TypeReference<List<ResponseStreet>>() {});
    }

    public List<ResourcePto> searchPtoBySiteReference(String siteReference) {
        // Fixes the PTO filter to the siteReference query parameter. The value passes through the
        // endpoint builder's queryParamIfPresent.
        return searchPto("siteReference", siteReference);
    }

    public List<ResourcePm> searchPmByName(String name) {
        return getJson(EligibilityOrangeEndpoints.searchPmByName(name),
                       new TypeReference<List<ResourcePm>>() {});
    }

    /**
     * Shared PTO lookup in which the caller names the query parameter. searchPtoBySiteReference is
     * its only caller in this class.
     */
    private List<ResourcePto> searchPto(String queryParamName, String queryParamValue) {
        return getJson(EligibilityOrangeEndpoints.searchPto(queryParamName, queryParamValue),
                       new TypeReference<List<ResourcePto>>() {});
    }
}
