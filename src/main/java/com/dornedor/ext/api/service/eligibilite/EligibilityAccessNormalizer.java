/*
 * Merges and orders access rows from the two eligibility sources. For Orange, PTO rows are mapped
 * first, and their location keys (building, staircase, floor and apartment, uppercased and joined
 * with "-") hide any site sub-address at the same location, so a site row appears only where no
 * PTO row covers that place. Altitude rows are mapped one per access with no such merging. Both
 * paths sort with the same comparator and return unmodifiable lists.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSubAddressBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@ApplicationScoped
class EligibilityAccessNormalizer {
    private final OrangeEligibilityAccessMapper orangeMapper;
    private final AltitudeEligibilityAccessMapper altitudeMapper;

    EligibilityAccessNormalizer() {
        this(new OrangeEligibilityAccessMapper(), new AltitudeEligibilityAccessMapper());
    }

    @Inject
    EligibilityAccessNormalizer(OrangeEligibilityAccessMapper orangeMapper, AltitudeEligibilityAccessMapper altitudeMapper) {
        this.orangeMapper = orangeMapper;
        this.altitudeMapper = altitudeMapper;
    }

    List<EligibilityAccessResult> normalizeOrange(List<GeographicSiteBuilding> sites, List<ResourcePto> ptoResources, Map<String, String> nroBySro) {
        List<EligibilityAccessResult> ptoRows = orangeMapper.mapPtoRows(ptoResources, nroBySro);
        // Built before any site row is mapped, so every PTO row takes part in the duplicate check.
        Set<String> locationsWithPto = new HashSet<>();
        ptoRows.forEach(row -> locationsWithPto.add(locationKey(row)));

        List<EligibilityAccessResult> rows = new ArrayList<>(ptoRows);
        // Null site lists, null sites, sites without a place and null sub-addresses are all
        // skipped rather than failing.
        safeList(sites).stream()
                .filter(site -> site != null && site.getPlace() != null)
                .flatMap(site -> safeList(site.getPlace().getGeographicSubAddress()).stream()
                        .filter(subAddress -> subAddress != null)
                        .filter(subAddress -> !locationsWithPto.contains(locationKey(subAddress)))
                        .map(subAddress -> orangeMapper.mapSiteRow(site, subAddress)))
                .forEach(rows::add);

        // Sorting happens after the merge, so PTO rows and site rows end up interleaved by
        // location rather than grouped by source.
        rows.sort(this::compareRows);
        return List.copyOf(rows);
    }

    List<EligibilityAccessResult> normalizeAltitude(List<AltitudeEligibilitySite> sites) {
        List<EligibilityAccessResult> rows = safeList(sites).stream()
                .filter(site -> site != null)
                .flatMap(site -> safeList(site.getAccesses()).stream().map(access -> altitudeMapper.mapAccess(site, access)))
                .sorted(this::compareRows)
                .toList();
        return List.copyOf(rows);
    }

    private String locationKey(EligibilityAccessResult row) {
        return locationKey(row.getBuilding(), row.getStaircase(), row.getFloor(), row.getApartment());
    }

    private String locationKey(GeographicSubAddressBuilding subAddress) {
        return locationKey(
                subAddress.getBuildingName(),
                orangeMapper.orangeSubUnit(subAddress.getSubUnit(), "staircase"),
                subAddress.getLevelNumber(),
                orangeMapper.orangeSubUnit(subAddress.getSubUnit(), "flat"));
    }

    /**
     * A building "bat a", no staircase, floor "2" and apartment "12" give "BAT A--2-12". Missing
     * parts keep their empty slot, so the position of each field in the key stays fixed.
     */
    private String locationKey(String building, String staircase, String floor, String apartment) {
        return String.join("-",
                keyPart(building),
                keyPart(staircase),
                keyPart(floor),
                keyPart(apartment));
    }

    /**
     * Uppercasing with Locale.ROOT makes the match case-insensitive and independent of the server
     * locale. A null or blank part becomes an empty string.
     */
    private String keyPart(String value) {
        String text = TextUtils.blankToNull(value);
        return text == null ? "" : text.toUpperCase(Locale.ROOT);
    }

    /**
     * Order is building, then floor, then staircase, then apartment, then PTO. Floor comes before
     * staircase, so all rows for floor 1 of a building come before floor 2 whatever their
     * staircase.
     */
    private int compareRows(EligibilityAccessResult left, EligibilityAccessResult right) {
        int comparison = compare(left.getBuilding(), right.getBuilding());
        if (comparison != 0) {
            return comparison;
        }
        comparison = compareFloor(left.getFloor(), right.getFloor());
        if (comparison != 0) {
            return comparison;
        }
        comparison = compare(left.getStaircase(), right.getStaircase());
        if (comparison != 0) {
            return comparison;
        }
        comparison = compare(left.getApartment(), right.getApartment());
        if (comparison != 0) {
            return comparison;
        }
        return compare(left.getPto(), right.getPto());
    }

    /**
     * Numeric floors compare as numbers and sort ahead of any non-numeric floor, so "-1" < "2" <
     * "10" < "B". A plain string order would put "10" before "2". Two non-numeric or null floors
     * fall back to case-insensitive text order.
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
     * The value is trimmed before parsing, so " 3 " reads as 3. Null or non-numeric text yields
     * null.
     */
    private Integer integer(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Null counts as the empty string, so missing values sort before any text.
     */
    private int compare(String left, String right) {
        return nullToEmpty(left).compareToIgnoreCase(nullToEmpty(right));
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Lets callers stream over possibly null lists; a null list becomes an empty immutable list.
     */
    private <T> java.util.List<T> safeList(java.util.List<T> values) {
        return values == null ? java.util.List.of() : values;
    }
}
