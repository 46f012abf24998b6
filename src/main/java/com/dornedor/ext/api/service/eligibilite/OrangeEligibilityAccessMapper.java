/*
 * Turns Orange PTO resources and geographic site sub-addresses into flat EligibilityAccessResult
 * rows, one row per building sub-address. mapPtoRows walks each resource, then its place's
 * addresses, then their sub-addresses. It works out the SRO and NRO codes once per resource and
 * passes each sub-address to the row builder. mapSiteRow builds one row from a site and a single
 * sub-address. The helpers pick the first usable value from optional lists and treat null lists
 * and null entries as absent. The class keeps no state between calls.
 */
package com.dornedor.ext.api.service.eligibilite;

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
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

@ApplicationScoped
class OrangeEligibilityAccessMapper {

    /**
     * Resources with a null place are skipped entirely, as are null addresses and sub-addresses.
     * Every row from one resource shares the same SRO and NRO codes. Example: one place with two
     * addresses of three sub-addresses each yields six rows.
     */
    List<EligibilityAccessResult> mapPtoRows(List<ResourcePto> resources,
                                             Map<String, String> nroByCodeSro) {
        List<EligibilityAccessResult> result = new ArrayList<>();
        for (ResourcePto resource : safeList(resources)) {
            if (resource == null || resource.getPlace() == null) {
                continue;
            }
            String codeSro = orangeSroCode(resource);
            // A null map or missing SRO code skips the lookup. A mapped value that blankToNull
            // rejects also ends as a null NRO code.
            String codeNro = codeSro != null && nroByCodeSro != null
                    ? TextUtils.blankToNull(nroByCodeSro.get(codeSro))
                    : null;
            for (ResourceInventoryGeographicAddressExtended address : safeList(resource.getPlace().getPlace())) {
                if (address == null) {
                    continue;
                }
                for (ResourceInventoryGeographicSubAddressBuilding subAddress : safeList(address.getGeographicSubAddress())) {
                    if (subAddress == null) {
                        continue;
                    }
                    result.add(getEligibiliteAccessResult(resource, subAddress, codeSro, codeNro));
                }
            }
        }
        return result;
    }

    @Nonnull
    private EligibilityAccessResult getEligibiliteAccessResult(ResourcePto resource,
            ResourceInventoryGeographicSubAddressBuilding subAddress, String codeSro, String codeNro) {
        // Status, PTO, operator and building code come from the resource, while floor, building,
        // flat and staircase come from the sub-address. The PTO is chosen from the resource name,
        // then its id, through firstNormalized with blankToNull.
        return new EligibilityAccessResult()
            .codeSroOf(codeSro)
            .codeNroOf(codeNro)
            .currentCustomerOf(null)
            .statusOf(mapOrangePtoStatus(resource))
            .floorOf(TextUtils.blankToNull(subAddress.getLevelNumber()))
            .buildingOf(TextUtils.blankToNull(subAddress.getBuildingName()))
            .operatorCodeOf(orangePtoOperatorCode(resource))
            .codeImmeubleOf(TextUtils.blankToNull(resource.getPlace().getName()))
            .ptoOf(TextUtils.firstNormalized(TextUtils::blankToNull, resource.getName(), resource.getId()))
            .apartmentOf(extensionSubUnit(subAddress.getSubUnit(), "flat"))
            .staircaseOf(extensionSubUnit(subAddress.getSubUnit(), "staircase"));
    }

    /**
     * The site and the sub-address are dereferenced directly, so both must be non-null. Unlike PTO
     * rows, the status comes from the sub-address building status. The building code is picked
     * from the site name, Orange site reference, then id.
     */
    EligibilityAccessResult mapSiteRow(GeographicSiteBuilding site,
                                       GeographicSubAddressBuilding subAddress) {
        return new EligibilityAccessResult()
            .ptoOf(null)
            .codeSroOf(null)
            .codeNroOf(null)
            .currentCustomerOf(null)
            .floorOf(TextUtils.blankToNull(subAddress.getLevelNumber()))
            .operatorCodeOf(orangeSiteOperatorCode(site))
            .buildingOf(TextUtils.blankToNull(subAddress.getBuildingName()))
            .statusOf(EligibilityStatusMapper.mapOrangeStatus(subAddress.getBuildingStatus()))
            .apartmentOf(orangeSubUnit(subAddress.getSubUnit(), "flat"))
            .staircaseOf(orangeSubUnit(subAddress.getSubUnit(), "staircase"))
            .codeImmeubleOf(TextUtils.firstNormalized(
                    TextUtils::blankToNull, site.getName(), site.getOrangeSiteRef(), site.getId()));
    }

    /**
     * Returns the number of the first non-null unit whose type equals subUnitType ignoring case
     * and whose number survives blankToNull. Example: units [staircase "A", flat "12"] with "flat"
     * give "12", and with "cellar" give null. subUnitType must be non-null because
     * equalsIgnoreCase is called on it.
     */
    String orangeSubUnit(List<GeographicSubAddressUnitExtended> units, String subUnitType) {
        return safeList(units).stream().filter(Objects::nonNull)
                .filter(unit -> subUnitType.equalsIgnoreCase(unit.getSubUnitType()))
                .map(GeographicSubAddressUnit::getSubUnitNumber).map(TextUtils::blankToNull)
                .filter(value -> value != null).findFirst().orElse(null);
    }

    /**
     * Same selection as orangeSubUnit, but over the resource-inventory unit type used by PTO rows.
     */
    private String extensionSubUnit(List<ResourceInventoryGeographicSubAddressUnitExtended> units,
                                    String subUnitType) {
        return safeList(units).stream().filter(Objects::nonNull)
                .filter(unit -> subUnitType.equalsIgnoreCase(unit.getSubUnitType()))
                .map(ResourceInventoryGeographicSubAddressUnit::getSubUnitNumber)
                .map(TextUtils::blankToNull).filter(value -> value != null).findFirst().orElse(null);
    }

    /**
     * The SRO code is the id of the first relationship whose referred type is ResourcePm ignoring
     * case, skipping relationships whose id blankToNull rejects.
     */
    private String orangeSroCode(ResourcePto resource) {
        return safeList(resource.getResourceRelationship()).stream().filter(Objects::nonNull)
                .filter(rel -> "ResourcePm".equalsIgnoreCase(TextUtils.blankToNull(rel.getAtReferredType())))
                .map(rel -> TextUtils.blankToNull(rel.getId())).filter(value -> value != null)
                .findFirst().orElse(null);
    }

    /**
     * Takes the first related party of the place with a usable id; the party's role is not
     * checked.
     */
    private String orangePtoOperatorCode(ResourcePto resource) {
        return safeList(resource.getPlace().getRelatedParty()).stream().filter(Objects::nonNull)
                .map(party -> TextUtils.blankToNull(party.getId()))
                .filter(value -> value != null).findFirst().orElse(null);
    }

    // The first status that maps to a known value wins, in the order resource, line, usage.
    private String mapOrangePtoStatus(ResourcePto resource) {
        // The list always holds at least the resource and usage states, and null entries are
        // passed to EligibilityStatusMapper as they are. If every entry maps to Inconnu, the
        // result is Inconnu.
        List<String> values = new ArrayList<>();
        values.add(resource.getResourceStatus());
        values.addAll(safeList(resource.getFtTHLineStatus()));
        values.add(resource.getUsageState());
        return values.stream()
                .map(EligibilityStatusMapper::mapOrangeStatus)
                .filter(value -> !"Inconnu".equals(value))
                .findFirst()
                .orElse("Inconnu");
    }

    /**
     * Same first-usable-party-id rule as PTO rows, read from the site's related parties.
     */
    private String orangeSiteOperatorCode(GeographicSiteBuilding site) {
        return safeList(site.getRelatedParty()).stream().filter(Objects::nonNull)
                .map(party -> TextUtils.blankToNull(party.getId())).filter(value -> value != null)
                .findFirst().orElse(null);
    }

    /**
     * Replaces a null list with an immutable empty one, so loops and streams simply run zero
     * times.
     */
    private <T> List<T> safeList(List<T> values) {
        return values == null ? List.of() : values;
    }
}
