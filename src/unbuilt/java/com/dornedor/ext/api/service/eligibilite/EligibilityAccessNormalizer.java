/*
 * Turns two kinds of provider eligibility data into one sorted list of EligibilityAccessResult
 * rows sharing a single French status vocabulary. In normalizeOrange, PTO resources produce rows
 * first, carrying an SRO code taken from a ResourcePm relationship and an NRO code looked up from
 * it, and building sub-addresses are added only for locations that no PTO row already covers,
 * matched through an upper-cased building-staircase-floor-apartment key. normalizeAltitude expands
 * each site into one row per access. Both paths sort with compareRows and return an unmodifiable
 * list, and null input lists are treated as empty.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeAccess;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeLineStatus;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSubAddressBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSubAddressUnit;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSubAddressUnitExtended;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourceInventoryGeographicAddressExtended;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourceInventoryGeographicSubAddressBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourceInventoryGeographicSubAddressUnit;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourceInventoryGeographicSubAddressUnitExtended;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;

import jakarta.enterprise.context.ApplicationScoped;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@ApplicationScoped
class EligibilityAccessNormalizer {

    /**
     * These six labels are the only values mapOrangeStatus and mapAltitudeStatus can return.
     */
    private static final String FREE = "Libre";
    private static final String UNKNOWN = "Inconnu";
    private static final String IN_SERVICE = "En service";
    private static final String NOT_CONNECTED = "Non raccordé";
    private static final String MARKETABLE = "Commercialisable";
    private static final String COMMERCIAL_FREEZE = "Gel commercial";

    /**
     * nroBySro may be null, in which case every row has a null NRO code; the final order comes
     * from compareRows, not from the PTO-first insertion order.
     */
    List<EligibilityAccessResult> normalizeOrange(List<GeographicSiteBuilding> sites,
            List<ResourcePto> ptoResources, Map<String, String> nroBySro) {
        List<EligibilityAccessResult> ptoRows = orangePtoRows(ptoResources, nroBySro);
        Set<String> locationsWithPto = new HashSet<>();
        // PTO keys are built from the trimmed values stored in each row and site keys from raw
        // sub-address values passed through keyPart, so both trim and upper-case the same way;
        // building "a", no staircase, floor " 2", flat "12" gives "A--2-12" on either side.
        ptoRows.forEach(row -> locationsWithPto.add(locationKey(row)));

        // Site sub-addresses already covered by a PTO row are skipped
        List<EligibilityAccessResult> rows = new ArrayList<>(ptoRows);
        // Sites with no place contribute nothing, and the PTO coverage check applies per
        // sub-address, so one site can yield some rows and skip others.
        safeList(sites).stream()
                .filter(site -> site != null && site.getPlace() != null)
                .flatMap(site -> safeList(site.getPlace().getGeographicSubAddress()).stream()
                        .filter(subAddress -> !locationsWithPto.contains(locationKey(subAddress)))
                        .map(subAddress -> orangeSiteRow(site, subAddress)))
                .forEach(rows::add);
        rows.sort(this::compareRows);
        return List.copyOf(rows);
    }

    List<EligibilityAccessResult> normalizeAltitude(List<AltitudeEligibilitySite> sites) {
        List<EligibilityAccessResult> rows = safeList(sites).stream()
                .filter(site -> site != null)
                .flatMap(site -> safeList(site.accesses()).stream()
                        .map(access -> altitudeRow(site, access)))
                .sorted(this::compareRows)
                .toList();
        return List.copyOf(rows);
    }

    /**
     * normalizeStatus strips accents and replaces underscores before matching, so "Gelé" matches
     * "GELE" and "en_service" matches "EN SERVICE"; null, blank or any unlisted status maps to
     * Inconnu.
     */
    String mapOrangeStatus(String providerStatus) {
        return switch (normalizeStatus(providerStatus)) {
            case "LIBRE", "EXISTANT", "EXISTANTE" -> FREE;
            case "COMMERCIALISABLE", "ELIGIBLE" -> MARKETABLE;
            case "EN SERVICE", "ACTIF", "ACTIVE" -> IN_SERVICE;
            case "RACCORDABLE", "PROCHAINEMENT ELIGIBLE", "GEL COMMERCIAL", "GELE" -> COMMERCIAL_FREEZE;
            case "LIGNE A CONSTRUIRE", "RACCORDEMENT SUR DEMANDE", "ETUDE EN COURS",
                    "NON RACCORDE", "NON RACCORDEE" -> NOT_CONNECTED;
            default -> UNKNOWN;
        };
    }

    /**
     * A recognized line status always wins over the building status; NOT_CONNECTABLE and any other
     * unlisted line status fall through to the building status, and NOT_CONNECTABLE yields Non
     * raccordé only when the building status is also unrecognized.
     */
    String mapAltitudeStatus(AltitudeLineStatus lineStatus, String buildingStatus) {
        if (lineStatus != null) {
            switch (lineStatus) {
                case ACTIVE -> {
                    return IN_SERVICE;
                }
                case EXISTING -> {
                    return FREE;
                }
                case MARKETABLE -> {
                    return MARKETABLE;
                }
                case CONNECTABLE -> {
                    return COMMERCIAL_FREEZE;
                }
                case BROKEN -> {
                    return NOT_CONNECTED;
                }
                // Leaving the switch without returning sends the decision to the building status
                // below.
                default -> {
                }
            }
        }
        String normalized = normalizeStatus(buildingStatus);
        return switch (normalized) {
            case "RACCORDE", "RACCORDEE" -> FREE;
            case "ELIGIBLE", "COMMERCIALISABLE" -> MARKETABLE;
            case "PROCHAINEMENT ELIGIBLE", "RACCORDABLE" -> COMMERCIAL_FREEZE;
            case "RACCORDEMENT SUR DEMANDE", "ETUDE EN COURS", "LIGNE A CONSTRUIRE",
                    "NON RACCORDE", "NON RACCORDEE" -> NOT_CONNECTED;
            default -> lineStatus == AltitudeLineStatus.NOT_CONNECTABLE ? NOT_CONNECTED : UNKNOWN;
        };
    }

    private List<EligibilityAccessResult> orangePtoRows(List<ResourcePto> resources,
            Map<String, String> nroBySro) {
        List<EligibilityAccessResult> rows = new ArrayList<>();
        for (ResourcePto resource : safeList(resources)) {
            if (resource == null || resource.getPlace() == null) {
                continue;
            }
            String codeSro = orangeSroCode(resource);
            // The NRO code is null when no SRO code was found, the map is null, or the map entry
            // is missing or blank.
            String codeNro = codeSro == null || nroBySro == null ? null : text(nroBySro.get(codeSro));
            for (ResourceInventoryGeographicAddressExtended address : safeList(resource.getPlace().getPlace())) {
                if (address == null) {
                    continue;
                }
                // One row per sub-address: every row of a resource shares its PTO name, falling
                // back to its id, as well as its place name, SRO, NRO, operator and status.
                for (ResourceInventoryGeographicSubAddressBuilding subAddress : safeList(address.getGeographicSubAddress())) {
                    rows.add(new EligibilityAccessResult(
                            text(subAddress.getBuildingName()),
                            extensionSubUnit(subAddress.getSubUnit(), "staircase"),
                            text(subAddress.getLevelNumber()),
                            extensionSubUnit(subAddress.getSubUnit(), "flat"),
                            firstText(resource.getName(), resource.getId()),
                            text(resource.getPlace().getName()),
                            codeSro,
                            codeNro,
                            orangePtoOperatorCode(resource),
                            mapOrangeStatus(resource.getResourceStatus()),
                            null));
                }
            }
        }
        return rows;
    }

    private EligibilityAccessResult orangeSiteRow(GeographicSiteBuilding site,
            GeographicSubAddressBuilding subAddress) {
        // Site rows have no PTO, SRO or NRO, and the site reference falls back from name to Orange
        // site reference to id, taking the first non-blank one.
        return new EligibilityAccessResult(
                text(subAddress.getBuildingName()),
                orangeSubUnit(subAddress.getSubUnit(), "staircase"),
                text(subAddress.getLevelNumber()),
                orangeSubUnit(subAddress.getSubUnit(), "flat"),
                null,
                firstText(site.getName(), site.getOrangeSiteRef(), site.getId()),
                null,
                null,
                orangeSiteOperatorCode(site),
                mapOrangeStatus(subAddress.getBuildingStatus()),
                null);
    }

    /**
     * Each access's own status is combined with its site's building status, and a missing
     * staircase becomes the "_NA_" token through altitudeStaircase.
     */
    private EligibilityAccessResult altitudeRow(AltitudeEligibilitySite site, AltitudeAccess access) {
        return new EligibilityAccessResult(
                text(access.buildingNumber()),
                altitudeStaircase(access.staircase()),
                text(access.floor()),
                text(access.apartment()),
                text(access.ptoReference()),
                firstText(site.buildingReference(), site.id()),
                null,
                null,
                text(site.operatorCode()),
                mapAltitudeStatus(access.status(), site.buildingStatus()),
                null);
    }

    /**
     * Returns the number of the first unit whose type matches case-insensitively, such as
     * "staircase" or "flat", skipping matching units with blank numbers; null when none qualifies.
     */
    private String orangeSubUnit(List<GeographicSubAddressUnitExtended> subUnits, String type) {
        return safeList(subUnits).stream()
                .filter(unit -> unit != null && type.equalsIgnoreCase(unit.getSubUnitType()))
                .map(GeographicSubAddressUnit::getSubUnitNumber)
                .map(this::text)
                .filter(java.util.Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Same selection as orangeSubUnit, applied to the resource-inventory unit types, whose lists
     * have a different element type.
     */
    private String extensionSubUnit(List<ResourceInventoryGeographicSubAddressUnitExtended> subUnits, String type) {
        return safeList(subUnits).stream()
                .filter(unit -> unit != null && type.equalsIgnoreCase(unit.getSubUnitType()))
                .map(ResourceInventoryGeographicSubAddressUnit::getSubUnitNumber)
                .map(this::text)
                .filter(java.util.Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * The SRO code is the trimmed id of the first relationship whose referred type is
     * "ResourcePm", ignoring case, and skips any whose id is blank.
     */
    private String orangeSroCode(ResourcePto resource) {
        return safeList(resource.getResourceRelationship()).stream()
                .filter(relationship -> relationship != null
                        && "ResourcePm".equalsIgnoreCase(text(relationship.getAtReferredType())))
                .map(relationship -> text(relationship.getId()))
                .filter(java.util.Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    /**
     * Takes the first related party of the PTO place with a non-blank id, in list order, without
     * checking the party's role.
     */
    private String orangePtoOperatorCode(ResourcePto resource) {
        return safeList(resource.getPlace().getRelatedParty()).stream()
                .filter(party -> party != null)
                .map(party -> text(party.getId()))
                .filter(java.util.Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    private String orangeSiteOperatorCode(GeographicSiteBuilding site) {
        return safeList(site.getRelatedParty()).stream()
                .filter(party -> party != null)
                .map(party -> text(party.getId()))
                .filter(java.util.Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    private String locationKey(EligibilityAccessResult row) {
        return locationKey(row.building(), row.staircase(), row.floor(), row.apartment());
    }

    private String locationKey(GeographicSubAddressBuilding subAddress) {
        return locationKey(subAddress.getBuildingName(), orangeSubUnit(subAddress.getSubUnit(), "staircase"),
                subAddress.getLevelNumber(), orangeSubUnit(subAddress.getSubUnit(), "flat"));
    }

    /**
     * Blank and null parts both become empty, so ("B1", null, " 3 ", "a") gives "B1--3-A", and a
     * missing staircase and a blank one produce the same key.
     */
    private String locationKey(String building, String staircase, String floor, String apartment) {
        return String.join("-", keyPart(building), keyPart(staircase), keyPart(floor), keyPart(apartment));
    }

    private String keyPart(String value) {
        String text = text(value);
        return text == null ? "" : text.toUpperCase(Locale.ROOT);
    }

    /**
     * Rows are ordered by building, then floor, then staircase, apartment and finally PTO, with
     * text compared case-insensitively and null treated as empty.
     */
    private int compareRows(EligibilityAccessResult left, EligibilityAccessResult right) {
        int comparison = compare(left.building(), right.building());
        if (comparison != 0) {
            return comparison;
        }
        comparison = compareFloor(left.floor(), right.floor());
        if (comparison != 0) {
            return comparison;
        }
        comparison = compare(left.staircase(), right.staircase());
        if (comparison != 0) {
            return comparison;
        }
        comparison = compare(left.apartment(), right.apartment());
        if (comparison != 0) {
            return comparison;
        }
        return compare(left.pto(), right.pto());
    }

    /**
     * Numeric floors sort before any non-numeric floor and compare as numbers, so "-1" precedes
     * "2" which precedes "10"; two non-numeric floors such as "RDC" or null fall back to text
     * comparison, where null counts as empty.
     */
    private int compareFloor(String left, String right) {
        Integer leftNumber = integer(left);
        Integer rightNumber = integer(right);
        if (leftNumber != null && rightNumber != null) {
            return leftNumber.compareTo(rightNumber);
        }
        if (leftNumber != null) {
            return -1;
        }
        if (rightNumber != null) {
            return 1;
        }
        return compare(left, right);
    }

    /**
     * Trims before parsing, so " 3 " counts as 3, while text like "3A" or "1.5" returns null and
     * is treated as non-numeric.
     */
    private Integer integer(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private int compare(String left, String right) {
        return nullToEmpty(left).compareToIgnoreCase(nullToEmpty(right));
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the \p{M} pattern
     * removes; " non_raccordée " therefore becomes "NON RACCORDEE", and null becomes "", which
     * falls to each switch's default.
     */
    private String normalizeStatus(String value) {
        if (value == null) {
            return "";
        }
        String withoutAccents = Normalizer.normalize(value, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "");
        return withoutAccents.trim().toUpperCase(Locale.ROOT)
                .replace('_', ' ')
                .replaceAll("\\s+", " ");
    }

    /**
     * Blank and null are merged into null so that later null checks and fallbacks treat them
     * alike.
     */
    private String text(String value) {
        return value == null || value.isBlank() ? null : value.trim();
    }

    /**
     * A blank, null or "n/a" staircase in any letter case becomes the "_NA_" token, which then
     * sorts as ordinary text in compareRows.
     */
    private String altitudeStaircase(String value) {
        String staircase = text(value);
        if (staircase == null || "n/a".equalsIgnoreCase(staircase)) {
            return "_NA_";
        }
        return staircase;
    }

    /**
     * Returns the first argument that is non-blank after trimming, or null when all are blank or
     * none are given.
     */
    private String firstText(String... values) {
        for (String value : values) {
            String text = text(value);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns the given list itself when it is non-null, so callers iterate the provider's list
     * directly.
     */
    private <T> List<T> safeList(List<T> values) {
        return values == null ? List.of() : values;
    }
}
