/*
 * Turns a successful address-structure SOAP response into a list of eligibility sites, one per
 * building in the detailed structure, after paging the buildings with the criteria's offset and
 * effective limit. The first Rivoli reference in the response address is found once and shared.
 * When it is missing, the INSEE code, Rivoli code, street number and suffix come from the search
 * criteria instead. Each building's staircases and floors are flattened into access entries, and
 * each line's PTO reference and status are read through the injected prise reader. Most string
 * fields go through clean, which trims them and turns blanks and the placeholder into null.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAccess;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAddress;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeGeographicLocation;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeGeometryType;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeLineStatus;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;

import fr.jallaren.structureadresseftth.model.commun.BatimentType;
import fr.jallaren.structureadresseftth.model.commun.CoordonneesGeographiquesType;
import fr.jallaren.structureadresseftth.model.commun.EscalierType;
import fr.jallaren.structureadresseftth.model.commun.EtageType;
import fr.jallaren.structureadresseftth.model.commun.LigneFTTHType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceRivoliType;
import fr.jallaren.structureadresseftth.model.commun.StatutLigneFTTHType;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@ApplicationScoped
class AltitudeSoapResponseMapper {
    /**
     * clean compares this value case-insensitively after trimming, so " _na_ " also becomes null.
     */
    private static final String UNAVAILABLE_VALUE = "_NA_";
    /**
     * Shown as the staircase reference when the staircase has none after cleaning.
     */
    private static final String DISPLAY_NOT_AVAILABLE = "n/a";

    @Inject
    private AltitudePriseReader priseReader;

    AltitudeSoapResponseMapper() {
    }

    /**
     * Sets the reader directly, without relying on injection.
     */
    AltitudeSoapResponseMapper(AltitudePriseReader priseReader) {
        this.priseReader = priseReader;
    }

    /**
     * Paging happens on buildings before mapping, so offset 20 with an effective limit of 10 skips
     * 20 buildings and maps at most the next 10. The detailed structure must be non-null; the
     * calling service checks this before calling.
     */
    List<AltitudeEligibilitySite> map(
            ObtentionStructureAdresseReponseSoap response,
            GeographicSiteSearchCriteria criteria) {
        ReferenceRivoliType responseRivoli = responseRivoli(response);
        return response.getStructureDetaillee().getBatiment().stream()
                .skip(criteria.getOffset())
                .limit(criteria.getEffectiveLimit())
                .map(building -> mapBuilding(building, response, criteria, responseRivoli))
                .toList();
    }

    private AltitudeEligibilitySite mapBuilding(
            BatimentType building,
            ObtentionStructureAdresseReponseSoap response,
            GeographicSiteSearchCriteria criteria,
            ReferenceRivoliType responseRivoli) {
        // The same street number is computed for the address and for every access of the building.
        // ptoReferenceRequired looks at every floor, not just one.
        return new AltitudeEligibilitySite(
                building.getIdentifiantImmeuble(),
                clean(response.getCodeOI()),
                clean(building.getReferenceBatiment()),
                building.getEtatBatiment() == null ? null : building.getEtatBatiment().value(),
                integer(building.getNombreLogementsImmeuble()),
                response.isEtatImmeuble(),
                xmlDate(building.getDateDebutAcceptationCmdAcces()),
                xmlDate(building.getDateMiseEnServiceCommercialeImmeuble()),
                ptoReferenceRequired(building),
                clean(building.getEtatImmeublePBSpecifique()),
                clean(building.getSupportInfraFTTE()),
                building.isRaccordementLong(),
                mapAddress(building, response, criteria, responseRivoli),
                mapAccesses(building, streetNumber(responseRivoli, criteria.getStreetNr())));
    }

    private AltitudeAddress mapAddress(
            BatimentType building,
            ObtentionStructureAdresseReponseSoap response,
            GeographicSiteSearchCriteria criteria,
            ReferenceRivoliType responseRivoli) {
        // The hexacle reference is null when the response carries no address element.
        String hexacle = response.getStructureDetaillee().getAdresse() == null
                ? null
                : clean(response.getStructureDetaillee().getAdresse().getReferenceHexacle());
        // Each Rivoli-derived field falls back to the criteria value only when no Rivoli reference
        // was found. The postcode always comes from the criteria.
        return new AltitudeAddress(
                clean(building.getReferenceBAN()),
                hexacle,
                responseRivoli == null ? criteria.getInseeCode() : responseRivoli.getCodeInsee(),
                responseRivoli == null ? criteria.getRivoliCode() : responseRivoli.getCodeRivoli(),
                criteria.getPostcode(), streetNumber(responseRivoli, criteria.getStreetNr()),
                responseRivoli == null ? criteria.getStreetNrSuffix() : clean(responseRivoli.getComplementNumeroVoie()),
                mapLocation(building.getReferenceGeographique()));
    }

    /**
     * Missing coordinates give no location. Otherwise the geometry is always a point, with the
     * projection and X/Y strings kept as given after cleaning.
     */
    private AltitudeGeographicLocation mapLocation(CoordonneesGeographiquesType coordinates) {
        if (coordinates == null) {
            return null;
        }
        return new AltitudeGeographicLocation(
                AltitudeGeometryType.POINT,
                clean(coordinates.getTypeProjection()),
                clean(coordinates.getCoordonneeImmeubleX()),
                clean(coordinates.getCoordonneeImmeubleY()));
    }

    /**
     * A floor whose line lists hold no lines still yields one access with a null line, so it stays
     * visible. A floor with three lines spread over two lists yields three accesses. The result is
     * an unmodifiable copy.
     */
    private List<AltitudeAccess> mapAccesses(BatimentType building, String streetNumber) {
        List<AltitudeAccess> accesses = new ArrayList<>();
        for (EscalierType staircase : building.getEscalier()) {
            for (EtageType floor : staircase.getEtage()) {
                List<LigneFTTHType> lines = floor.getListeLignesFTTH().stream()
                        .flatMap(lineList -> lineList.getLigneFTTH().stream())
                        .toList();
                if (lines.isEmpty()) {
                    accesses.add(mapAccess(streetNumber, staircase, floor, null));
                } else {
                    lines.forEach(line -> accesses.add(mapAccess(streetNumber, staircase, floor, line)));
                }
            }
        }
        return List.copyOf(accesses);
    }

    private AltitudeAccess mapAccess(String streetNumber, EscalierType staircase, EtageType floor, LigneFTTHType line) {
        // The apartment prefers the OC localisation and uses the OI one only when the OC value
        // cleans to null. It is null when there is no line or no local.
        String apartment = line == null || line.getLocal() == null
                ? null
                : firstNonBlank(
                        clean(line.getLocal().getLocalisationLocalOC()),
                        clean(line.getLocal().getLocalisationLocalOI()));
        // The staircase defaults to "n/a" and the floor to "0". Without a line, the PTO reference
        // is null and the status is UNKNOWN.
        return new AltitudeAccess(
                streetNumber,
                firstNonBlank(clean(staircase.getReference()), DISPLAY_NOT_AVAILABLE),
                firstNonBlank(clean(floor.getReference()), "0"),
                apartment,
                line == null ? null : clean(priseReader.ptoReference(line.getPrise())),
                line == null ? AltitudeLineStatus.UNKNOWN : lineStatus(priseReader.lineStatus(line.getPrise())));
    }

    /**
     * The flags are tested in a fixed priority, so a status marked both rompu and actif maps to
     * BROKEN. A non-null status with no flag set maps to NOT_CONNECTABLE.
     */
    AltitudeLineStatus lineStatus(StatutLigneFTTHType status) {
        if (status == null) {
            return AltitudeLineStatus.UNKNOWN;
        }
        if (status.isRompu()) {
            return AltitudeLineStatus.BROKEN;
        }
        if (status.isActif()) {
            return AltitudeLineStatus.ACTIVE;
        }
        if (status.isCommercialisable()) {
            return AltitudeLineStatus.MARKETABLE;
        }
        if (status.isRaccordable()) {
            return AltitudeLineStatus.CONNECTABLE;
        }
        if (status.isExistant()) {
            return AltitudeLineStatus.EXISTING;
        }
        return AltitudeLineStatus.NOT_CONNECTABLE;
    }

    /**
     * The list mixes Rivoli and hexacle-street references. Only the first Rivoli instance is kept,
     * and the result is null when there is none or when the address is absent.
     */
    private ReferenceRivoliType responseRivoli(ObtentionStructureAdresseReponseSoap response) {
        if (response.getStructureDetaillee().getAdresse() == null) {
            return null;
        }
        return response.getStructureDetaillee().getAdresse()
                .getReferenceRivoliAndReferenceHexacleVoie().stream()
                .filter(ReferenceRivoliType.class::isInstance)
                .map(ReferenceRivoliType.class::cast)
                .findFirst()
                .orElse(null);
    }

    /**
     * True as soon as any floor of any staircase requires the order PTO reference. It is false for
     * a building without staircases or floors.
     */
    private boolean ptoReferenceRequired(BatimentType building) {
        return building.getEscalier().stream()
                .flatMap(staircase -> staircase.getEtage().stream())
                .anyMatch(EtageType::isRefPriseCommandeObligatoire);
    }

    /**
     * The response's street number wins over the criteria's. The fallback is used when there is no
     * Rivoli reference or it has no number.
     */
    private String streetNumber(ReferenceRivoliType rivoli, String fallback) {
        return rivoli == null || rivoli.getNumeroVoie() == null ? fallback : rivoli.getNumeroVoie().toString();
    }

    private Integer integer(BigInteger value) {
        // BigInteger.intValue keeps only the low 32 bits, so values outside the int range do not
        // keep their numeric value.
        return value == null ? null : value.intValue();
    }

    private String xmlDate(XMLGregorianCalendar value) {
        // The date is kept in the calendar's XML lexical form, not converted to a Java time type.
        return value == null ? null : value.toXMLFormat();
    }

    // Blank values and the "not available" placeholder are treated as absent.
    private String clean(String value) {
        if (value == null || value.isBlank() || UNAVAILABLE_VALUE.equalsIgnoreCase(value.trim())) {
            return null;
        }
        // The trimmed value is returned, so "  A1 " becomes "A1".
        return value.trim();
    }

    private String firstNonBlank(String first, String second) {
        // The second value is returned even when it is itself null or blank.
        return first == null || first.isBlank() ? second : first;
    }
}
