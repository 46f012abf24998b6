/*
 * Holds the JPQL statements the catalog repository runs to load an offer, its products and their
 * pricing and tax data in batches. Most combine LEFT JOIN FETCH with DISTINCT, so one statement
 * initialises a level of associations for all ids at once and returns each root entity once. The
 * parameters are id lists named productIds, matrixIds, versionIds and calendarIds, plus offerCode
 * and a date at.
 */
package com.dornedor.ext.api.service.offer;

final class CatalogEntityProductsQuery {

    /**
     * Fetches components, their products and each product's current version in one pass, so
     * mapping can read them without further lazy loads; an offer with no components still matches
     * through the left joins.
     */
    static final String OFFER_WITH_PRODUCTS = """
            SELECT DISTINCT o FROM OfferTemplate o
            LEFT JOIN FETCH o.offerComponents component
            LEFT JOIN FETCH component.product product
            LEFT JOIN FETCH product.currentVersion
            WHERE o.code = :offerCode
            """;

    /**
     * Run only to initialise product medias on entities already loaded; its result is not used.
     */
    static final String PRODUCT_IMAGES = """
            SELECT DISTINCT p FROM Product p LEFT JOIN FETCH p.medias WHERE p.id IN :productIds
            """;

    static final String PRODUCT_CHARGES = """
            SELECT DISTINCT mapping FROM ProductChargeTemplateMapping mapping
            LEFT JOIN FETCH mapping.chargeTemplate charge
            LEFT JOIN FETCH charge.pricePlans
            WHERE mapping.product.id IN :productIds
            """;

    /**
     * Loads each price plan with all its versions so version ids can be collected for the next
     * queries.
     */
    static final String PRICE_PLAN_VERSIONS = """
            SELECT DISTINCT matrix FROM PricePlanMatrix matrix
            LEFT JOIN FETCH matrix.versions WHERE matrix.id IN :matrixIds
            """;

    /**
     * Two fetch levels: each version's columns and each column's attribute.
     */
    static final String VERSION_COLUMNS = """
            SELECT DISTINCT version FROM PricePlanMatrixVersion version
            LEFT JOIN FETCH version.columns columnDefinition
            LEFT JOIN FETCH columnDefinition.attribute
            WHERE version.id IN :versionIds
            """;

    /**
     * Loads every line of the given versions with its values, each value's column and that
     * column's attribute.
     */
    static final String PRICE_LINES = """
            SELECT DISTINCT line FROM PricePlanMatrixLine line
            LEFT JOIN FETCH line.pricePlanMatrixValues value
            LEFT JOIN FETCH value.pricePlanMatrixColumn columnDefinition
            LEFT JOIN FETCH columnDefinition.attribute
            WHERE line.pricePlanMatrixVersion.id IN :versionIds
            """;

    /**
     * No fetch join; loads calendars as CalendarPeriod so the monthly check can read unit and
     * length.
     */
    static final String CALENDAR_PERIODS = """
            SELECT calendar FROM CalendarPeriod calendar WHERE calendar.id IN :calendarIds
            """;

    /**
     * Returns scalar rows of product id, charge id, tax class id, mapping priority, article
     * mapping id and tax percent. A tax mapping with no charge tax class matches every article, so
     * one mapping line can yield several candidate rows. Only enabled or unflagged articles, the
     * REGULAR tax category, mappings with no seller or buyer country, and validity covering :at
     * (from inclusive, to exclusive) are kept.
     */
    static final String PRODUCT_TAXES = """
            SELECT articleMapping.product.id, charge.id, taxClass.id,
                   taxMapping.priority, articleMapping.id, tax.percent
            FROM ArticleMappingLine articleMapping
            JOIN articleMapping.accountingArticle article
            LEFT JOIN articleMapping.chargeTemplate charge
            LEFT JOIN article.taxClass articleTaxClass
            JOIN TaxMapping taxMapping ON
                taxMapping.chargeTaxClass = articleTaxClass OR taxMapping.chargeTaxClass IS NULL
            LEFT JOIN taxMapping.chargeTaxClass taxClass
            JOIN taxMapping.accountTaxCategory taxCategory
            JOIN taxMapping.tax tax
            WHERE articleMapping.product.id IN :productIds
              AND (article.disabled = false OR article.disabled IS NULL)
              AND taxCategory.code = 'REGULAR'
              AND taxMapping.sellerCountry IS NULL
              AND taxMapping.buyerCountry IS NULL
              AND (taxMapping.valid.from IS NULL OR taxMapping.valid.from <= :at)
              AND (taxMapping.valid.to IS NULL OR taxMapping.valid.to > :at)
            """;

    private CatalogEntityProductsQuery() {
    }
}
