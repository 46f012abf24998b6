/*
 * Finds addresses and eligible geographic sites, preferring orangeService and falling back to
 * altitudeService when it finds nothing or throws a RuntimeException. The orangeService path tries
 * several narrowly keyed searches in a fixed order: the request's own keys, then a street resolved
 * by name, then coordinates. From the matched sites it loads PTO resources and then maps SRO codes
 * to NRO codes. Both paths pass their sites through accessNormalizer and currentCustomerResolver.
 * Each path then turns the first operator code it finds into a provider name through a tag lookup.
 */
package com.dornedor.ext.api.service.eligibilite;

import static com.dornedor.ext.service.Messages.msg;
import static com.dornedor.ext.util.TextUtils.firstNormalized;
import static com.dornedor.ext.util.TextUtils.isBlank;

import com.dornedor.ext.api.client.eligibilite.GeoPfAddressApiClient;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessSearchResponse;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.api.dto.eligibilite.geopf.GeographicAddressAutocompleteResult;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.RelatedParty;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePm;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourceRelationship;
import com.dornedor.ext.api.dto.eligibilite.orange.ResponseStreet;
import com.dornedor.ext.api.service.eligibilite.altitude.EligibilityAltitudeService;
import com.dornedor.ext.api.service.eligibilite.orange.EligibilityOrangeService;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.cpq.tags.Tag;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application service for provider-agnostic geographic-site eligibility results.
 */
@Stateless
public class EligibilityService {

    private static final Logger log = LoggerFactory.getLogger(EligibilityService.class);

    /**
     * Set by the container; the package-private constructor leaves it unassigned, so only
     * searchAddresses depends on it.
     */
    @Inject
    private GeoPfAddressApiClient geoDataApi;

    @Inject
    private EligibilityOrangeService orangeService;

    @Inject
    private EligibilityTagRepository tagRepository;

    @Inject
    private EligibilityAltitudeService altitudeService;

    @Inject
    private EligibilityAccessNormalizer accessNormalizer;

    @Inject
    private EligibilityCurrentCustomerResolver currentCustomerResolver;

    /**
     * No-argument constructor for the container, which fills the injected fields.
     */
    public EligibilityService() {
    }

    /**
     * Wires the three services directly and creates its own normalizer and resolver, so the
     * eligibility paths run without a container.
     */
    EligibilityService(EligibilityOrangeService orangeService, EligibilityAltitudeService altitudeService,
            EligibilityTagRepository tagRepository) {
        this.orangeService = orangeService;
        this.altitudeService = altitudeService;
        this.tagRepository = tagRepository;
        this.accessNormalizer = new EligibilityAccessNormalizer();
        // The function given to the resolver returns an empty list for every argument.
        this.currentCustomerResolver = new EligibilityCurrentCustomerResolver(pto -> List.of());
    }

    /**
     * Delegates to geoDataApi; a null result from search would throw at the size call used for
     * logging.
     */
    public List<GeographicAddressAutocompleteResult> searchAddresses(String query) {
        log.debug("___ Starting GeoPF address lookup");
        var results = geoDataApi.search(query);
        log.debug("___ GeoPF address lookup finished: resultCount={}", results.size());
        return results;
    }

    /**
     * The orangeService path is capped at 25 results, so a requested limit of 40 becomes 25 while
     * 10 stays 10; the fallback path receives the criteria with its own limit untouched.
     */
    public EligibilityAccessSearchResponse listGeographicSitesTop(GeographicSiteSearchCriteria criteria) {
        int requestedLimit = criteria.getEffectiveLimit();
        try {
            int orangeLimit = Math.min(requestedLimit, 25);
            EligibilityAccessSearchResponse orangeResponse = listOrangeGeographicSitesTop(criteria, orangeLimit);
            // A null response means no site matched, which sends control to the fallback just as
            // an exception does.
            if (orangeResponse != null) {
                return orangeResponse;
            }
            log.info("___ Orange returned no eligible site; falling back to Altitude");
        } catch (RuntimeException exception) {
            log.warn("___ Orange eligibility failed; falling back to Altitude: {}", exception.getMessage());
        }

        // Exceptions thrown by the fallback path are not caught here and reach the caller.
        return listAltitudeGeographicSitesTop(criteria);
    }

    /**
     * Returns null, not an empty response, when no site matches, so listGeographicSitesTop can
     * tell "nothing found" from "found". Later steps depend on earlier ones: PTO lookups need the
     * sites, and NRO lookups need the SRO codes read from the PTOs.
     */
    private EligibilityAccessSearchResponse listOrangeGeographicSitesTop(GeographicSiteSearchCriteria criteria,
            int limit) {
        List<GeographicSiteBuilding> orangeSites = findOrangeSites(criteria, limit);
        if (orangeSites == null || orangeSites.isEmpty()) {
            return null;
        }
        log.debug("___ Orange eligibility lookup completed: resultCount={}", orangeSites.size());
        List<ResourcePto> ptoResources = loadOrangePtoResources(orangeSites);
        Map<String, String> nroBySro = loadOrangeNroCodes(ptoResources);
        List<EligibilityAccessResult> accesses = accessNormalizer.normalizeOrange(orangeSites, ptoResources, nroBySro);
        List<EligibilityAccessResult> results = currentCustomerResolver.resolve(accesses);
        // The code from the normalized results is passed first and the raw site code second, so
        // the site's related party is only a backup.
        String operatorCode = firstNormalized(TextUtils::blankToNull, firstResultOperatorCode(results),
                firstOrangeOperatorCode(orangeSites));
        return new EligibilityAccessSearchResponse()
                .providerOf(providerName(operatorCode))
                .accessesOf(results);
    }

    /**
     * Has no empty-result branch: with no sites, the response carries an empty access list and a
     * null operator code, which becomes "INCONNU".
     */
    private EligibilityAccessSearchResponse listAltitudeGeographicSitesTop(GeographicSiteSearchCriteria criteria) {
        List<AltitudeEligibilitySite> altitudeSites = altitudeService.listGeographicSites(criteria);
        List<EligibilityAccessResult> accesses = accessNormalizer.normalizeAltitude(altitudeSites);
        List<EligibilityAccessResult> results = currentCustomerResolver.resolve(accesses);
        String operatorCode = firstNormalized(TextUtils::blankToNull, firstResultOperatorCode(results),
                firstAltitudeOperatorCode(altitudeSites));
        return new EligibilityAccessSearchResponse()
                .providerOf(providerName(operatorCode))
                .accessesOf(results);
    }

    /**
     * Loads every tag of the RESEAU type and needs an exact, case-sensitive match on the code; if
     * none matches, a BusinessException with the "eligibility.provider.not.found" message is
     * thrown. If several tags share the code, findAny may return any of them.
     */
    private String tagName(String operatorCode) {
        List<Tag> tags = tagRepository.findTagsByTypeCode(
                com.dornedor.ext.service.catalog.Tag.RESEAU.name());
        Tag tag = tags.stream()
                .filter(t -> operatorCode.equals(t.getCode()))
                .findAny()
                .orElseThrow(() -> new BusinessException(
                        msg("eligibility.provider.not.found", operatorCode)));
        return tag.getName();
    }

    /**
     * Guards tagName, which would throw on a null operator code because it calls equals on it.
     */
    private String providerName(String operatorCode) {
        return operatorCode == null ? "INCONNU" : tagName(operatorCode);
    }

    /**
     * Skips null results and blank codes and keeps list order, so the first usable code wins.
     */
    private String firstResultOperatorCode(List<EligibilityAccessResult> results) {
        return safeList(results).stream()
                .filter(result -> result != null)
                .map(EligibilityAccessResult::getOperatorCode)
                .filter(value -> !isBlank(value))
                .findFirst()
                .orElse(null);
    }

    /**
     * Reads codes from each site's related parties in site order, taking the id of the first
     * non-null party whose id is not blank.
     */
    private String firstOrangeOperatorCode(List<GeographicSiteBuilding> sites) {
        return safeList(sites).stream()
                .filter(site -> site != null)
                .flatMap(site -> safeList(site.getRelatedParty()).stream())
                .filter(party -> party != null)
                .map(RelatedParty::getId)
                .filter(value -> !isBlank(value))
                .findFirst()
                .orElse(null);
    }

    private String firstAltitudeOperatorCode(List<AltitudeEligibilitySite> sites) {
        return safeList(sites).stream()
                .filter(site -> site != null)
                .map(AltitudeEligibilitySite::getOperatorCode)
                .filter(value -> !isBlank(value))
                .findFirst()
                .orElse(null);
    }

    /**
     * Runs three stages and stops at the first that yields sites: direct searches, searches built
     * from a resolved street, then coordinates. If all three fail, the result is an empty list
     * rather than null.
     */
    private List<GeographicSiteBuilding> findOrangeSites(GeographicSiteSearchCriteria source, int limit) {
        List<GeographicSiteSearchCriteria> searches = orangeSearches(source, limit);
        List<GeographicSiteBuilding> sites = executeOrangeSearches(searches);
        if (!sites.isEmpty()) {
            return sites;
        }
        ResponseStreet street = resolveOrangeStreet(source);
        if (street != null) {
            // Only reached when the street lookup found a match.
            sites = executeOrangeSearches(orangeStreetSearches(source, street, limit));
            if (!sites.isEmpty()) {
                return sites;
            }
        }
        return executeOrangeSearches(orangeCoordinateSearch(source, limit));
    }

    /**
     * Calls orangeService once per criteria, in order, and stops at the first non-empty answer; a
     * null answer counts as empty. An exception ends the whole chain, because nothing here catches
     * it.
     */
    private List<GeographicSiteBuilding> executeOrangeSearches(List<GeographicSiteSearchCriteria> searches) {
        for (int index = 0; index < searches.size(); index++) {
            List<GeographicSiteBuilding> sites = orangeService.listGeographicSites(searches.get(index));
            if (sites != null && !sites.isEmpty()) {
                log.debug("___ Orange eligibility search succeeded: attempt={}/{}", index + 1, searches.size());
                return sites;
            }
        }
        return List.of();
    }

    /**
     * Each search carries only its own key plus pagination, so orangeService never receives mixed
     * keys. The priority order is banRef, then insee+rivoli+street number, then hexacle, then
     * hexacle street+street number, then name.
     */
    private List<GeographicSiteSearchCriteria> orangeSearches(GeographicSiteSearchCriteria source, int limit) {
        List<GeographicSiteSearchCriteria> searches = new ArrayList<>();

        if (!isBlank(source.getBanRef())) {
            GeographicSiteSearchCriteria search = pagination(source, limit);
            search.setBanRef(source.getBanRef());
            searches.add(search);
        }
        if (!isBlank(source.getInseeCode()) && !isBlank(source.getRivoliCode()) && !isBlank(source.getStreetNr())) {
            GeographicSiteSearchCriteria search = pagination(source, limit);
            search.setInseeCode(source.getInseeCode());
            search.setRivoliCode(source.getRivoliCode());
            search.setStreetNr(source.getStreetNr());
            search.setStreetNrSuffix(source.getStreetNrSuffix());
            searches.add(search);
        }
        if (!isBlank(source.getHexacleCode())) {
            GeographicSiteSearchCriteria search = pagination(source, limit);
            search.setHexacleCode(source.getHexacleCode());
            searches.add(search);
        }
        hexacleStreetSearch(source, limit, searches, source.getHexacleStreetCode());
        if (!isBlank(source.getName())) {
            GeographicSiteSearchCriteria search = pagination(source, limit);
            search.setName(source.getName());
            searches.add(search);
        }
        // The catch-all copy is used only when no keyed search applies and neither later stage can
        // run. For example, a request with only a postcode lacks both the insee code and the
        // street name needed by street resolution, so it gets one search carrying every field.
        if (searches.isEmpty() && !hasOrangeCoordinates(source) && !canResolveOrangeStreet(source)) {
            searches.add(copyCriteria(source, limit));
        }

        return searches;
    }

    /**
     * Needs all three of x, y and projection type; otherwise it returns no search, and the final
     * stage yields an empty list.
     */
    private List<GeographicSiteSearchCriteria> orangeCoordinateSearch(GeographicSiteSearchCriteria source, int limit) {
        if (!hasOrangeCoordinates(source)) {
            return List.of();
        }
        GeographicSiteSearchCriteria search = pagination(source, limit);
        search.setXCoordinate(source.getXCoordinate());
        search.setYCoordinate(source.getYCoordinate());
        search.setProjectionType(source.getProjectionType());
        return List.of(search);
    }

    private boolean hasOrangeCoordinates(GeographicSiteSearchCriteria source) {
        return !isBlank(source.getXCoordinate()) && !isBlank(source.getYCoordinate())
                && !isBlank(source.getProjectionType());
    }

    /**
     * Must check the same three fields as the guard at the top of resolveOrangeStreet, or
     * orangeSearches would skip its catch-all copy for requests that can never be resolved.
     */
    private boolean canResolveOrangeStreet(GeographicSiteSearchCriteria source) {
        return !isBlank(source.getPostcode()) && !isBlank(source.getInseeCode()) && !isBlank(source.getStreetName());
    }

    /**
     * Shared by the direct stage, using the request's hexacle street code, and the street stage,
     * using the resolved street's code. A street number is required in both cases.
     */
    private void hexacleStreetSearch(GeographicSiteSearchCriteria source, int limit,
            List<GeographicSiteSearchCriteria> searches, String hexacleStreetCode) {
        if (!isBlank(hexacleStreetCode) && !isBlank(source.getStreetNr())) {
            GeographicSiteSearchCriteria search = pagination(source, limit);
            search.setHexacleStreetCode(hexacleStreetCode);
            search.setStreetNr(source.getStreetNr());
            search.setStreetNrSuffix(source.getStreetNrSuffix());
            searches.add(search);
        }
    }

    /**
     * Compares the normalized requested name with each street's bare name and with its type plus
     * name, and returns the first match. For example, "Rue de l'Église" becomes "RUE DE L EGLISE",
     * which matches type "RUE" with name "de l'Eglise". Exceptions from listStreets propagate.
     */
    private ResponseStreet resolveOrangeStreet(GeographicSiteSearchCriteria source) {
        if (isBlank(source.getPostcode()) || isBlank(source.getInseeCode()) || isBlank(source.getStreetName())) {
            return null;
        }
        String requestedStreet = normalizeStreet(source.getStreetName());
        for (ResponseStreet street : safeList(orangeService.listStreets(source.getPostcode(),
                source.getInseeCode()))) {
            // Null entries in the repository answer are skipped rather than ending the scan.
            if (street == null) {
                continue;
            }
            String orangeStreetName = normalizeStreet(street.getStreetName());
            String orangeFullStreetName = normalizeStreet(
                    emptyIfNull(street.getStreetType()) + " " + emptyIfNull(street.getStreetName()));
            if (requestedStreet.equals(orangeStreetName) || requestedStreet.equals(orangeFullStreetName)) {
                log.debug("___ Orange street resolved from its address repository: rivoliCode={}, hexacleStreetCode={}",
                        street.getRivoliCode(), street.getHexacleStreetCode());
                return street;
            }
        }
        log.info("___ Orange street repository returned no match for the selected address");
        return null;
    }

    /**
     * The rivoli code comes from the resolved street but the insee code comes from the request. If
     * the request has no street number, the list is empty and findOrangeSites moves on to
     * coordinates.
     */
    private List<GeographicSiteSearchCriteria> orangeStreetSearches(GeographicSiteSearchCriteria source,
            ResponseStreet street, int limit) {
        List<GeographicSiteSearchCriteria> searches = new ArrayList<>();
        if (!isBlank(street.getRivoliCode()) && !isBlank(source.getStreetNr())) {
            GeographicSiteSearchCriteria search = pagination(source, limit);
            search.setInseeCode(source.getInseeCode());
            search.setRivoliCode(street.getRivoliCode());
            search.setStreetNr(source.getStreetNr());
            search.setStreetNrSuffix(source.getStreetNrSuffix());
            searches.add(search);
        }
        hexacleStreetSearch(source, limit, searches, street.getHexacleStreetCode());
        return searches;
    }

    /**
     * Each search starts from a fresh criteria object, so only limit, offset and sort are carried
     * over before a key is set.
     */
    private GeographicSiteSearchCriteria pagination(GeographicSiteSearchCriteria source, int limit) {
        GeographicSiteSearchCriteria criteria = new GeographicSiteSearchCriteria();
        criteria.setLimit(limit);
        criteria.setOffset(source.getOffset());
        criteria.setSort(source.getSort());
        return criteria;
    }

    /**
     * Copies every key together with pagination; it is used only for the catch-all search in
     * orangeSearches.
     */
    private GeographicSiteSearchCriteria copyCriteria(GeographicSiteSearchCriteria source, int limit) {
        GeographicSiteSearchCriteria criteria = pagination(source, limit);
        criteria.setName(source.getName());
        criteria.setHexacleCode(source.getHexacleCode());
        criteria.setHexacleStreetCode(source.getHexacleStreetCode());
        criteria.setInseeCode(source.getInseeCode());
        criteria.setPostcode(source.getPostcode());
        criteria.setRivoliCode(source.getRivoliCode());
        criteria.setStreetNr(source.getStreetNr());
        criteria.setStreetName(source.getStreetName());
        criteria.setStreetNrSuffix(source.getStreetNrSuffix());
        criteria.setXCoordinate(source.getXCoordinate());
        criteria.setYCoordinate(source.getYCoordinate());
        criteria.setProjectionType(source.getProjectionType());
        criteria.setBanRef(source.getBanRef());
        return criteria;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks. The marks are then
     * stripped, each run of other characters becomes one space, and the result is trimmed and
     * uppercased with ROOT, so "Élysée-2" becomes "ELYSEE 2".
     */
    private String normalizeStreet(String value) {
        if (isBlank(value)) {
            return "";
        }
        return Normalizer.normalize(value, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "")
                .replaceAll("[^A-Za-z0-9]+", " ")
                .trim()
                .toUpperCase(Locale.ROOT);
    }

    private String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns the given list itself when it is not null, or an immutable empty list otherwise.
     */
    private <T> List<T> safeList(List<T> values) {
        return values == null ? List.of() : values;
    }

    /**
     * Each site contributes one reference: the first non-blank of name, orangeSiteRef and id. The
     * insertion-ordered set queries a shared reference only once.
     */
    private List<ResourcePto> loadOrangePtoResources(List<GeographicSiteBuilding> sites) {
        Set<String> siteReferences = new LinkedHashSet<>();
        for (GeographicSiteBuilding site : sites) {
            String reference = firstNormalized(TextUtils::blankToNull, site.getName(), site.getOrangeSiteRef(), site.getId());
            if (reference != null) {
                siteReferences.add(reference);
            }
        }
        return siteReferences.stream()
                .flatMap(siteReference -> {
                    try {
                        List<ResourcePto> resources = orangeService.searchPtoBySiteReference(siteReference);
                        return resources == null ? Stream.empty() : resources.stream();
                    } catch (RuntimeException exception) {
                        log.warn("___ Orange PTO lookup failed for siteReference={}: {}", siteReference,
                                exception.getMessage());
                        return Stream.empty();
                    }
                })
                .toList();
    }

    /**
     * Collects the distinct ResourcePm-related ids from the PTOs and looks each one up once. Codes
     * with no NRO, or whose lookup throws, are simply left out. Map.copyOf returns an immutable
     * map with no null keys or values.
     */
    private Map<String, String> loadOrangeNroCodes(List<ResourcePto> ptoResources) {
        Set<String> sroCodes = new LinkedHashSet<>();
        for (ResourcePto resource : ptoResources == null ? List.<ResourcePto>of() : ptoResources) {
            String sroCode = relatedResourceId(resource == null ? null : resource.getResourceRelationship(),
                    "ResourcePm");
            if (sroCode != null) {
                sroCodes.add(sroCode);
            }
        }

        Map<String, String> nroBySro = new LinkedHashMap<>();
        for (String sroCode : sroCodes) {
            try {
                List<ResourcePm> pmResources = orangeService.searchPmByName(sroCode);
                String nroCode = firstNonBlankPmNro(pmResources);
                if (nroCode != null) {
                    nroBySro.put(sroCode, nroCode);
                }
            } catch (RuntimeException exception) {
                log.warn("___ Orange PM lookup failed for name={}: {}", sroCode, exception.getMessage());
            }
        }
        return Map.copyOf(nroBySro);
    }

    /**
     * Scans PM resources in order and returns the first ResourcePrdm-related id it finds; a null
     * list or no match gives null.
     */
    private String firstNonBlankPmNro(List<ResourcePm> pmResources) {
        if (pmResources == null) {
            return null;
        }
        for (ResourcePm pmResource : pmResources) {
            String nroCode = relatedResourceId(pmResource == null ? null : pmResource.getResourceRelationship(),
                    "ResourcePrdm");
            if (nroCode != null) {
                return nroCode;
            }
        }
        return null;
    }

    /**
     * The type match ignores case. The first relationship whose type matches decides the result:
     * its id is returned after blank-to-null normalization, and later relationships are not
     * consulted.
     */
    private String relatedResourceId(List<ResourceRelationship> relationships, String referredType) {
        if (relationships == null) {
            return null;
        }
        for (ResourceRelationship relationship : relationships) {
            if (relationship == null
                    || !referredType.equalsIgnoreCase(firstNormalized(TextUtils::blankToNull,
                            relationship.getAtReferredType()))) {
                continue;
            }
            return firstNormalized(TextUtils::blankToNull, relationship.getId());
        }
        return null;
    }
}
