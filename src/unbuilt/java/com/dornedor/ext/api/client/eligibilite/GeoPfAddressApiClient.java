/*
 * Autocompletes addresses through the "geopf" geocoding search. search first asks for house-number
 * matches only. If none come back and the query starts with a number, it searches again without
 * the type filter and puts that number onto every street result that has no numeric house number
 * of its own. mapFeatures turns each usable feature into a GeographicAddressAutocompleteResult and
 * takes fallback values from the underscore-separated parts of the feature id.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.AbstractRestClient;
import com.dornedor.ext.api.client.RestRequest;
import com.dornedor.ext.api.dto.eligibilite.geopf.GeoPfAddressSearchResponse;
import com.dornedor.ext.api.dto.eligibilite.geopf.GeographicAddressAutocompleteResult;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.Address;
import com.dornedor.ext.api.dto.eligibilite.geopf.generated.AddressProperties;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class GeoPfAddressApiClient extends AbstractRestClient {

	private static final Logger log = LoggerFactory.getLogger(GeoPfAddressApiClient.class);
	/**
	 * At most 8 results are requested on both the house-number pass and the street pass.
	 */
	private static final int LIMIT = 8;
	/**
	 * Matches the digits at the start of the query after optional whitespace, and \b makes them
	 * end at a word boundary: "12 rue" gives "12", while "12bis rue" gives no match.
	 */
	private static final Pattern LEADING_STREET_NUMBER = Pattern.compile("^\\s*(\\d+)\\b");

	public GeoPfAddressApiClient() {
		super("geopf");
	}

	public GeoPfAddressApiClient(
			ExternalClientConfigurationRegistry configurationRegistry,
			ExternalWebClientFactory webClientFactory,
			ApiAuthStrategyFactory apiAuthStrategyFactory,
			ExternalRetryFactory externalRetryFactory,
			ExternalExceptionMapper externalExceptionMapper,
			SensitiveDataSanitizer sensitiveDataSanitizer,
			ObjectMapper objectMapper) {
		super("geopf", configurationRegistry, webClientFactory, apiAuthStrategyFactory, externalRetryFactory,
				externalExceptionMapper, sensitiveDataSanitizer, objectMapper);
	}

	public List<GeographicAddressAutocompleteResult> search(String query) {
		GeoPfAddressSearchResponse body = search(query, true);
		List<GeographicAddressAutocompleteResult> results = mapFeatures(body);
		if (!results.isEmpty()) {
			log.debug("___ GeoPF house-number lookup succeeded: resultCount={}", results.size());
			return results;
		}

		String streetNumber = leadingStreetNumber(query);
		if (streetNumber == null) {
			log.debug("___ GeoPF house-number lookup returned no result and no leading street number was provided");
			return results;
		}

		log.info("___ GeoPF house-number lookup returned no result; retrying with a street lookup");
		// Worked case: for "12 rue X" with no house-number hit, a street feature labelled "Rue X
		// Ville" becomes "12 Rue X Ville" with street number "12".
		List<GeographicAddressAutocompleteResult> streetResults = mapFeatures(search(query, false), streetNumber);
		log.info("___ GeoPF street fallback completed: resultCount={}", streetResults.size());
		return streetResults;
	}

	private GeoPfAddressSearchResponse search(String query, boolean houseNumberOnly) {
		RestRequest.Builder<Void> request = RestRequest.<Void>builder("GET")
			.path("/geocodage/search")
			.queryParam("q", query)
			.queryParam("index", "address")
			.queryParam("autocomplete", "1")
			.queryParam("limit", Integer.toString(LIMIT));
		// The type filter is used only on the first pass.
		if (houseNumberOnly) {
			request.queryParam("type", "housenumber");
		}
		return getJson(request, GeoPfAddressSearchResponse.class);
	}

	List<GeographicAddressAutocompleteResult> mapFeatures(GeoPfAddressSearchResponse body) {
		return mapFeatures(body, null);
	}

	List<GeographicAddressAutocompleteResult> mapFeatures(GeoPfAddressSearchResponse body, String fallbackStreetNumber) {
		List<GeographicAddressAutocompleteResult> results = new ArrayList<>();
		// A null body or a null feature list gives an empty list rather than an error.
		if (body == null || body.features() == null) {
			return results;
		}
		for (Address feature : body.features()) {
			if (feature == null || feature.getProperties() == null) {
				continue;
			}
			AddressProperties address = feature.getProperties();
			String label = text(address.getLabel());
			if (label == null) {
				continue;
			}
			// The feature's own house number is used when it starts with digits, so "10bis" gives
			// "10". Otherwise the query number is used, which is null on the first pass.
			String streetNumber = firstNonBlank(numericPrefix(text(address.getHousenumber())), fallbackStreetNumber);
			// The label gets the prefix only in fallback mode, and only when the feature has no
			// numeric house number, so a number already in the label is not doubled.
			if (fallbackStreetNumber != null && numericPrefix(text(address.getHousenumber())) == null) {
				label = fallbackStreetNumber + " " + label;
			}
			String banRef = text(address.getId());
			// An id "A_B_C" splits into A, B and C. Part 0 stands in for a blank citycode and part
			// 1 fills the next field. A null id gives an empty array.
			String[] banParts = banRef == null ? new String[0] : banRef.split("_");
			results.add(new GeographicAddressAutocompleteResult(
					label,
					banRef,
					text(address.getCity()),
					firstNonBlank(text(address.getCitycode()), part(banParts, 0)),
					text(address.getPostcode()),
					part(banParts, 1),
					text(address.getStreet()),
					streetNumber));
		}
		return results;
	}

	/**
	 * Turns blank strings into null and trims the rest, so every later null check also covers
	 * blank values.
	 */
	private String text(String value) {
		return value == null || value.isBlank() ? null : value.trim();
	}

	/**
	 * Returns the run of leading digits, or null when there is none: "12A" gives "12".
	 * Character.isDigit also accepts non-ASCII Unicode digits.
	 */
	private String numericPrefix(String value) {
		if (value == null) {
			return null;
		}
		int length = 0;
		while (length < value.length() && Character.isDigit(value.charAt(length))) {
			length++;
		}
		return length == 0 ? null : value.substring(0, length);
	}

	private String leadingStreetNumber(String query) {
		if (query == null) {
			return null;
		}
		Matcher matcher = LEADING_STREET_NUMBER.matcher(query);
		return matcher.find() ? matcher.group(1) : null;
	}

	/**
	 * Tests only for null. Its inputs have already been through text or the regex, so they are
	 * never blank.
	 */
	private String firstNonBlank(String first, String second) {
		return first != null ? first : second;
	}

	/**
	 * Returns null for an index past the end or for a blank part, so short or empty ids never
	 * throw.
	 */
	private String part(String[] parts, int index) {
		return parts.length > index && !parts[index].isBlank() ? parts[index] : null;
	}
}
