/*
 * Converts one Altitude structure-address SOAP response into eligibility sites, one per building
 * of its detailed structure, paged by offset and limit. Each site gets an address and a list of
 * accesses. The address is taken from the response's first Rivoli reference, or from the search
 * criteria when the response has none. There is one access per FTTH line under each staircase and
 * floor, or a single placeholder access for a floor with no lines. Outlet references and line
 * statuses are read through the injected prise reader. Text values go through clean, which trims
 * them and turns blanks and the unavailable marker into null.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAccess;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAddress;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeGeographicLocation;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeGeometryType;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeLineStatus;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.util.TextUtils;

import fr.jallaren.structureadresseftth.model.commun.BatimentType;
import fr.jallaren.structureadresseftth.model.commun.CoordonneesGeographiquesType;
import fr.jallaren.structureadresseftth.model.commun.EscalierType;
import fr.jallaren.structureadresseftth.model.commun.EtageType;
import fr.jallaren.structureadresseftth.model.commun.LigneFTTHListeType;
import fr.jallaren.structureadresseftth.model.commun.LigneFTTHType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceRivoliType;
import fr.jallaren.structureadresseftth.model.commun.StatutLigneFTTHType;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

@ApplicationScoped
class AltitudeSoapResponseMapper {
    /**
     * Marker for a missing value; clean compares it to the trimmed text ignoring case, so " _na_ "
     * also becomes null.
     */
    private static final String UNAVAILABLE_VALUE = "_NA_";
    /**
     * Shown as the staircase when the staircase reference is blank, missing or the unavailable
     * marker.
     */
    private static final String DISPLAY_NOT_AVAILABLE = "n/a";

    @Inject
    private AltitudePriseReader priseReader;

    /**
     * Used by the container, which fills priseReader by field injection; the other constructor
     * sets the reader directly.
     */
    AltitudeSoapResponseMapper() {
    }
    AltitudeSoapResponseMapper(AltitudePriseReader priseReader) {
        this.priseReader = priseReader;
    }

    /** Translates Altitude SOAP eligibility data into the local eligibility sites returned by the API. */
    List<AltitudeEligibilitySite> map(ObtentionStructureAdresseReponseSoap response, GeographicSiteSearchCriteria criteria) {
        // Paging comes from the criteria: offset 20 with an effective limit of 10 maps buildings
        // 21 to 30 of the response.
        return map(response, criteria, criteria.getOffset(), criteria.getEffectiveLimit());
    }

    /** The same with the page given apart, for the service that pages several responses' buildings together. */
    List<AltitudeEligibilitySite> map(ObtentionStructureAdresseReponseSoap response, GeographicSiteSearchCriteria criteria, long offset, long limit) {
        // Found once per response and shared by every building; the detailed structure must be
        // present, which the service checks before calling map.
        ReferenceRivoliType responseRivoli = responseRivoli(response);
        return response.getStructureDetaillee().getBatiment().stream()
            .skip(offset)
            .limit(limit)
            .map(building -> mapBuilding(building, response, criteria, responseRivoli))
            .toList();
    }

    private AltitudeEligibilitySite mapBuilding(BatimentType building, ObtentionStructureAdresseReponseSoap response,
            GeographicSiteSearchCriteria criteria, ReferenceRivoliType responseRivoli) {
        // The street number from the response's Rivoli reference wins over the criteria's street
        // number and feeds both the address and every access; dates stay as cleaned text, not
        // parsed.
        return new AltitudeEligibilitySite()
            .idOf(building.getIdentifiantImmeuble())
            .operatorCodeOf(clean(response.getCodeOI()))
            .longConnectionOf(building.isRaccordementLong())
            .siteInformationAvailableOf(response.isEtatImmeuble())
            .ptoReferenceRequiredOf(ptoReferenceRequired(building))
            .infrastructureOf(clean(building.getSupportInfraFTTE()))
            .housingCountOf(integer(building.getNombreLogementsImmeuble()))
            .buildingStatusByPbOf(clean(building.getEtatImmeublePBSpecifique()))
            .addressOf(mapAddress(building, response, criteria, responseRivoli))
            .buildingReferenceOf(TextUtils.blankToNull(building.getReferenceBatiment()))
            .orderAcceptanceStartDateOf(xmlDate(building.getDateDebutAcceptationCmdAcces()))
            .accessesOf(mapAccesses(building, streetNumber(responseRivoli, criteria.getStreetNr())))
            .commercialOperationStartDateOf(xmlDate(building.getDateMiseEnServiceCommercialeImmeuble()))
            .buildingStatusOf(building.getEtatBatiment() == null ? null : building.getEtatBatiment().value());
    }

    private AltitudeAddress mapAddress(BatimentType building, ObtentionStructureAdresseReponseSoap response,
            GeographicSiteSearchCriteria crit, ReferenceRivoliType rivoli) {
        // The Hexacle reference can only come from the response's address, with no fallback to the
        // criteria; the postcode always comes from the criteria.
        String hexacle = response.getStructureDetaillee().getAdresse() == null ? null
            : clean(response.getStructureDetaillee().getAdresse().getReferenceHexacle());
        // With a Rivoli reference, INSEE code, Rivoli code and suffix all come from it, otherwise
        // all three from the criteria, so the two sources are never mixed; only the suffix is
        // cleaned.
        return new AltitudeAddress()
            .hexacleReferenceOf(hexacle)
            .postcodeOf(crit.getPostcode())
            .banReferenceOf(clean(building.getReferenceBAN()))
            .streetNumberOf(streetNumber(rivoli, crit.getStreetNr()))
            .locationOf(mapLocation(building.getReferenceGeographique()))
            .inseeCodeOf(rivoli == null ? crit.getInseeCode() : rivoli.getCodeInsee())
            .rivoliCodeOf(rivoli == null ? crit.getRivoliCode() : rivoli.getCodeRivoli())
            .streetNumberSuffixOf(rivoli == null ? crit.getStreetNrSuffix() : clean(rivoli.getComplementNumeroVoie()));
    }

    private AltitudeGeographicLocation mapLocation(CoordonneesGeographiquesType coordinates) {
        // A building without a geographic reference gets an address with no location rather than
        // empty coordinates.
        if (coordinates == null) {
            return null;
        }
        // Coordinates stay as cleaned text and the geometry type is always a point.
        return new AltitudeGeographicLocation()
            .typeOf(AltitudeGeometryType.POINT)
            .xOf(clean(coordinates.getCoordonneeImmeubleX()))
            .yOf(clean(coordinates.getCoordonneeImmeubleY()))
            .projectionOf(clean(coordinates.getTypeProjection()));
    }

    private List<AltitudeAccess> mapAccesses(BatimentType building, String streetNumber) {
        List<AltitudeAccess> accesses = new ArrayList<>();
        // Walks staircases, then their floors, in response order; the result is an unmodifiable
        // list.
        for (EscalierType staircase : building.getEscalier()) {
            for (EtageType floor : staircase.getEtage()) {
                accesses.addAll(mapFloorAccesses(streetNumber, staircase, floor));
            }
        }
        return List.copyOf(accesses);
    }

    private List<AltitudeAccess> mapFloorAccesses(String streetNumber, EscalierType staircase, EtageType floor) {
        List<AltitudeAccess> accesses = new ArrayList<>();
        // A floor's lines may be spread over several groups; all are flattened into one list.
        for (LigneFTTHListeType lineGroup : floor.getListeLignesFTTH()) {
            for (LigneFTTHType line : lineGroup.getLigneFTTH()) {
                accesses.add(mapAccess(streetNumber, staircase, floor, line));
            }
        }
        // A floor with no line still yields one access with UNKNOWN status, no apartment and no
        // PTO reference, so every floor appears at least once and a building's accesses are empty
        // only when it has no floors.
        if (accesses.isEmpty()) {
            accesses.add(mapAccess(streetNumber, staircase, floor, null));
        }
        return accesses;
    }

    private AltitudeAccess mapAccess(String streetNumber, EscalierType staircase, EtageType floor, LigneFTTHType line) {
        // Takes the LocalisationLocalOC value, falling back to LocalisationLocalOI when the first
        // is blank or the marker; with no line or no local the apartment is null.
        String apartment = line == null || line.getLocal() == null ? null
            : firstNonBlank(clean(line.getLocal().getLocalisationLocalOC()), clean(line.getLocal().getLocalisationLocalOI()));
        // A blank floor reference becomes "0" and a blank staircase reference becomes "n/a"; the
        // SRO and NRO codes come from the floor's PM and are null when it has none.
        return new AltitudeAccess()
            .apartmentOf(apartment)
            .codeSro(floor.getPm() == null ? null : clean(floor.getPm().getReferencePM()))
            .codeNro(floor.getPm() == null ? null : clean(floor.getPm().getIdentifiantPRDM()))
            .buildingNumberOf(streetNumber)
            .floorOf(firstNonBlank(clean(floor.getReference()), "0"))
            .staircaseOf(firstNonBlank(clean(staircase.getReference()), DISPLAY_NOT_AVAILABLE))
            .ptoReferenceOf(line == null ? null : clean(priseReader.ptoReference(line.getPrise())))
            .statusOf(line == null ? AltitudeLineStatus.UNKNOWN : lineStatus(priseReader.lineStatus(line.getPrise())));
    }
    /**
     * The order of checks sets precedence: a status flagged both broken and active gives BROKEN,
     * and active with connectable gives ACTIVE; no flag set gives NOT_CONNECTABLE and null gives
     * UNKNOWN.
     */
    AltitudeLineStatus lineStatus(StatutLigneFTTHType status) {
        if (status == null) {
            return AltitudeLineStatus.UNKNOWN;
        } else if (status.isRompu()) {
            return AltitudeLineStatus.BROKEN;
        } else if (status.isActif()) {
            return AltitudeLineStatus.ACTIVE;
        } else if (status.isExistant()) {
            return AltitudeLineStatus.EXISTING;
        } else if (status.isRaccordable()) {
            return AltitudeLineStatus.CONNECTABLE;
        } else if (status.isCommercialisable()) {
            return AltitudeLineStatus.MARKETABLE;
        } else {
            return AltitudeLineStatus.NOT_CONNECTABLE;
        }
    }
    /**
     * The address holds Rivoli and Hexacle street references in one list; the first Rivoli entry
     * wins, and the result is null when there is no address or no Rivoli entry.
     */
    private ReferenceRivoliType responseRivoli(ObtentionStructureAdresseReponseSoap response) {
        if (response.getStructureDetaillee().getAdresse() == null) {
            return null;
        }
        return response.getStructureDetaillee().getAdresse().getReferenceRivoliAndReferenceHexacleVoie().stream()
            .filter(ReferenceRivoliType.class::isInstance)
            .map(ReferenceRivoliType.class::cast)
            .findFirst()
            .orElse(null);
    }
    /**
     * True as soon as any floor of any staircase requires the outlet reference on orders; a
     * building without staircases gives false.
     */
    private boolean ptoReferenceRequired(BatimentType building) {
        return building.getEscalier().stream()
            .flatMap(staircase -> staircase.getEtage().stream())
            .anyMatch(EtageType::isRefPriseCommandeObligatoire);
    }
    /**
     * The numeric street number is rendered as decimal text, so 12 gives "12"; otherwise the
     * criteria's text is used as is, even if it is not numeric.
     */
    private String streetNumber(ReferenceRivoliType rivoli, String fallback) {
        return rivoli == null || rivoli.getNumeroVoie() == null ? fallback : rivoli.getNumeroVoie().toString();
    }
    private Integer integer(BigInteger value) {
        // BigInteger.intValue keeps only the low 32 bits, so a count beyond the int range wraps.
        return value == null ? null : value.intValue();
    }
    /**
     * Dates are passed on as trimmed strings in the form the response gives them, with no parsing.
     */
    private String xmlDate(String value) {
        return clean(value);
    }
    /**
     * "  A1 " gives "A1", while "   " and "_NA_" give null.
     */
    private String clean(String value) {
        if (value == null || value.isBlank() || UNAVAILABLE_VALUE.equalsIgnoreCase(value.trim())) {
            return null;
        }
        return value.trim();
    }
    /**
     * Only the first value is checked; the second is returned as is, even when it is null or
     * blank.
     */
    private String firstNonBlank(String first, String second) {
        return first == null || first.isBlank() ? second : first;
    }
}
