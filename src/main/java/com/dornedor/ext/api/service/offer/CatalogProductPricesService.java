/*
 * Builds catalog price DTOs for an offer's products in two phases. loadPricingData bulk-loads, for
 * all mappings together, each matrix's effective version, the version columns, grid lines grouped
 * by version, calendars of recurring charges and taxes per product. list is then called per
 * product with that PricingData and makes no repository call itself, so the data must have been
 * loaded for mappings that cover the product. Each matrix's rows from CatalogPriceSelector go
 * through the mapper and the tax service, and the results are sorted.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.catalog.CalendarPeriod;
import org.cyberix.model.catalog.ChargeTemplate;
import org.cyberix.model.catalog.PricePlanMatrix;
import org.cyberix.model.catalog.PricePlanMatrixLine;
import org.cyberix.model.catalog.PricePlanMatrixVersion;
import org.cyberix.model.catalog.ProductChargeTemplateMapping;
import org.cyberix.model.catalog.RecurringChargeTemplate;
import org.cyberix.model.cpq.Product;

@ApplicationScoped
class CatalogProductPricesService {

    @Inject CatalogEntityProductMapper mapper;
    @Inject CatalogPriceSelector priceSelector;
    @Inject CatalogProductTaxService taxService;
    @Inject CatalogEntityProductsRepository repository;

    /**
     * versions is keyed by matrix id, lines by version id and calendars by calendar id.
     */
    record PricingData(Map<Long, PricePlanMatrixVersion> versions,
                       Map<Long, List<PricePlanMatrixLine>> lines,
                       Map<Long, CalendarPeriod> calendars,
                       CatalogProductTaxService.TaxData taxes) {}

    PricingData loadPricingData(List<ProductChargeTemplateMapping> mappings, Date at) {
        // Only matrices with a version effective at the date appear in the map.
        Map<Long, PricePlanMatrixVersion> versions = selectVersions(mappings, at);
        // Columns are requested for every chosen version, grid or not; select reads version
        // columns when deciding on offer filtering.
        repository.loadVersionColumns(versions.values().stream().map(BaseEntity::getId).toList());
        // Only grid versions need lines; the other versions become a single row in select.
        List<Long> gridVersionIds = versions.values().stream()
                .filter(version -> Boolean.TRUE.equals(version.isMatrix()))
                .map(BaseEntity::getId)
                .distinct()
                .toList();
        // Versions without lines get no key; list falls back to an empty list through
        // getOrDefault.
        Map<Long, List<PricePlanMatrixLine>> lines = repository.findPriceLines(gridVersionIds).stream()
                .collect(Collectors.groupingBy(line -> line.getPricePlanMatrixVersion().getId()));

        // Only recurring charges carry a calendar; ids are de-duplicated before the lookup.
        List<Long> calendarIds = mappings.stream()
                .map(ProductChargeTemplateMapping::getChargeTemplate)
                .filter(RecurringChargeTemplate.class::isInstance)
                .map(RecurringChargeTemplate.class::cast)
                .map(RecurringChargeTemplate::getCalendar)
                .filter(calendar -> calendar != null)
                .map(calendar -> calendar.getId())
                .distinct()
                .toList();
        Map<Long, CalendarPeriod> calendars = repository.findCalendarPeriods(calendarIds).stream()
                .collect(Collectors.toMap(BaseEntity::getId, calendar -> calendar));

        // Every mapping must have a product; taxes for all products are fetched in one call.
        List<Long> productIds = mappings.stream()
                .map(mapping -> mapping.getProduct().getId())
                .distinct()
                .toList();
        return new PricingData(versions, lines, calendars, taxService.loadTaxes(productIds, at));
    }

    /**
     * Gathers the distinct matrix ids across every charge's price plans and keeps one effective
     * version per matrix, in the order the repository returns them.
     */
    private Map<Long, PricePlanMatrixVersion> selectVersions(List<ProductChargeTemplateMapping> mappings, Date at) {
        List<Long> matrixIds = mappings.stream()
                .map(ProductChargeTemplateMapping::getChargeTemplate)
                .filter(charge -> charge != null)
                .flatMap(charge -> safe(charge.getPricePlans()).stream())
                .map(BaseEntity::getId)
                .distinct()
                .toList();
        Map<Long, PricePlanMatrixVersion> versions = new LinkedHashMap<>();
        for (PricePlanMatrix matrix : repository.findPricePlansWithVersions(matrixIds)) {
            PricePlanMatrixVersion version = priceSelector.effectiveVersion(matrix, at);
            if (version != null) {
                versions.put(matrix.getId(), version);
            }
        }
        return versions;
    }

    List<OfferProductCatalogDto> list(Product product, boolean mandatory,
                                      List<ProductChargeTemplateMapping> mappings,
                                      PricingData data, String offerCode) {
        // When several charges share a matrix, the first charge in mapping order wins, and each
        // matrix is visited once.
        Map<Long, ChargeTemplate> chargesByMatrix = new LinkedHashMap<>();
        Map<Long, PricePlanMatrix> matrices = new LinkedHashMap<>();
        for (ProductChargeTemplateMapping mapping : mappings) {
            ChargeTemplate charge = mapping.getChargeTemplate();
            if (charge == null) {
                continue;
            }
            for (PricePlanMatrix matrix : safe(charge.getPricePlans())) {
                matrices.putIfAbsent(matrix.getId(), matrix);
                chargesByMatrix.putIfAbsent(matrix.getId(), charge);
            }
        }

        List<OfferProductCatalogDto> result = new ArrayList<>();
        for (PricePlanMatrix matrix : matrices.values()) {
            // A matrix with no effective version in the loaded data produces no rows.
            PricePlanMatrixVersion version = data.versions().get(matrix.getId());
            if (version == null) {
                continue;
            }
            for (CatalogPriceSelector.PriceRow row : priceSelector.select(
                    matrix, version, data.lines().getOrDefault(version.getId(), List.of()), offerCode)) {
                ChargeTemplate charge = chargesByMatrix.get(matrix.getId());
                OfferProductCatalogDto dto = mapper.toPriceDto(
                        product, mandatory, charge, matrix, row, data.calendars());
                // Tax selection depends on the charge, so the charge that first referenced the
                // matrix decides the rate.
                taxService.apply(dto, product.getId(), charge.getId(), data.taxes());
                result.add(dto);
            }
        }
        // At PRIMARY strength the French collator ignores accents and case, so "Éco" and "eco" tie
        // and fall through to priority, then row id; null plan codes sort first.
        Collator collator = Collator.getInstance(Locale.FRENCH);
        collator.setStrength(Collator.PRIMARY);
        result.sort(Comparator
                .comparing(OfferProductCatalogDto::getPricePlanCode,
                        Comparator.nullsFirst(collator::compare))
                .thenComparing(OfferProductCatalogDto::getPriority,
                        Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(OfferProductCatalogDto::getPriceRowId,
                        Comparator.nullsLast(Comparator.naturalOrder())));
        return result;
    }

    private <T> Collection<T> safe(Collection<T> values) {
        return values == null ? List.of() : values;
    }
}
