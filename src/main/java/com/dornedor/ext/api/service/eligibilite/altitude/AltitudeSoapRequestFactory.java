/*
 * Builds request objects for the Altitude FTTH address-structure SOAP service. It covers
 * structure-address requests by BAN reference, Rivoli, coordinates or building identifier, street
 * lookups by postcode and INSEE code, and building lookups by hexacle street reference. Every
 * request gets a header carrying the configured operator, the caller's request date and interop
 * version 3.1. create picks one address reference in the order BAN, Rivoli, coordinates. The other
 * structure-address methods force a single kind without checks.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.util.TextUtils;

import fr.jallaren.structureadresseftth.model.commun.CoordonneesGeographiquesType;
import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;
import fr.jallaren.structureadresseftth.model.commun.OperateurCommercialType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseDemandeSimpleType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseDemandeType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceHexacleVoieType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceRivoliType;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesDemandeSoap;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigInteger;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

@ApplicationScoped
class AltitudeSoapRequestFactory {

    private static final String INTEROP_VERSION = "3.1";
    /**
     * Drops fractional seconds and writes the offset as +01:00, or Z when the offset is zero.
     */
    private static final DateTimeFormatter SOAP_DATE_TIME =
            DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ssXXX");

    /**
     * Exactly one reference is set on the address. Rivoli is used only when hasValidRivoli passes.
     * Otherwise the request falls back to coordinates, which need non-null X and Y values because
     * they are trimmed.
     */
    ObtentionStructureAdresseDemandeSoap create(GeographicSiteSearchCriteria criteria,
                                                AltitudeEligibilityConfiguration config,
                                                OffsetDateTime requestDate) {
        ReferenceAdresseDemandeType address = new ReferenceAdresseDemandeType();
        String banRef = TextUtils.blankToNull(criteria.getBanRef());
        if (banRef != null) {
            address.setReferenceBAN(banRef);
        } else if (hasValidRivoli(criteria)) {
            address.setReferenceRivoli(createRivoli(criteria));
        } else {
            address.setReferenceGeographique(createCoordinates(criteria));
        }
        return createRequest(address, config, requestDate);
    }

    /**
     * No checks are made, so X and Y must be non-null.
     */
    ObtentionStructureAdresseDemandeSoap createWithCoordinates(GeographicSiteSearchCriteria criteria,
                                                               AltitudeEligibilityConfiguration config,
                                                               OffsetDateTime requestDate) {
        ReferenceAdresseDemandeType address = new ReferenceAdresseDemandeType();
        address.setReferenceGeographique(createCoordinates(criteria));
        return createRequest(address, config, requestDate);
    }

    /**
     * The street number must be a plain integer string, because BigInteger parses it directly.
     */
    ObtentionStructureAdresseDemandeSoap createWithRivoli(GeographicSiteSearchCriteria criteria,
                                                          AltitudeEligibilityConfiguration config,
                                                          OffsetDateTime requestDate) {
        ReferenceAdresseDemandeType address = new ReferenceAdresseDemandeType();
        address.setReferenceRivoli(createRivoli(criteria));
        return createRequest(address, config, requestDate);
    }

    /**
     * Postcode and INSEE code are only blank-normalised here, not uppercased, unlike the Rivoli
     * fields.
     */
    ObtentionVoiesDemandeSoap createStreetRequest(GeographicSiteSearchCriteria criteria,
                                                  AltitudeEligibilityConfiguration config,
                                                  OffsetDateTime requestDate) {
        ObtentionVoiesDemandeSoap request = new ObtentionVoiesDemandeSoap();
        request.setEntete(createHeader(config, requestDate));
        request.setCodePostal(TextUtils.blankToNull(criteria.getPostcode()));
        request.setCodeInsee(TextUtils.blankToNull(criteria.getInseeCode()));
        return request;
    }

    /**
     * Example: a street number of "12" with suffix "bis" gives the number 12 and complement "BIS".
     * A number such as "12b" makes the BigInteger parse throw.
     */
    ObtentionBatimentsDemandeSoap createBuildingRequest(String hexacleStreetReference,
                                                        GeographicSiteSearchCriteria criteria,
                                                        AltitudeEligibilityConfiguration config,
                                                        OffsetDateTime requestDate) {
        ReferenceHexacleVoieType street = new ReferenceHexacleVoieType();
        street.setCodeHexacleVoie(hexacleStreetReference);
        street.setNumeroVoie(new BigInteger(criteria.getStreetNr()));
        street.setComplementNumeroVoie(uppercase(criteria.getStreetNrSuffix()));

        ReferenceAdresseDemandeSimpleType address = new ReferenceAdresseDemandeSimpleType();
        address.setReferenceHexacleVoie(street);

        ObtentionBatimentsDemandeSoap request = new ObtentionBatimentsDemandeSoap();
        request.setEntete(createHeader(config, requestDate));
        request.setReferenceAdresse(address);
        return request;
    }

    /**
     * The identifier is sent as given, without trimming or blank checks.
     */
    ObtentionStructureAdresseDemandeSoap createWithBuildingIdentifier(String buildingIdentifier,
                                                                      AltitudeEligibilityConfiguration config,
                                                                      OffsetDateTime requestDate) {
        ReferenceAdresseDemandeType address = new ReferenceAdresseDemandeType();
        address.setIdentifiantImmeuble(buildingIdentifier);
        return createRequest(address, config, requestDate);
    }

    private ObtentionStructureAdresseDemandeSoap createRequest(ReferenceAdresseDemandeType address,
                                                               AltitudeEligibilityConfiguration config,
                                                               OffsetDateTime requestDate) {
        ObtentionStructureAdresseDemandeSoap request = new ObtentionStructureAdresseDemandeSoap();
        request.setEntete(createHeader(config, requestDate));
        request.setReferenceAdresse(address);
        return request;
    }

    /**
     * A new header is built for each request. The operator name may be null because the
     * configuration treats it as optional.
     */
    private EnteteRequeteType createHeader(AltitudeEligibilityConfiguration config, OffsetDateTime requestDate) {
        OperateurCommercialType operator = new OperateurCommercialType();
        operator.setIdentifiant(config.getOperatorId());
        operator.setNom(config.getOperatorName());

        EnteteRequeteType header = new EnteteRequeteType();
        header.setVersionWS(INTEROP_VERSION);
        header.setHorodatageRequete(toXmlDate(requestDate));
        header.setOperateurCommercial(operator);
        return header;
    }

    /**
     * INSEE and Rivoli codes are uppercased with Locale.ROOT, and the street number is parsed as
     * an integer.
     */
    private ReferenceRivoliType createRivoli(GeographicSiteSearchCriteria criteria) {
        ReferenceRivoliType rivoli = new ReferenceRivoliType();
        rivoli.setCodeInsee(uppercase(criteria.getInseeCode()));
        rivoli.setCodeRivoli(uppercase(criteria.getRivoliCode()));
        rivoli.setNumeroVoie(new BigInteger(criteria.getStreetNr()));
        rivoli.setComplementNumeroVoie(uppercase(criteria.getStreetNrSuffix()));
        return rivoli;
    }

    /**
     * The coordinates stay as strings and are only trimmed. The projection type is uppercased.
     */
    private CoordonneesGeographiquesType createCoordinates(GeographicSiteSearchCriteria criteria) {
        CoordonneesGeographiquesType coordinates = new CoordonneesGeographiquesType();
        coordinates.setTypeProjection(uppercase(criteria.getProjectionType()));
        coordinates.setCoordonneeImmeubleX(criteria.getXCoordinate().trim());
        coordinates.setCoordonneeImmeubleY(criteria.getYCoordinate().trim());
        return coordinates;
    }

    /**
     * The digit check runs after the blank check, so getStreetNr is non-null when matches is
     * reached. matches needs the whole untrimmed string to be digits, so " 12" or "12b" fail and
     * create falls back to coordinates.
     */
    private boolean hasValidRivoli(GeographicSiteSearchCriteria criteria) {
        return TextUtils.blankToNull(criteria.getInseeCode()) != null &&
                TextUtils.blankToNull(criteria.getRivoliCode()) != null &&
                TextUtils.blankToNull(criteria.getStreetNr()) != null &&
                criteria.getStreetNr().matches("\\d+");
    }

    /**
     * The date is formatted first and then parsed by DatatypeFactory from that text. Any failure,
     * including creating the factory, is wrapped in IllegalStateException.
     */
    private XMLGregorianCalendar toXmlDate(OffsetDateTime dateTime) {
        try {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(SOAP_DATE_TIME.format(dateTime));
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create Altitude SOAP request timestamp", e);
        }
    }

    /**
     * Locale.ROOT keeps uppercasing independent of the default locale, which would otherwise
     * change letters such as i under a Turkish locale.
     */
    private String uppercase(String value) {
        String normalized = TextUtils.blankToNull(value);
        return normalized == null ? null : normalized.toUpperCase(Locale.ROOT);
    }
}
