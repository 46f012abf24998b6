/*
 * Builds catalog DTOs from product entities, producing either a bare product entry or one priced
 * entry for a selected price row. toPriceDto starts from the product fields, adds the charge,
 * price plan and row values, then lets CatalogChargeFrequency set the billing period and label.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.catalog.CalendarPeriod;
import org.cyberix.model.catalog.ChargeTemplate;
import org.cyberix.model.catalog.PricePlanMatrix;
import org.cyberix.model.cpq.Media;
import org.cyberix.model.cpq.Product;

@ApplicationScoped
class CatalogEntityProductMapper {

    OfferProductCatalogDto toProductDto(Product product, boolean mandatory) {
        OfferProductCatalogDto dto = new OfferProductCatalogDto();
        dto.setProductCode(product.getCode());
        dto.setLabel(product.getDescription());
        // A product without a current version gets a null description instead of failing.
        dto.setDescription(product.getCurrentVersion() == null ? null : product.getCurrentVersion().getShortDescription());
        dto.setMandatory(mandatory);
        // Images are ordered main media first (a null main flag counts as false), then by
        // ascending id with null ids last, and media without a path are dropped. Example: (id 5,
        // main), (id 2), (id 9, null path) gives [path of 5, path of 2]. A null media list gives
        // an empty list.
        dto.setImages(product.getMedias() == null ? List.of() : product.getMedias().stream()
                .sorted(Comparator.comparing((Media media) -> Boolean.TRUE.equals(media.getMain())).reversed()
                        .thenComparing(BaseEntity::getId, Comparator.nullsLast(Comparator.naturalOrder())))
                .map(Media::getMediaPath)
                .filter(path -> path != null)
                .toList());
        return dto;
    }

    OfferProductCatalogDto toPriceDto(
            Product product,
            boolean mandatory,
            ChargeTemplate charge,
            PricePlanMatrix matrix,
            CatalogPriceSelector.PriceRow row,
            Map<Long, CalendarPeriod> calendarById) {
        OfferProductCatalogDto dto = toProductDto(product, mandatory);
        dto.setChargeCode(charge.getCode());
        // priceType keeps the raw charge type code; the readable label comes from the frequency
        // step below.
        dto.setPriceType(charge.getChargeType());
        dto.setPricePlanCode(matrix.getCode());
        dto.setDetail(row.detail());
        dto.setPriceWithoutTax(row.priceWithoutTax());
        dto.setPriceRowId(row.id());
        dto.setPricingType(row.pricingType());
        dto.setFormula(row.formula());
        dto.setPriority(row.priority());
        dto.setSeniority(row.seniority());
        // Runs last so the frequency fields match this charge; calendarById lets preloaded
        // CalendarPeriod entities drive the monthly check.
        CatalogChargeFrequency.apply(dto, charge, calendarById);
        return dto;
    }
}
