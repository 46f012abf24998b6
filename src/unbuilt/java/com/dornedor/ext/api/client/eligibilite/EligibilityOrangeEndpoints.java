/*
 * Builds the GET requests that EligibilityOrangeApiClient sends: a paged geographic-site search
 * and filtered lookups of PTO and PM resources. Only the request shape is defined here, and the
 * client does the sending and decoding.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.dornedor.ext.api.client.RestRequest;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;

final class EligibilityOrangeEndpoints {

	private EligibilityOrangeEndpoints() {
	}

	/**
	 * criteria must not be null. limit and offset are always sent as decimal strings, and the
	 * limit comes from getEffectiveLimit rather than a raw field. Every other criterion goes
	 * through queryParamIfPresent, which decides from its value whether the parameter is sent.
	 * Parameters are added in the order of these calls.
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
	 * The PTO and PM paths end with a slash and /geographicSite does not, so changing this changes
	 * the URL that is sent.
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
