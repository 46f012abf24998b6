/*
 * Picks the effective price plan version of a matrix at a date and turns that version into display
 * price rows. effectiveVersion is called first, and select then receives the chosen version with
 * its already loaded lines and returns PriceRow records. A version with a price expression gives
 * one USAGE row, a non-grid version gives one FIXE row, and a grid version gives one row per line,
 * filtered by offer code when the grid has an offer column. Column codes are matched after
 * accents, case and punctuation are stripped, and the class keeps no mutable state.
 */
package com.dornedor.ext.api.service.offer;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.catalog.PricePlanMatrix;
import org.cyberix.model.catalog.PricePlanMatrixColumn;
import org.cyberix.model.catalog.PricePlanMatrixLine;
import org.cyberix.model.catalog.PricePlanMatrixValue;
import org.cyberix.model.catalog.PricePlanMatrixVersion;

@ApplicationScoped
class CatalogPriceSelector {

    /**
     * Compared against identifier() output, so each entry holds only lowercase letters and digits;
     * "Code Offre" reduces to "codeoffre" and "OFFER_CODE" to "offercode", and both match.
     */
    private static final Set<String> OFFER_COLUMNS =
            Set.of("codeoffre", "codeoffer", "offercode", "offrecode", "offertemplatecode");

    /**
     * id is the version id for single-row results and the line id for grid rows; formula is set
     * only on USAGE rows; seniority is "—" when no range applies.
     */
    record PriceRow(Long id, String detail, BigDecimal priceWithoutTax, String pricingType, String formula,
                    Integer priority, String seniority) {}

    /**
     * Keeps versions valid at the date, then takes the highest rank; among equal ranks the latest
     * validity start wins, and an open start counts as earliest. Returns null when the matrix has
     * no versions or none is effective, for example two rank-2 versions where only one has a start
     * date resolve to the dated one.
     */
    PricePlanMatrixVersion effectiveVersion(PricePlanMatrix matrix, Date at) {
        return safe(matrix.getVersions()).stream()
                .filter(version -> isEffective(version, at))
                .sorted(Comparator.comparingInt(this::versionRank).reversed()
                        .thenComparing(this::validityStart, Comparator.reverseOrder()))
                .findFirst()
                .orElse(null);
    }

    List<PriceRow> select(PricePlanMatrix matrix, PricePlanMatrixVersion version,
                          List<PricePlanMatrixLine> lines, String offerCode) {
        // A matrix whose code ends in "-copy", in any case, yields no rows even when it has an
        // effective version.
        if (matrix.getCode() != null && matrix.getCode().toLowerCase(Locale.ROOT).endsWith("-copy")) {
            return List.of();
        }

        // An empty label or description counts as missing, so the chain falls through to the dash.
        String label = firstText(version.getLabel(), matrix.getDescription(), "—");
        // The version amount overrides the matrix amount only when it is set.
        BigDecimal amount = version.getAmountWithoutTax() != null
                ? version.getAmountWithoutTax() : matrix.getAmountWithoutTax();

        // A price expression wins over the grid flag: one USAGE row carries the formula and uses
        // the version id as its row id.
        if (hasText(version.getPriceEL())) {
            return List.of(new PriceRow(version.getId(), label, amount, "USAGE", version.getPriceEL(),
                    matrix.getPriority(), "—"));
        }

        // A null grid flag is treated like false.
        if (!Boolean.TRUE.equals(version.isMatrix())) {
            return List.of(new PriceRow(version.getId(), label, amount, "FIXE", null,
                    matrix.getPriority(), "—"));
        }

        // Offer filtering turns on if any version column or any column reached through a line
        // value is an offer column.
        boolean offerColumn = safe(version.getColumns()).stream().anyMatch(this::isOfferColumn)
                || lines.stream().flatMap(line -> values(line).stream())
                .anyMatch(value -> isOfferColumn(value.getPricePlanMatrixColumn()));
        // A null offer code becomes empty, and under offer filtering an empty code rejects every
        // line.
        String normalizedOfferCode = offerCode == null ? "" : offerCode.trim();

        // With filtering on, a line is kept only if an offer-column value equals the trimmed code
        // exactly, with case kept; for code " PRO " a value "PRO " is kept and "pro" is dropped.
        // Lines are then ordered by priority and id, nulls last.
        return lines.stream()
                .filter(line -> !offerColumn || (!normalizedOfferCode.isEmpty() && values(line).stream()
                        .anyMatch(value -> isOfferColumn(value.getPricePlanMatrixColumn())
                                && value.getStringValue() != null
                                && value.getStringValue().trim().equals(normalizedOfferCode))))
                .sorted(Comparator
                        .comparing(PricePlanMatrixLine::getPriority, Comparator.nullsLast(Comparator.naturalOrder()))
                        .thenComparing(BaseEntity::getId, Comparator.nullsLast(Comparator.naturalOrder())))
                .map(line -> new PriceRow(line.getId(), firstText(line.getDescription(), label),
                        line.getPriceWithoutTax(), lineType(line), null,
                        line.getPriority(), seniority(line)))
                .toList();
    }

    /**
     * Both bounds are inclusive; a missing validity or a missing bound leaves that side open.
     */
    private boolean isEffective(PricePlanMatrixVersion version, Date at) {
        return version.getValidity() == null
                || ((version.getValidity().getFrom() == null || !version.getValidity().getFrom().after(at))
                && (version.getValidity().getTo() == null || !version.getValidity().getTo().before(at)));
    }

    private int versionRank(PricePlanMatrixVersion version) {
        return version.getVersion() != null ? version.getVersion() : version.getCurrentVersion();
    }

    /**
     * The minimum date makes versions without a start sort after dated ones under the reversed
     * order.
     */
    private Date validityStart(PricePlanMatrixVersion version) {
        return version.getValidity() != null && version.getValidity().getFrom() != null
                ? version.getValidity().getFrom() : new Date(Long.MIN_VALUE);
    }

    /**
     * Matches on the column code or, failing that, on the code of its attribute.
     */
    private boolean isOfferColumn(PricePlanMatrixColumn column) {
        if (column == null) {
            return false;
        }
        return OFFER_COLUMNS.contains(identifier(column.getCode()))
                || (column.getAttribute() != null
                && OFFER_COLUMNS.contains(identifier(column.getAttribute().getCode())));
    }

    /**
     * Unlike identifier, punctuation is kept, since callers only test substrings; the column code
     * is preferred over the attribute code.
     */
    private String columnName(PricePlanMatrixValue value) {
        PricePlanMatrixColumn column = value.getPricePlanMatrixColumn();
        if (column == null) {
            return "";
        }
        return normalize(firstText(column.getCode(),
                column.getAttribute() == null ? null : column.getAttribute().getCode(), ""));
    }

    /**
     * Takes the first value in column order whose column name contains "type"; a value that is
     * blank after trimming gives "—".
     */
    private String lineType(PricePlanMatrixLine line) {
        return values(line).stream()
                .filter(value -> columnName(value).contains("type") && value.getStringValue() != null)
                .findFirst()
                .map(value -> firstText(value.getStringValue().trim(), "—"))
                .orElse("—");
    }

    /**
     * Prefers a column named with "age" or "anciennete" (accents are stripped, so "Ancienneté"
     * matches); otherwise it takes the first value that has either numeric bound.
     */
    private String seniority(PricePlanMatrixLine line) {
        List<PricePlanMatrixValue> values = values(line);
        PricePlanMatrixValue range = values.stream()
                .filter(value -> columnName(value).contains("age")
                        || columnName(value).contains("anciennete"))
                .findFirst()
                .orElseGet(() -> values.stream()
                        .filter(value -> value.getFromDoubleValue() != null || value.getToDoubleValue() != null)
                        .findFirst()
                        .orElse(null));
        if (range == null) {
            return "—";
        }
        String from = number(range.getFromDoubleValue());
        String to = number(range.getToDoubleValue());
        // Bounds 12.0 and 24.0 give "12-24 mois"; only a from bound of 6 gives "6+ mois"; only a
        // to bound of 3 gives "0-3 mois".
        if (from != null && to != null) {
            return from + "-" + to + " mois";
        }
        if (from != null) {
            return from + "+ mois";
        }
        if (to != null) {
            return "0-" + to + " mois";
        }
        return "—";
    }

    /**
     * Orders values by column position, with values lacking a column or position last and ties
     * broken by id; a null collection yields an empty list.
     */
    private List<PricePlanMatrixValue> values(PricePlanMatrixLine line) {
        return safe(line.getPricePlanMatrixValues()).stream()
                .sorted(Comparator
                        .comparing((PricePlanMatrixValue value) -> value.getPricePlanMatrixColumn() == null ? null
                                        : value.getPricePlanMatrixColumn().getPosition(),
                                Comparator.nullsLast(Comparator.naturalOrder()))
                        .thenComparing(BaseEntity::getId, Comparator.nullsLast(Comparator.naturalOrder())))
                .toList();
    }

    /**
     * For example "Offer-Code" becomes "offercode".
     */
    private String identifier(String value) {
        return normalize(value).replaceAll("[^a-z0-9]", "");
    }

    /**
     * NFD splits an accented letter into its base letter and a combining mark, and the marks are
     * then removed, so "é" becomes "e"; null becomes "".
     */
    private String normalize(String value) {
        return Normalizer.normalize(value == null ? "" : value, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * stripTrailingZeros turns 100.0 into 1E+2, and toPlainString prints it as "100"; 12.5 stays
     * "12.5".
     */
    private String number(Double value) {
        return value == null ? null : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Returns the first non-null, non-empty argument, or null; a string of only spaces still
     * counts as text.
     */
    private String firstText(String... values) {
        for (String value : values) {
            if (hasText(value)) {
                return value;
            }
        }
        return null;
    }

    private <T> Collection<T> safe(Collection<T> values) {
        return values == null ? List.of() : values;
    }
}
