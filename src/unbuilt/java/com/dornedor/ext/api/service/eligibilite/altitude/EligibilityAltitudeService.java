/*
 * Runs an address-based eligibility lookup. It checks the criteria, builds a SOAP request from the
 * criteria, the current configuration and the current time, sends it through the SOAP client, and
 * hands a successful response to the mapper. Invalid criteria throw IllegalArgumentException
 * before any remote call. A response judged unusable gives an empty list instead of an error.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

import com.dornedor.ext.api.client.eligibilite.AltitudeEligibilitySoapClient;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;

import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.math.BigInteger;
import java.time.OffsetDateTime;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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
     * Wires the four collaborators directly instead of through field injection.
     */
    EligibilityAltitudeService(
            AltitudeEligibilitySoapClient soapClient,
            AltitudeEligibilityConfigurationProvider configurationProvider,
            AltitudeSoapRequestFactory requestFactory,
            AltitudeSoapResponseMapper responseMapper) {
        this.soapClient = soapClient;
        this.configurationProvider = configurationProvider;
        this.requestFactory = requestFactory;
        this.responseMapper = responseMapper;
    }

    public List<AltitudeEligibilitySite> listGeographicSites(GeographicSiteSearchCriteria criteria) {
        // Validation must come first, because the mapper's fallbacks and the request both rely on
        // the INSEE code, Rivoli code and street number.
        validateReferenceRivoli(criteria);
        log.debug("___ Starting Altitude eligibility lookup: inseeCode={}, rivoliCode={}, streetNumber={}",
                criteria.getInseeCode(), criteria.getRivoliCode(), criteria.getStreetNr());
        // The timestamp is taken fresh on each call and passed to the factory with the
        // configuration.
        ObtentionStructureAdresseDemandeSoap request = requestFactory.create(
                criteria, configurationProvider.get(), OffsetDateTime.now());
        ObtentionStructureAdresseReponseSoap response = soapClient.referenceRivoli(request);
        // This check guarantees the mapper gets a non-null detailed structure. The logged return
        // code may be null when the response or its return block is missing.
        if (!isSuccessful(response)) {
            log.info("___ Altitude eligibility lookup returned no usable structure: returnCode={}", returnCode(response));
            return List.of();
        }
        List<AltitudeEligibilitySite> sites = responseMapper.map(response, criteria);
        log.debug("___ Altitude eligibility lookup completed: operatorCode={}, resultCount={}",
                response.getCodeOI(), sites.size());
        return sites;
    }

    private boolean isSuccessful(ObtentionStructureAdresseReponseSoap response) {
        // Success needs every condition here: a response, a return block, a code exactly equal to
        // zero, and a detailed structure. A code of 1, or a missing structure, counts as failure.
        return response != null
                && response.getCodeRetour() != null
                && BigInteger.ZERO.equals(response.getCodeRetour().getCodeRetour())
                && response.getStructureDetaillee() != null;
    }

    private BigInteger returnCode(ObtentionStructureAdresseReponseSoap response) {
        return response == null || response.getCodeRetour() == null
                ? null
                : response.getCodeRetour().getCodeRetour();
    }

    private void validateReferenceRivoli(GeographicSiteSearchCriteria criteria) {
        // The street number must be digits only, so "12" passes while "12B", "12 " and "-3" are
        // rejected. Null criteria are rejected in the same way.
        if (criteria == null
                || isBlank(criteria.getInseeCode())
                || isBlank(criteria.getRivoliCode())
                || isBlank(criteria.getStreetNr())
                || !criteria.getStreetNr().matches("\\d+")) {
            throw new IllegalArgumentException("inseeCode, rivoliCode and a numeric streetNr are required");
        }
    }

    private boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
