/*
 * Loads tax candidates for a set of products in one repository call and later picks one per DTO to
 * fill the tax percentage and the price with tax. loadTaxes must run before apply, which works
 * only on the in-memory map grouped by product id.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

@ApplicationScoped
class CatalogProductTaxService {

    @Inject
    CatalogEntityProductsRepository repository;

    /**
     * Products with no candidate have no key.
     */
    record TaxData(Map<Long, List<CatalogEntityProductsRepository.TaxCandidate>> byProduct) {}

    TaxData loadTaxes(List<Long> productIds, Date at) {
        List<CatalogEntityProductsRepository.TaxCandidate> productTaxes =
                repository.findProductTaxes(productIds, at);

        Map<Long, List<CatalogEntityProductsRepository.TaxCandidate>> mapTax =
                productTaxes.stream().collect(Collectors.groupingBy(CatalogEntityProductsRepository.TaxCandidate::productId));
        return new TaxData(mapTax);
    }

    void apply(OfferProductCatalogDto dto, Long productId, Long chargeId, TaxData data) {
        // A candidate applies when it has no charge or the same charge. Ranking puts
        // charge-specific first, then the lowest tax class (null last), then the highest priority,
        // then the lowest article mapping id; so a charge-specific candidate with priority 1 beats
        // a generic one with priority 10.
        CatalogEntityProductsRepository.TaxCandidate selected = data.byProduct().getOrDefault(productId, List.of()).stream()
                .filter(candidate -> candidate.chargeId() == null || Objects.equals(candidate.chargeId(), chargeId))
                .min(Comparator.comparingInt((CatalogEntityProductsRepository.TaxCandidate candidate) ->
                        candidate.chargeId() == null ? 1 : 0)
                        .thenComparing(CatalogEntityProductsRepository.TaxCandidate::taxClassId,
                                Comparator.nullsLast(Comparator.naturalOrder()))
                        .thenComparing(
                                Comparator.comparingInt(CatalogEntityProductsRepository.TaxCandidate::priority).reversed())
                        .thenComparing(CatalogEntityProductsRepository.TaxCandidate::articleMappingId,
                                Comparator.nullsLast(Comparator.naturalOrder())))
                .orElse(null);

        // With no candidate, both tax fields are set to null, replacing any earlier values.
        BigDecimal percentage = selected == null ? null : selected.percentage();
        dto.setTaxPercentage(percentage);
        // movePointLeft(2) turns a percentage into a fraction: 20 becomes 0.20, so 10.00 becomes
        // 10.00 × 1.20 = 12.00, rounded half-up to two decimals.
        dto.setPriceWithTax(dto.getPriceWithoutTax() == null || percentage == null ? null :
                dto.getPriceWithoutTax()
                        .multiply(BigDecimal.ONE.add(percentage.movePointLeft(2)))
                        .setScale(2, RoundingMode.HALF_UP));
    }
}
