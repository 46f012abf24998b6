/*
 * REST client for the Orange eligibility service under the "eligibilite-orange" client key. Each
 * public method takes a request builder from EligibilityOrangeEndpoints and passes it to the
 * inherited getJson with a TypeReference, which reads the response array into a typed list.
 * Because of NOT_SUPPORTED, a caller's transaction is suspended while the remote call runs instead
 * of being held open.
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
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;

import java.util.List;

@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class EligibilityOrangeApiClient extends AbstractRestClient {

	/**
	 * No-argument constructor the container needs to create the stateless bean.
	 */
	public EligibilityOrangeApiClient() {
		super("eligibilite-orange");
	}

	public EligibilityOrangeApiClient(ExternalClientConfigurationRegistry configurationRegistry, ExternalWebClientFactory webClientFactory,
			ApiAuthStrategyFactory apiAuthStrategyFactory, ExternalRetryFactory externalRetryFactory, ExternalExceptionMapper externalExceptionMapper,
			SensitiveDataSanitizer sensitiveDataSanitizer, ObjectMapper objectMapper) {
		super("eligibilite-orange", configurationRegistry, webClientFactory, apiAuthStrategyFactory, externalRetryFactory,
				externalExceptionMapper, sensitiveDataSanitizer, objectMapper);
	}

	/**
	 * The anonymous TypeReference subclass keeps the generic List element type at runtime so
	 * Jackson can decode each element.
	 */
	public List<GeographicSiteBuilding> listGeographicSites(GeographicSiteSearchCriteria criteria) {
		return getJson(EligibilityOrangeEndpoints.listGeographicSites(criteria), new TypeReference<List<GeographicSiteBuilding>>() {
		});
	}

	/**
	 * searchPto takes the parameter name as an argument, so one method serves any PTO search by a
	 * single filter.
	 */
	public List<ResourcePto> searchPtoBySiteReference(String siteReference) {
		return searchPto("siteReference", siteReference);
	}

	public List<ResourcePm> searchPmByName(String name) {
		return getJson(EligibilityOrangeEndpoints.searchPmByName(name), new TypeReference<List<ResourcePm>>() {
		});
	}

	private List<ResourcePto> searchPto(String queryParamName, String queryParamValue) {
		return getJson(EligibilityOrangeEndpoints.searchPto(queryParamName, queryParamValue), new TypeReference<List<ResourcePto>>() {
		});
	}
}
