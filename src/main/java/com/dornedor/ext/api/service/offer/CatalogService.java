/*
 * Answers three catalog reads: the offers open to a customer for a given technology and network,
 * the products and prices of one offer, and a product list built from catalog entities. The first
 * two run native SQL through the injected EntityManager and pass each untyped Object[] row to a
 * mapper that reads columns by position. The third hands the whole call to another service. The
 * only state is the injected collaborators. The SQL methods use SUPPORTS, so they join a caller's
 * transaction if there is one, while the entity-based method uses REQUIRED.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferDto;
import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;
import com.dornedor.ext.api.dto.offer.OfferProductDto;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.util.List;

/**
 * Stateless EJB, so any pooled instance may serve a call and nothing may be kept between calls.
 */
@Stateless
public class CatalogService {

    /**
     * These constants are bind names, not data: each must equal a named placeholder in the SQL,
     * without the colon.
     */
    public static final String TECHNO = "techno";
    public static final String RESEAU = "reseau";
    /**
     * Binds :offerCode. It is not the 'OFFER_CODE' string in the product SQL, which is a
     * price-matrix column code stored in the database.
     */
    public static final String OFFER_CODE = "offerCode";
    public static final String CUSTOMER_CODE = "customerCode";

    /**
     * Both native queries run against the database of this persistence unit.
     */
    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager entityManager;

    /**
     * Turns an offer row into an OfferDto by column position, so its expected order must follow
     * the SELECT in CatalogQuery.QUERY.
     */
    @Inject
    CatalogOfferMapper offerMapper;

    @Inject
    CatalogProductMapper productMapper;

    /**
     * Used only by listProductsFromCatalog.
     */
    @Inject
    CatalogEntityProductsService entityProductsService;

    // --------------------------------------------------------------------------
    // API 1 : Offres disponibles selon client, technologie et réseau
    // --------------------------------------------------------------------------

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public List<OfferDto> list(String customerCode, String techno, String reseau) {

        // An offer is eligible only if it sits in the category matching the customer (PRO when
        // company is non-zero, PARTICULIER when it is zero or null) and carries both a TECHNO and
        // a RESEAU tag whose code or name equals the argument, ignoring case. An unknown customer
        // code, or a null techno or reseau, leaves no row.
        // Parameter names must match the placeholders in the SQL. :techno and :reseau each appear
        // twice but are bound once.
        List<Object[]> rows = entityManager.createNativeQuery(CatalogQuery.QUERY)
                .setParameter(CUSTOMER_CODE, customerCode).setParameter(TECHNO, techno)
                .setParameter(RESEAU, reseau)
                .getResultList();

        // Stream.toList returns an unmodifiable list, and it is empty when no offer matches.
        return rows.stream().map(offerMapper::toDto).toList();
    }

    // --------------------------------------------------------------------------
    // API 2 : Produits / prix d'une offre
    // --------------------------------------------------------------------------

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public List<OfferProductDto> listProducts(String offerCode) {

        // params fixes the offer code and a single timestamp d, so every validity check uses the
        // same instant. An unknown code leaves offre empty and the result has no rows. For each
        // price matrix and charge, versions keeps one PUBLISHED version that is valid at d,
        // preferring current_version and then the highest id. A matrix that is disabled or tied to
        // another offer is left out. prix_candidats drops matrix lines whose OFFER_CODE names
        // another offer. A version with no columns yields one 'prix fixe' row. Because prix ranks
        // exact matches first with RANK, ties survive: lines A (this offer), B (blank) and C
        // (other) leave only A, but two blank lines would both be kept.
        String sql = """
            WITH params AS (
                SELECT CAST(:offerCode AS varchar) AS offer_code, CURRENT_TIMESTAMP AS d
            ), offre AS (
                SELECT o.id
                FROM cat_offer_template o
                JOIN params p ON o.code = p.offer_code
            ), produits AS (
                SELECT oc.sequence, oc.mandatory, pr.id AS product_id, pr.code AS product_code,
                       pr.description AS libelle, pv.short_description
                FROM offre o
                JOIN cpq_offer_component oc ON oc.offer_template_id = o.id
                JOIN cpq_product pr ON pr.id = oc.product_id
                LEFT JOIN cpq_product_version pv ON pv.id = pr.product_version_id
            ), images AS (
                SELECT pm.product_id,
                       CAST(json_agg(m.media_path ORDER BY COALESCE(m.main, 0) DESC, m.id)
                            FILTER (WHERE m.media_path IS NOT NULL) AS text) AS images
                FROM cpq_product_media pm
                JOIN cpq_media m ON m.id = pm.media_id
                GROUP BY pm.product_id
            ), versions AS (
                SELECT DISTINCT ON (ppm.id, ppc.charge_id)
                       ppc.charge_id, ppm.code AS ppm_code, v.id AS ppmv_id, v.price
                FROM cat_price_plan_charge ppc
                JOIN cat_price_plan_matrix ppm ON ppm.id = ppc.price_plan_id
                JOIN cpq_price_plan_version v ON v.ppm_id = ppm.id AND v.status = 'PUBLISHED'
                CROSS JOIN params p
                WHERE COALESCE(ppm.disabled, 0) = 0
                  AND (ppm.offer_id IS NULL OR ppm.offer_id = (SELECT id FROM offre))
                  AND (v.valid_from IS NULL OR v.valid_from <= p.d)
                  AND (v.valid_to IS NULL OR v.valid_to > p.d)
                ORDER BY ppm.id, ppc.charge_id, v.current_version DESC, v.id DESC
            ), prix_candidats AS (
                SELECT v.charge_id, v.ppm_code, l.value AS prix_ht, l.description AS detail,
                       EXISTS (
                           SELECT 1
                           FROM cpq_price_plan_matrix_value mv
                           JOIN cpq_price_plan_matrix_column c ON c.id = mv.ppm_column_id
                           WHERE mv.ppml_id = l.id AND c.code = 'OFFER_CODE'
                             AND mv.string_value = p.offer_code
                       ) AS match_offre
                FROM versions v
                JOIN cpq_price_plan_matrix_line l ON l.ppm_version_id = v.ppmv_id
                CROSS JOIN params p
                WHERE EXISTS (
                    SELECT 1 FROM cpq_price_plan_matrix_column c
                    WHERE c.ppm_version_id = v.ppmv_id
                )
                  AND NOT EXISTS (
                    SELECT 1
                    FROM cpq_price_plan_matrix_value mv
                    JOIN cpq_price_plan_matrix_column c ON c.id = mv.ppm_column_id
                    WHERE mv.ppml_id = l.id AND c.code = 'OFFER_CODE'
                      AND NULLIF(BTRIM(mv.string_value), '') IS NOT NULL
                      AND mv.string_value <> p.offer_code
                )
                UNION ALL
                SELECT v.charge_id, v.ppm_code, v.price, 'prix fixe', true
                FROM versions v
                WHERE NOT EXISTS (
                    SELECT 1 FROM cpq_price_plan_matrix_column c
                    WHERE c.ppm_version_id = v.ppmv_id
                )
            ), prix AS (
                SELECT * FROM (
                    SELECT pc.*, RANK() OVER (
                        PARTITION BY charge_id, ppm_code ORDER BY match_offre DESC
                    ) AS rk
                    FROM prix_candidats pc
                ) x
                WHERE rk = 1
            )
            SELECT p.product_code,
                   p.libelle,
                   p.short_description,
                   COALESCE(p.mandatory, 0) <> 0 AS mandatory,
                   i.images,
                   ct.code AS charge_code,
                   ct.charge_type,
                   px.ppm_code,
                   px.detail,
                   ROUND(px.prix_ht, 2) AS prix_ht,
                   tx.tax_percentage,
                   ROUND(px.prix_ht * (1 + tx.tax_percentage / 100), 2) AS prix_ttc
            FROM produits p
            LEFT JOIN images i ON i.product_id = p.product_id
            LEFT JOIN cpq_product_charge_template_mapping m ON m.product_id = p.product_id
            LEFT JOIN cat_charge_template ct ON ct.id = m.charge_template_id
            LEFT JOIN prix px ON px.charge_id = ct.id
            LEFT JOIN LATERAL (
                SELECT tax.tax_percentage
                FROM billing_article_mapping_line article_mapping
                JOIN billing_accounting_article article
                  ON article.id = article_mapping.article_id
                 AND COALESCE(article.disabled, 0) = 0
                JOIN billing_tax_mapping tax_mapping
                  ON tax_mapping.tax_class_id = article.tax_class_id
                  OR tax_mapping.tax_class_id IS NULL
                JOIN billing_tax_category tax_category
                  ON tax_category.id = tax_mapping.tax_category_id
                 AND tax_category.code = 'REGULAR'
                JOIN billing_tax tax ON tax.id = tax_mapping.tax_id
                CROSS JOIN params param
                WHERE article_mapping.product_id = p.product_id
                  AND (article_mapping.charge_template_id IS NULL
                       OR article_mapping.charge_template_id = ct.id)
                  AND tax_mapping.seller_country_id IS NULL
                  AND tax_mapping.buyer_country_id IS NULL
                  AND (tax_mapping.valid_from IS NULL OR tax_mapping.valid_from <= param.d)
                  AND (tax_mapping.valid_to IS NULL OR tax_mapping.valid_to > param.d)
                ORDER BY
                    CASE WHEN article_mapping.charge_template_id = ct.id THEN 0 ELSE 1 END,
                    tax_mapping.tax_class_id ASC NULLS LAST,
                    tax_mapping.priority DESC,
                    article_mapping.id
                LIMIT 1
            ) tx ON true
            ORDER BY p.sequence, ct.code, px.ppm_code, px.detail, px.prix_ht
            """;

        // Each row is one product × charge template × price line. The LEFT JOINs keep a product
        // that has no charge, price or tax, with nulls in those columns. The lateral join takes
        // one REGULAR tax, preferring a mapping for this charge, then a concrete tax class, then a
        // higher priority. For example, a prix_ht of 10 at a rate of 20 gives a prix_ttc of 10 ×
        // 1.2 = 12.00.
        List<Object[]> rows = entityManager.createNativeQuery(sql)
                .setParameter(OFFER_CODE, offerCode)
                .getResultList();

        // The mapper reads the 12 SELECT columns in order, and mandatory is already a boolean
        // because the SQL compares it with 0.
        return rows.stream().map(productMapper::toDto).toList();
    }

    // -- Produits d'une offre, construits à partir des entités du catalogue
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public List<OfferProductCatalogDto> listProductsFromCatalog(String offerCode) {
        // No query runs here. REQUIRED starts a transaction when the caller has none, and the
        // delegate runs inside it.
        return entityProductsService.list(offerCode);
    }
}
