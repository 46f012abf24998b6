/*
 * Autocompletes free-text addresses in two steps. It first runs a GéoPF search restricted to
 * house-number results. If that finds nothing and the text starts with a street number, it runs an
 * unrestricted search and maps the features with that number as a fallback. Requests are built
 * here and executed by the inherited getJson under the "geopf" configuration, and
 * GeoPfAddressMapper turns each response into results.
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
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GéoPF address autocomplete client.
 *
 * Queries the GéoPF address-search API and maps GeoJSON features to {@link GeographicAddressAutocompleteResult}.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class GeoPfAddressApiClient extends AbstractRestClient {

    private static final Logger log = LoggerFactory.getLogger(GeoPfAddressApiClient.class);

    /**
     * Suggestion cap, sent as the limit query parameter on both search attempts.
     */
    private static final int LIMIT = 8;

    /**
     * The initializer gives a usable mapper when the class is created directly with a constructor.
     * When the container manages the bean, field injection replaces it.
     */
    @Inject
    private GeoPfAddressMapper addressMapper = new GeoPfAddressMapper();

    /**
     * Matches a street number at the very start of the text, optionally followed by
     * BIS/TER/QUATER/QUINQUIES or one letter ending at a word boundary. "12 bis rue X" matches "12
     * bis", and "12b rue" matches "12b". In "12 rue X" the letter alternative fails because "r" is
     * followed by "u", so only "12 " matches.
     */
    private static final Pattern LEADING_HOUSE_NUMBER = Pattern.compile(
            "^\\s*(\\d+)\\s*(?:(BIS|TER|QUATER|QUINQUIES|[A-Z]))?\\b",
            Pattern.CASE_INSENSITIVE);

    public GeoPfAddressApiClient() {
        super("geopf");
    }

    public GeoPfAddressApiClient(ExternalClientConfigurationRegistry configurationRegistry,
                                 ExternalWebClientFactory webClientFactory,
                                 ApiAuthStrategyFactory apiAuthStrategyFactory,
                                 ExternalRetryFactory externalRetryFactory,
                                 ExternalExceptionMapper externalExceptionMapper,
                                 SensitiveDataSanitizer sensitiveDataSanitizer,
                                 ObjectMapper objectMapper) {
        super("geopf", configurationRegistry, webClientFactory, apiAuthStrategyFactory,
                externalRetryFactory, externalExceptionMapper, sensitiveDataSanitizer, objectMapper);
    }

    /**
     * Example: "12 rue X" first goes out with type=housenumber. If that yields no mapped result,
     * "12" is extracted and the query is resent without the type filter. The mapper then puts "12"
     * in front of labels that lack a house number.
     */
    public List<GeographicAddressAutocompleteResult> search(String query) {
        List<GeographicAddressAutocompleteResult> results = addressMapper.mapFeatures(search(query, true));
        if (!results.isEmpty()) {
            log.debug("___ GeoPF house-number lookup succeeded: resultCount={}", results.size());
            return results;
        }

        String houseNumber = leadingHouseNumber(query);
        // Without a leading number a street search could not be tied to a house, so the empty
        // first result is returned as is.
        if (houseNumber == null) {
            log.debug("___ GeoPF house-number lookup returned no result and no leading street number was provided");
            return results;
        }

        log.info("___ GeoPF house-number lookup returned no result; retrying with a street lookup");
        List<GeographicAddressAutocompleteResult> streetResults =
                addressMapper.mapFeatures(search(query, false), houseNumber);
        log.info("___ GeoPF street fallback completed: resultCount={}", streetResults.size());
        return streetResults;
    }

    /**
     * Issues a GéoPF address-search request.
     *
     * @param houseNumberOnly whether the lookup must be restricted to house-number results
     * @return GéoPF response from the GeoJSON endpoint
     */
    private GeoPfAddressSearchResponse search(String query, boolean houseNumberOnly) {
        RestRequest.Builder<Void> request = RestRequest.<Void>builder("GET")
                .path("/geocodage/search")
                .queryParam("q", query)
                .queryParam("index", "address")
                .queryParam("autocomplete", "1")
                .queryParam("limit", Integer.toString(LIMIT));
        // The type filter is only applied on the first attempt. The fallback searches every
        // address kind.
        if (houseNumberOnly) {
            request.queryParam("type", "housenumber");
        }
        return getJson(request, GeoPfAddressSearchResponse.class);
    }

    private String leadingHouseNumber(String query) {
        if (query == null) {
            return null;
        }
        Matcher matcher = LEADING_HOUSE_NUMBER.matcher(query);
        // find() with the ^ anchor only accepts a match at the start. trim() removes the
        // whitespace that \s* may have taken on either side, so "12 " becomes "12".
        return matcher.find() ? matcher.group().trim() : null;
    }

}
