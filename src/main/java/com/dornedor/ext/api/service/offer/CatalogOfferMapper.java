/*
 * Turns one 15-column Object[] query row into an OfferDto by reading each column at a fixed
 * position. The helpers tolerate null and mixed types: strings come from toString, ids and
 * integers are narrowed from any Number, and decimals are parsed from text when not already
 * BigDecimal.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferDto;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

@ApplicationScoped
class CatalogOfferMapper {

    OfferDto toDto(Object[] row) {
        // Column order is fixed from index 0 (id) to 14 (discount duration in months), so the row
        // needs at least 15 entries.
        return new OfferDto()
                .offerIdOf(longValue(row[0]))
                .offerCodeOf(readString(row[1]))
                .offerNameOf(readString(row[2]))
                .longDescriptionOf(readString(row[3]))
                .lineDescriptionOf(readString(row[4]))
                .priceWithoutTaxOf(decimalValue(row[5]))
                .priceWithTaxOf(decimalValue(row[6]))
                .welcomePriceWithoutTaxOf(decimalValue(row[7]))
                .welcomePriceWithTaxOf(decimalValue(row[8]))
                .priorityOf(integerValue(row[9]))
                .imagePathOf(readString(row[10]))
                .customFieldsOf(readString(row[11]))
                .mediaPathOf(readString(row[12]))
                .productLineCodesOf(stringList(row[13]))
                .bienvenueDiscountDurationInMonthsOf(integerValue(row[14]));
    }

    private List<String> stringList(Object value) {
        if (value == null || value.toString().isBlank()) {
            return List.of();
        }
        // Comma-separated codes are trimmed, empties dropped and duplicates removed in first-seen
        // order; "A, B,,A" gives [A, B].
        return Arrays.stream(value.toString().split(","))
                .map(String::trim)
                .filter(item -> !item.isEmpty())
                .distinct()
                .toList();
    }

    private String readString(Object value) {
        return value == null ? null : value.toString();
    }

    private Long longValue(Object value) {
        // A non-numeric value such as a string becomes null rather than being parsed.
        return value instanceof Number number ? number.longValue() : null;
    }

    private Integer integerValue(Object value) {
        return value instanceof Number number ? number.intValue() : null;
    }

    private BigDecimal decimalValue(Object value) {
        if (value == null) {
            return null;
        }
        // Other values go through their string form, so a Double 0.1 becomes 0.1 and non-numeric
        // text throws NumberFormatException.
        return value instanceof BigDecimal bigDecimal
                ? bigDecimal
                : new BigDecimal(value.toString());
    }
}
