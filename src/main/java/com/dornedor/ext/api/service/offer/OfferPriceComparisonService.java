/*
 * Lists offer prices by running one native SQL query and turning each result row into an
 * OfferPriceComparisonDto. list() runs QUERY through the injected EntityManager, and toDto reads
 * each row by column position. The small converters tolerate nulls and the varied numeric types a
 * JDBC driver may return.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferPriceComparisonDto;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.math.BigDecimal;
import java.util.List;

@Stateless
public class OfferPriceComparisonService {

    /**
     * Offers without a matrix value in an OFFER_CODE column, or without a priority-1 line, drop
     * out through the inner joins. The media joins are LEFT, so an offer with two media rows
     * yields two rows per price line. REPLACE swaps the offer code inside the line description for
     * the offer name. Rows sort by name, then ascending price.
     */
    static final String QUERY = """
            SELECT
                ot.id               AS offer_id,
                ot.code             AS offer_code,
                ot.name             AS offer_name,
                ot.long_description,
                ppm.code            AS price_plan_code,
                ppmv.version,
                REPLACE(ppml.description, ot.code, ot.name) AS line_description,
                ppml.value          AS price_without_tax,
                ppml.priority,
                ot.image_path,
                ot.cf_values,
                cm.media_path
            FROM cat_offer_template ot
            LEFT JOIN cpq_offer_template_media otm ON otm.offer_template_id = ot.id
            LEFT JOIN cpq_media cm                 ON cm.id = otm.media_id
            JOIN cpq_price_plan_matrix_value val   ON val.string_value = ot.code
            JOIN cpq_price_plan_matrix_column col  ON col.id = val.ppm_column_id AND col.code = 'OFFER_CODE'
            JOIN cpq_price_plan_matrix_line ppml   ON ppml.id = val.ppml_id AND ppml.priority = 1
            JOIN cpq_price_plan_version ppmv       ON ppmv.id = ppml.ppm_version_id
            JOIN cat_price_plan_matrix ppm         ON ppm.id = ppmv.ppm_id
            ORDER BY ot.name, ppml.value
            """;

    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager entityManager;

    /**
     * SUPPORTS joins a caller's transaction when there is one and starts none otherwise, which is
     * enough for this read-only query.
     */
    @SuppressWarnings("unchecked")
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public List<OfferPriceComparisonDto> list() {
        List<Object[]> rows = entityManager.createNativeQuery(QUERY).getResultList();
        return rows.stream().map(this::toDto).toList();
    }

    /**
     * The indexes follow the SELECT column order, so reordering or adding a column in QUERY means
     * shifting every index below.
     */
    OfferPriceComparisonDto toDto(Object[] row) {
        OfferPriceComparisonDto dto = new OfferPriceComparisonDto();
        dto.setOfferId(longValue(row[0]));
        dto.setOfferCode(string(row[1]));
        dto.setOfferName(string(row[2]));
        dto.setLongDescription(string(row[3]));
        dto.setPricePlanCode(string(row[4]));
        dto.setVersion(integerValue(row[5]));
        dto.setLineDescription(string(row[6]));
        dto.setPriceWithoutTax(decimalValue(row[7]));
        dto.setPriority(integerValue(row[8]));
        dto.setImagePath(string(row[9]));
        dto.setCustomFields(string(row[10]));
        dto.setMediaPath(string(row[11]));
        return dto;
    }

    private String string(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Any Number subtype (Integer, Long, BigInteger, BigDecimal) narrows to long. A non-numeric
     * value such as a String becomes null instead of failing.
     */
    private Long longValue(Object value) {
        return value instanceof Number number ? number.longValue() : null;
    }

    private Integer integerValue(Object value) {
        return value instanceof Number number ? number.intValue() : null;
    }

    /**
     * A BigDecimal is kept as is. Other values are parsed from their text, so a Double 12.5
     * becomes BigDecimal "12.5", and unparsable text throws NumberFormatException.
     */
    private BigDecimal decimalValue(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof BigDecimal decimal ? decimal : new BigDecimal(value.toString());
    }
}
