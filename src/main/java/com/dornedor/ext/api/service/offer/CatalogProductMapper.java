/*
 * Converts one positional result row into an OfferProductDto. Positions 0 to 11 line up with the
 * select list of CatalogProductsQuery, so a change in column order there must be mirrored here.
 */
package com.dornedor.ext.api.service.offer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.dto.offer.OfferProductDto;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigDecimal;
import java.util.List;

@ApplicationScoped
class CatalogProductMapper {

    /**
     * One mapper and one type token are reused for every row.
     */
    private static final ObjectMapper IMAGE_MAPPER = new ObjectMapper();
    private static final TypeReference<List<String>> IMAGE_LIST = new TypeReference<>() {};

    /**
     * mandatory is true only when the cell is Boolean.TRUE; null or any other object gives false.
     */
    OfferProductDto toDto(Object[] row) {
        return new OfferProductDto()
                .productCode(text(row[0]))
                .label(text(row[1]))
                .description(text(row[2]))
                .mandatory(Boolean.TRUE.equals(row[3]))
                .images(images(row[4]))
                .chargeCode(text(row[5]))
                .priceType(text(row[6]))
                .pricePlanCode(text(row[7]))
                .detail(text(row[8]))
                .priceWithoutTax(decimal(row[9]))
                .taxPercentage(decimal(row[10]))
                .priceWithTax(decimal(row[11]));
    }

    /**
     * The cell holds a JSON array as text; null gives an empty list, and malformed JSON aborts the
     * whole mapping with IllegalStateException.
     */
    private List<String> images(Object value) {
        if (value == null) {
            return List.of();
        }
        try {
            return IMAGE_MAPPER.readValue(value.toString(), IMAGE_LIST);
        } catch (JsonProcessingException ex) {
            throw new IllegalStateException("Invalid product images returned by catalog query", ex);
        }
    }

    private String text(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * A BigDecimal is returned as is; other values are parsed from their string form, so a Double
     * 19.6 becomes 19.6.
     */
    private BigDecimal decimal(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof BigDecimal decimal ? decimal : new BigDecimal(value.toString());
    }
}
