/*
 * Looks up Altitude eligibility sites for an address through a chain of SOAP calls, where each
 * further call is tried only while no mapped site has an access. The criteria must carry a BAN
 * reference, a Rivoli triple or coordinates. After the first request built by the request factory,
 * the lookup retries with the Rivoli reference, then with coordinates. As a last step it resolves
 * the street's Hexacle reference, lists that street's buildings and queries each one. All calls of
 * one lookup share one configuration and one request timestamp, and every structure response
 * passes a success check before the mapper sees it.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

import com.dornedor.ext.api.client.eligibilite.AltitudeEligibilitySoapClient;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.util.TextUtils;

import fr.jallaren.structureadresseftth.model.commun.BatimentSimpleType;
import fr.jallaren.structureadresseftth.model.commun.LibelleVoieType;
import fr.jallaren.structureadresseftth.model.commun.VoieType;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsReponseSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesReponseSoap;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.xml.bind.JAXBElement;

import java.math.BigInteger;
import java.text.Normalizer;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Coordinates Altitude eligibility lookups and maps SOAP responses into eligibility sites.
 */
@Stateless
public class EligibilityAltitudeService {
	private static final Logger log = LoggerFactory.getLogger(EligibilityAltitudeService.class);

	@Inject
	private AltitudeEligibilitySoapClient soapClient;

	@Inject
	private AltitudeSoapRequestFactory requestFactory;

	@Inject
	private AltitudeSoapResponseMapper responseMapper;

	@Inject
	private AltitudeEligibilityConfigurationProvider configurationProvider;

	public EligibilityAltitudeService() {
	}

	/**
	 * Sets the collaborators directly instead of through field injection.
	 */
	EligibilityAltitudeService(AltitudeEligibilitySoapClient soapClient,
			AltitudeEligibilityConfigurationProvider configurationProvider, AltitudeSoapRequestFactory requestFactory,
			AltitudeSoapResponseMapper responseMapper) {
		this.soapClient = soapClient;
		this.configurationProvider = configurationProvider;
		this.requestFactory = requestFactory;
		this.responseMapper = responseMapper;
	}

	/**
	 * Lists eligibility sites for a geographic address.
	 *
	 * @param criteria address criteria and response paging limits
	 * @return eligibility sites extracted from the Altitude response
	 */
	public List<AltitudeEligibilitySite> listGeographicSites(GeographicSiteSearchCriteria criteria) {
		// Fails with IllegalArgumentException before any SOAP call when no usable address
		// reference is present.
		validateAddressReference(criteria);
		log.debug("___ Starting Altitude eligibility lookup: inseeCode={}, rivoliCode={}, streetNumber={}",
				criteria.getInseeCode(), criteria.getRivoliCode(), criteria.getStreetNr());
		AltitudeEligibilityConfiguration configuration = configurationProvider.get();
		// One timestamp is reused for every request of this lookup, retries included.
		OffsetDateTime requestDate = OffsetDateTime.now();
		ObtentionStructureAdresseDemandeSoap request = requestFactory.create(criteria, configuration, requestDate);
		ObtentionStructureAdresseReponseSoap response = soapClient.referenceRivoli(request);
		List<AltitudeEligibilitySite> sites = mapResponse(response, criteria);
		// The Rivoli retry needs both a BAN reference and a valid Rivoli triple; its mapped sites
		// replace the earlier ones even when empty.
		if (!hasUsableAccess(sites) && !TextUtils.isBlank(criteria.getBanRef()) && hasValidRivoli(criteria)) {
			log.info("___ Altitude BAN lookup returned no usable structure; retrying with the Rivoli reference");
			response = soapClient
					.referenceRivoli(requestFactory.createWithRivoli(criteria, configuration, requestDate));
			sites = mapResponse(response, criteria);
		}
		// The coordinates retry needs valid coordinates plus a BAN reference or Rivoli triple, so
		// it is skipped when coordinates were the only reference given.
		if (!hasUsableAccess(sites) && hasValidCoordinates(criteria)
				&& (!TextUtils.isBlank(criteria.getBanRef()) || hasValidRivoli(criteria))) {
			log.info("___ Altitude address-reference lookup returned no usable structure; retrying with coordinates");
			response = soapClient
					.referenceRivoli(requestFactory.createWithCoordinates(criteria, configuration, requestDate));
			sites = mapResponse(response, criteria);
		}
		// The Hexacle path needs INSEE code, postcode, street name and a numeric street number;
		// unlike the retries, its sites replace the earlier ones only when non-empty.
		if (!hasUsableAccess(sites) && canResolveHexacle(criteria)) {
			String hexacleStreetReference = resolveHexacleStreet(criteria, configuration, requestDate);
			if (hexacleStreetReference != null) {
				log.info("___ Altitude lookup returned no usable structure; resolving buildings for Hexacle street {}",
						hexacleStreetReference);
				List<AltitudeEligibilitySite> buildingSites = findBuildingSites(hexacleStreetReference, criteria,
						configuration, requestDate);
				if (!buildingSites.isEmpty()) {
					sites = buildingSites;
				}
			}
		}
		// Sites already mapped are returned even when the last response was not successful.
		if (sites.isEmpty() && !isSuccessful(response)) {
			log.info("___ Altitude eligibility lookup returned no usable structure: returnCode={}", returnCode(response));
			return List.of();
		}
		// The operator code logged comes from the last structure response, not from the
		// per-building responses of the Hexacle path.
		log.debug("___ Altitude eligibility lookup completed: operatorCode={}, resultCount={}", response.getCodeOI(),
				sites.size());
		return sites;
	}

	/**
	 * Makes one structure call per distinct non-blank building identifier and skips unsuccessful
	 * responses. Paging is applied after merging: with offset 5 and limit 10, buildings giving 4,
	 * 6 and 7 sites return sites 6 to 15 of the 17.
	 */
	private List<AltitudeEligibilitySite> findBuildingSites(String hexacleStreetReference,
			GeographicSiteSearchCriteria criteria, AltitudeEligibilityConfiguration configuration,
			OffsetDateTime requestDate) {
		ObtentionBatimentsReponseSoap buildingsResponse = soapClient.listBuildings(requestFactory
				.createBuildingRequest(hexacleStreetReference, criteria, configuration, requestDate));
		if (!isSuccessful(buildingsResponse) || buildingsResponse.getBatiments() == null) {
			return List.of();
		}
		List<AltitudeEligibilitySite> sites = new ArrayList<>();
		buildingsResponse.getBatiments().getBatiment().stream().map(BatimentSimpleType::getIdentifiantImmeuble)
				.filter(value -> !TextUtils.isBlank(value)).distinct().forEach(buildingIdentifier -> {
					log.debug("___ Querying Altitude structure for buildingIdentifier={}", buildingIdentifier);
					ObtentionStructureAdresseReponseSoap buildingResponse = soapClient
							.referenceRivoli(requestFactory.createWithBuildingIdentifier(buildingIdentifier,
									configuration, requestDate));
					// Each building's response is mapped whole; the page is taken from all the
					// buildings' sites together, so a limit of 10 gives at most 10 sites.
					if (isSuccessful(buildingResponse)) {
						sites.addAll(responseMapper.map(buildingResponse, criteria, 0, Long.MAX_VALUE));
					}
				});
		return sites.stream().skip(criteria.getOffset()).limit(criteria.getEffectiveLimit()).toList();
	}

	private List<AltitudeEligibilitySite> mapResponse(ObtentionStructureAdresseReponseSoap response,
			GeographicSiteSearchCriteria criteria) {
		// An unsuccessful response maps to an empty list, so the caller's access check sees
		// nothing usable and moves to the next fallback.
		return isSuccessful(response) ? responseMapper.map(response, criteria) : List.of();
	}

	/**
	 * A site counts when it has at least one access; since the mapper adds a placeholder access
	 * per floor, any building with a floor counts.
	 */
	private boolean hasUsableAccess(List<AltitudeEligibilitySite> sites) {
		return sites.stream()
				.anyMatch(site -> site != null && site.getAccesses() != null && !site.getAccesses().isEmpty());
	}

	/**
	 * Returns null when the street listing fails, holds no street, has no matching street, or the
	 * first matching street lacks a Hexacle reference; only that first match is considered.
	 */
	private String resolveHexacleStreet(GeographicSiteSearchCriteria criteria,
			AltitudeEligibilityConfiguration configuration, OffsetDateTime requestDate) {
		ObtentionVoiesReponseSoap streetsResponse = soapClient
				.listStreets(requestFactory.createStreetRequest(criteria, configuration, requestDate));
		if (!isSuccessful(streetsResponse) || streetsResponse.getListeVoies() == null) {
			return null;
		}
		VoieType street = streetsResponse.getListeVoies().getVoie().stream()
				.filter(candidate -> matchesStreet(candidate, criteria.getStreetName())).findFirst().orElse(null);
		if (street == null) {
			log.info("___ Altitude street repository returned no match for streetName={}", criteria.getStreetName());
			return null;
		}
		return streetReference(street, "referenceHexacleVoie");
	}

	/**
	 * Compares normalized names, either the bare label or type plus label: "Rue de l'Église"
	 * becomes "RUE DE L EGLISE", which matches type "Rue" with label "de l'Eglise".
	 */
	private boolean matchesStreet(VoieType street, String requestedStreetName) {
		if (street == null || street.getLibelleVoie() == null) {
			return false;
		}
		String requested = normalize(requestedStreetName);
		return street.getLibelleVoie().getLibelleVoie().stream().filter(label -> label != null)
				.anyMatch(label -> requested.equals(normalize(label.getLibelleVoie()))
						|| requested.equals(normalize(fullStreetName(label))));
	}

	private String fullStreetName(LibelleVoieType label) {
		// A blank street type leaves just the label, with no leading space.
		return (TextUtils.isBlank(label.getTypeVoie()) ? "" : label.getTypeVoie() + " ") + label.getLibelleVoie();
	}

	/**
	 * Picks the first non-blank string element whose XML local name matches; elements holding
	 * other value types are skipped.
	 */
	private String streetReference(VoieType street, String localName) {
		return street.getReferenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI().stream()
				.filter(element -> element != null && localName.equals(element.getName().getLocalPart()))
				.map(JAXBElement::getValue)
				.filter(String.class::isInstance)
				.map(String.class::cast)
				.filter(value -> !TextUtils.isBlank(value))
				.findFirst().orElse(null);
	}

	/**
	 * A return code of zero means success, the same rule as for the other response types.
	 */
	private boolean isSuccessful(ObtentionVoiesReponseSoap response) {
		return response != null && response.getCodeRetour() != null
				&& BigInteger.ZERO.equals(response.getCodeRetour().getCodeRetour());
	}

	private boolean isSuccessful(ObtentionBatimentsReponseSoap response) {
		return response != null && response.getCodeRetour() != null
				&& BigInteger.ZERO.equals(response.getCodeRetour().getCodeRetour());
	}

	/**
	 * As for Rivoli, the street number must be all digits: "12" passes, "12B" does not.
	 */
	private boolean canResolveHexacle(GeographicSiteSearchCriteria criteria) {
		return !TextUtils.isBlank(criteria.getInseeCode()) && !TextUtils.isBlank(criteria.getPostcode())
				&& !TextUtils.isBlank(criteria.getStreetName()) && !TextUtils.isBlank(criteria.getStreetNr())
				&& criteria.getStreetNr().matches("\\d+");
	}

	/**
	 * Strips accents after NFD decomposition, turns runs of other characters into single spaces,
	 * trims and upper-cases; blank input gives "".
	 */
	private String normalize(String value) {
		if (TextUtils.isBlank(value)) {
			return "";
		}
		return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}+", "")
				.replaceAll("[^A-Za-z0-9]+", " ").trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
	}
	private boolean isSuccessful(ObtentionStructureAdresseReponseSoap response) {
		return response != null
				&& response.getCodeRetour() != null
				&& BigInteger.ZERO.equals(response.getCodeRetour().getCodeRetour())
				&& response.getStructureDetaillee() != null;
	}

	/**
	 * Used only for logging; null when the response or its return code is missing.
	 */
	private BigInteger returnCode(ObtentionStructureAdresseReponseSoap response) {
		return response == null || response.getCodeRetour() == null ? null : response.getCodeRetour().getCodeRetour();
	}

	private void validateAddressReference(GeographicSiteSearchCriteria criteria) {
		// Since && binds tighter than ||, this throws for null criteria or when all three
		// references are missing.
		if (criteria == null || TextUtils.isBlank(criteria.getBanRef()) && !hasValidRivoli(criteria)
				&& !hasValidCoordinates(criteria)) {
			throw new IllegalArgumentException(
					"banRef, coordinates or inseeCode, rivoliCode and a numeric streetNr are required");
		}
	}

	/**
	 * Requires INSEE code, Rivoli code and an all-digit street number, so "12 bis" is rejected.
	 */
	private boolean hasValidRivoli(GeographicSiteSearchCriteria criteria) {
		return criteria != null && !TextUtils.isBlank(criteria.getInseeCode())
				&& !TextUtils.isBlank(criteria.getRivoliCode()) && !TextUtils.isBlank(criteria.getStreetNr())
				&& criteria.getStreetNr().matches("\\d+");
	}

	/**
	 * All three values must be non-blank; their format is not checked here.
	 */
	private boolean hasValidCoordinates(GeographicSiteSearchCriteria criteria) {
		return criteria != null && !TextUtils.isBlank(criteria.getXCoordinate())
				&& !TextUtils.isBlank(criteria.getYCoordinate()) && !TextUtils.isBlank(criteria.getProjectionType());
	}
}
