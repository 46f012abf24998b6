/*
 * Builds the sorted list of common eligibility rows from either Orange data or Altitude data. For
 * Orange, PTO resources are mapped first. Site sub-addresses are then added only for locations
 * that no PTO row already covers, compared on a trimmed, upper-cased
 * building-staircase-floor-apartment key. For Altitude, each access of each non-null site becomes
 * one row. Both paths sort by building, then floor (numeric floors first, in numeric order),
 * staircase, apartment and PTO, and both return an unmodifiable list.
 */
package com.dornedor.ext.api.service.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.altitude.AltitudeEligibilitySite;
import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessResult;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSiteBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.GeographicSubAddressBuilding;
import com.dornedor.ext.api.dto.eligibilite.orange.ResourcePto;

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
    EligibilityAccessNormalizer(
            OrangeEligibilityAccessMapper orangeMapper,
            AltitudeEligibilityAccessMapper altitudeMapper
    ) {
        this.orangeMapper = orangeMapper;
        this.altitudeMapper = altitudeMapper;
    }

    List<EligibilityAccessResult> normalizeOrange(
            List<GeographicSiteBuilding> sites,
            List<ResourcePto> ptoResources,
            Map<String, String> nroBySro
    ) {
        // nroBySro is handed to the mapper only for the PTO rows; site rows are mapped without it.
        List<EligibilityAccessResult> ptoRows = orangeMapper.mapPtoRows(ptoResources, nroBySro);
        Set<String> locationsWithPto = new HashSet<>();
        // Each PTO row's key, built from building, staircase, floor and apartment, marks that
        // location as already covered.
        ptoRows.forEach(row -> locationsWithPto.add(locationKey(row)));

        List<EligibilityAccessResult> rows = new ArrayList<>(ptoRows);
        // Null site lists, sites without a place, null sub-address lists and null sub-addresses
        // are all skipped. A sub-address whose key matches a PTO row adds no site row.
        safeList(sites).stream()
                .filter(site -> site != null && site.getPlace() != null)
                .flatMap(site -> safeList(site.getPlace().getGeographicSubAddress()).stream()
                        .filter(subAddress -> subAddress != null)
                        .filter(subAddress -> !locationsWithPto.contains(locationKey(subAddress)))
                        .map(subAddress -> orangeMapper.mapSiteRow(site, subAddress)))
                .forEach(rows::add);

        // The mutable list is sorted in place, and then List.copyOf returns an unmodifiable
        // snapshot of it.
        rows.sort(this::compareRows);
        return List.copyOf(rows);
    }

    List<EligibilityAccessResult> normalizeAltitude(List<AltitudeEligibilitySite> sites) {
        // Null sites and null access lists are skipped, and each remaining access is mapped
        // together with its site.
        List<EligibilityAccessResult> rows = safeList(sites).stream()
                .filter(site -> site != null)
                .flatMap(site -> safeList(site.getAccesses()).stream()
                        .map(access -> altitudeMapper.mapAccess(site, access)))
                .sorted(this::compareRows)
                .toList();
        return List.copyOf(rows);
    }

    private String locationKey(EligibilityAccessResult row) {
        return locationKey(row.getBuilding(), row.getStaircase(), row.getFloor(), row.getApartment());
    }

    private String locationKey(GeographicSubAddressBuilding subAddress) {
        // Staircase and apartment come from orangeSubUnit with the "staircase" and "flat"
        // selectors, so this key has the same four parts as a row key.
        return locationKey(
                subAddress.getBuildingName(),
                orangeMapper.orangeSubUnit(subAddress.getSubUnit(), "staircase"),
                subAddress.getLevelNumber(),
                orangeMapper.orangeSubUnit(subAddress.getSubUnit(), "flat")
        );
    }

    private String locationKey(String building, String staircase, String floor, String apartment) {
        // Example: building " a ", no staircase, floor "2" and apartment "12b" give "A--2-12B". A
        // missing part stays as an empty segment, so the positions of the other parts never shift.
        return String.join("-", keyPart(building), keyPart(staircase), keyPart(floor), keyPart(apartment));
    }

    private String keyPart(String value) {
        String text = text(value);
        return text == null ? "" : text.toUpperCase(Locale.ROOT);
    }

    /**
     * Each text comparison ignores case and treats null as empty. The first comparison that finds
     * a difference decides the order.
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
     * Example: "2" sorts before "10" numerically, any numeric floor sorts before a non-numeric one
     * such as "B", and two non-numeric floors compare as text ignoring case.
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

    private Integer integer(String value) {
        try {
            // Whitespace is trimmed before parsing, so " 3 " gives 3, while "3a" or "" give null.
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private int compare(String left, String right) {
        return nullToEmpty(left).compareToIgnoreCase(nullToEmpty(right));
    }

    private String text(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        return value.trim();
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private <T> List<T> safeList(List<T> values) {
        return values == null ? List.of() : values;
    }
}
