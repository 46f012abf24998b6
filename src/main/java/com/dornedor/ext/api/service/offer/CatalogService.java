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
 * Both SQL methods use SUPPORTS: they join the caller's transaction if there is one and otherwise
 * run without one.
 */
@Stateless
public class CatalogService {

    /**
     * These are the placeholder names used in the native queries; renaming one without the SQL
     * breaks binding.
     */
    public static final String TECHNO = "techno";
    public static final String RESEAU = "reseau";
    public static final String OFFER_CODE = "offerCode";
    public static final String CUSTOMER_CODE = "customerCode";

    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager entityManager;

    @Inject
    CatalogOfferMapper offerMapper;

    @Inject
    CatalogProductMapper productMapper;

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
        String sql = """
            WITH eligible_offers AS (
                SELECT
                    ot.id AS offer_id,
                    ot.code AS offer_code,
                    ot.name AS offer_name,
                    ot.long_description,
                    ot.cf_values #>> '{CF_OF_V_SOUS_TITRE,0,string}' AS line_description,
                    ot.image_path,
                    ot.cf_values
                FROM cat_offer_template ot
                JOIN crm_customer customer ON customer.code = :customerCode
                WHERE EXISTS (
                    SELECT 1
                    FROM cat_product_offer_tmpl_cat category_link
                    JOIN cat_offer_template_category category
                      ON category.id = category_link.offer_template_cat_id
                    WHERE category_link.product_id = ot.id
                      AND category.code = CASE
                          WHEN COALESCE(customer.company, 0) <> 0 THEN 'PRO'
                          ELSE 'PARTICULIER'
                      END
                )
                  AND EXISTS (
                      SELECT 1
                      FROM cpq_offer_template_tags techno_link
                      JOIN cpq_tag techno_tag ON techno_tag.id = techno_link.tag_id
                      JOIN cpq_tag_type techno_type ON techno_type.id = techno_tag.tag_type_id
                      WHERE techno_link.offer_template_id = ot.id
                        AND techno_type.code = 'TECHNO'
                        AND (
                            UPPER(techno_tag.code) = UPPER(:techno)
                            OR UPPER(techno_tag.name) = UPPER(:techno)
                        )
                  )
                  AND EXISTS (
                      SELECT 1
                      FROM cpq_offer_template_tags network_link
                      JOIN cpq_tag network_tag ON network_tag.id = network_link.tag_id
                      JOIN cpq_tag_type network_type ON network_type.id = network_tag.tag_type_id
                      WHERE network_link.offer_template_id = ot.id
                        AND network_type.code = 'RESEAU'
                        AND (
                            UPPER(network_tag.code) = UPPER(:reseau)
                            OR UPPER(network_tag.name) = UPPER(:reseau)
                        )
                  )
            ), service_price_lines AS (
                SELECT
                    offer.offer_id,
                    ppml.id AS price_line_id,
                    ppml.value,
                    ppml.value * (1 + applicable_tax.tax_percentage / 100) AS value_with_tax,
                    applicable_tax.tax_percentage,
                    ppml.priority,
                    EXISTS (
                        SELECT 1
                        FROM cpq_product_version_tags base_product_tag
                        JOIN cpq_tag base_tag ON base_tag.id = base_product_tag.tag_id
                        WHERE base_product_tag.product_version_id = product.product_version_id
                          AND base_tag.code = 'SERVICE_DE_BASE'
                    ) AS base_service
                FROM eligible_offers offer
                JOIN cpq_offer_component component
                  ON component.offer_template_id = offer.offer_id
                 AND COALESCE(component.mandatory, 0) <> 0
                JOIN cpq_product product ON product.id = component.product_id
                JOIN cpq_product_version_tags product_tag
                  ON product_tag.product_version_id = product.product_version_id
                JOIN cpq_tag service_tag
                  ON service_tag.id = product_tag.tag_id
                 AND service_tag.code = 'SERVICE'
                JOIN cpq_product_charge_template_mapping product_charge
                  ON product_charge.product_id = product.id
                JOIN cat_charge_template charge
                  ON charge.id = product_charge.charge_template_id
                 AND charge.charge_type = 'R'
                JOIN LATERAL (
                    SELECT candidate_line.*
                    FROM cat_price_plan_charge price_plan_charge
                    JOIN cat_price_plan_matrix price_plan
                      ON price_plan.id = price_plan_charge.price_plan_id
                     AND COALESCE(price_plan.disabled, 0) = 0
                    JOIN cpq_price_plan_version price_version
                      ON price_version.ppm_id = price_plan.id
                     AND price_version.status = 'PUBLISHED'
                     AND (price_version.valid_from IS NULL OR price_version.valid_from <= CURRENT_TIMESTAMP)
                     AND (price_version.valid_to IS NULL OR price_version.valid_to > CURRENT_TIMESTAMP)
                    JOIN cpq_price_plan_matrix_line candidate_line
                      ON candidate_line.ppm_version_id = price_version.id
                    JOIN cpq_price_plan_matrix_value candidate_value
                      ON candidate_value.ppml_id = candidate_line.id
                    JOIN cpq_price_plan_matrix_column column_definition
                      ON column_definition.id = candidate_value.ppm_column_id
                     AND column_definition.code = 'OFFER_CODE'
                    WHERE price_plan_charge.charge_id = charge.id
                      AND (
                          candidate_value.string_value = offer.offer_code
                          OR COALESCE(candidate_value.string_value, '') = ''
                      )
                    ORDER BY
                        CASE
                            WHEN candidate_value.string_value = offer.offer_code THEN 0
                            ELSE 1
                        END,
                        price_version.valid_from DESC NULLS LAST,
                        candidate_line.priority,
                        candidate_line.id
                    LIMIT 1
                ) ppml ON TRUE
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
                    WHERE article_mapping.product_id = product.id
                      AND (
                          article_mapping.charge_template_id IS NULL
                          OR article_mapping.charge_template_id = charge.id
                      )
                      AND tax_mapping.seller_country_id IS NULL
                      AND tax_mapping.buyer_country_id IS NULL
                      AND (
                          tax_mapping.valid_from IS NULL
                          OR tax_mapping.valid_from <= CURRENT_TIMESTAMP
                      )
                      AND (
                          tax_mapping.valid_to IS NULL
                          OR tax_mapping.valid_to > CURRENT_TIMESTAMP
                      )
                    ORDER BY
                        CASE
                            WHEN article_mapping.charge_template_id = charge.id THEN 0
                            ELSE 1
                        END,
                        tax_mapping.tax_class_id ASC NULLS LAST,
                        tax_mapping.priority DESC,
                        article_mapping.id
                    LIMIT 1
                ) applicable_tax ON TRUE
            ), offer_prices AS (
                SELECT
                    offer_id,
                    SUM(value) AS price_without_tax,
                    CASE
                        WHEN COUNT(*) = COUNT(value_with_tax) THEN SUM(value_with_tax)
                    END AS price_with_tax
                FROM service_price_lines
                GROUP BY offer_id
            ), base_price_lines AS (
                SELECT DISTINCT ON (offer_id)
                    offer_id,
                    tax_percentage,
                    priority
                FROM service_price_lines
                WHERE base_service
                ORDER BY offer_id, priority, price_line_id
            ), welcome_discounts AS (
                SELECT
                    offer_discount.offer_tmpl_id AS offer_id,
                    SUM(discount_item.discount_value) AS discount_without_tax,
                    MAX(
                        CASE discount_plan.duration_unit
                            WHEN 'MONTH' THEN discount_plan.default_duration
                            WHEN 'YEAR' THEN discount_plan.default_duration * 12
                        END
                    ) AS duration_in_months
                FROM cat_offer_tmpl_discount_plan offer_discount
                JOIN cat_discount_plan discount_plan
                  ON discount_plan.id = offer_discount.discount_plan_id
                 AND discount_plan.code LIKE 'DP\\_BIENVENUE\\_%' ESCAPE '\\'
                 AND COALESCE(discount_plan.disabled, 0) = 0
                JOIN cat_discount_plan_item discount_item
                  ON discount_item.discount_plan_id = discount_plan.id
                 AND discount_item.discount_plan_item_type = 'FIXED'
                 AND COALESCE(discount_item.disabled, 0) = 0
                GROUP BY offer_discount.offer_tmpl_id
            )
            SELECT
                offer.offer_id,
                offer.offer_code,
                offer.offer_name,
                offer.long_description,
                offer.line_description,
                prices.price_without_tax,
                prices.price_with_tax,
                CASE
                    WHEN welcome_discount.discount_without_tax IS NOT NULL
                    THEN prices.price_without_tax - welcome_discount.discount_without_tax
                END AS welcome_price_without_tax,
                CASE
                    WHEN welcome_discount.discount_without_tax IS NOT NULL
                     AND prices.price_with_tax IS NOT NULL
                     AND base_price.tax_percentage IS NOT NULL
                    THEN prices.price_with_tax
                         - welcome_discount.discount_without_tax * (1 + base_price.tax_percentage / 100)
                END AS welcome_price_with_tax,
                base_price.priority,
                offer.image_path,
                offer.cf_values,
                (
                    SELECT MIN(media.media_path)
                    FROM cpq_offer_template_media offer_media
                    JOIN cpq_media media ON media.id = offer_media.media_id
                    WHERE offer_media.offer_template_id = offer.offer_id
                ) AS media_path,
                (
                    SELECT STRING_AGG(DISTINCT product_line.code, ',' ORDER BY product_line.code)
                    FROM cpq_offer_component service_component
                    JOIN cpq_product service_product
                      ON service_product.id = service_component.product_id
                    JOIN cpq_product_line product_line
                      ON product_line.id = service_product.product_line_id
                    JOIN cpq_product_version_tags service_product_tag
                      ON service_product_tag.product_version_id = service_product.product_version_id
                    JOIN cpq_tag service_product_type
                      ON service_product_type.id = service_product_tag.tag_id
                     AND service_product_type.code = 'SERVICE'
                    WHERE service_component.offer_template_id = offer.offer_id
                      AND COALESCE(service_component.mandatory, 0) <> 0
                      AND EXISTS (
                          SELECT 1
                          FROM cpq_product_charge_template_mapping service_charge_mapping
                          JOIN cat_charge_template service_charge
                            ON service_charge.id = service_charge_mapping.charge_template_id
                           AND service_charge.charge_type = 'R'
                          WHERE service_charge_mapping.product_id = service_product.id
                      )
                ) AS product_line_codes,
                welcome_discount.duration_in_months AS bienvenue_discount_duration_in_months
            FROM eligible_offers offer
            JOIN offer_prices prices ON prices.offer_id = offer.offer_id
            LEFT JOIN base_price_lines base_price ON base_price.offer_id = offer.offer_id
            LEFT JOIN welcome_discounts welcome_discount ON welcome_discount.offer_id = offer.offer_id
            ORDER BY offer.offer_name
            """;

        // Parameter names must match the placeholders in the SQL. :techno and :reseau each appear
        // twice but are bound once.
        List<Object[]> rows = entityManager.createNativeQuery(sql)
                .setParameter(CUSTOMER_CODE, customerCode).setParameter(TECHNO, techno)
                .setParameter(RESEAU, reseau)
                .getResultList();

        // Each row is an Object[] in SELECT column order, so adding, removing or reordering a
        // column has to be matched in offerMapper. Rows arrive sorted by offer name.
        return rows.stream().map(offerMapper::toDto).toList();
    }

    // --------------------------------------------------------------------------
    // API 2 : Produits / prix d'une offre
    // --------------------------------------------------------------------------

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public List<OfferProductDto> listProducts(String offerCode) {

        // params casts the offer code to varchar so the bind has a type even when null. It also
        // fixes one reference time that every validity check uses.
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

        // offerCode is bound once here and read everywhere else through params.
        List<Object[]> rows = entityManager.createNativeQuery(sql)
                .setParameter(OFFER_CODE, offerCode)
                .getResultList();

        // productMapper relies on the same positional contract. Rows follow component sequence,
        // then charge code, plan code, detail and price.
        return rows.stream().map(productMapper::toDto).toList();
    }

    // -- Produits d'une offre, construits à partir des entités du catalogue
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public List<OfferProductCatalogDto> listProductsFromCatalog(String offerCode) {
        // REQUIRED starts a transaction when the caller has none, unlike the two SQL methods
        // above.
        return entityProductsService.list(offerCode);
    }
}
