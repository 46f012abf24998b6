/*
 * Runs the batched catalog queries against the CyberixAdmin persistence unit and returns entities
 * or tax rows for the offer product listing. Callers feed it id lists collected from earlier
 * results, so calls form a chain: offer, then product charges, then price plans, versions, lines
 * and calendars. Each method checks for an empty id list first and then returns an empty result or
 * does nothing, so no query runs with an empty IN list. The load methods discard their results and
 * only help while the same persistence context still manages the entities they initialise.
 */
package com.dornedor.ext.api.service.offer;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.cyberix.model.catalog.CalendarPeriod;
import org.cyberix.model.catalog.OfferTemplate;
import org.cyberix.model.catalog.PricePlanMatrix;
import org.cyberix.model.catalog.PricePlanMatrixLine;
import org.cyberix.model.catalog.PricePlanMatrixVersion;
import org.cyberix.model.catalog.ProductChargeTemplateMapping;
import org.cyberix.model.cpq.Product;

@ApplicationScoped
class CatalogEntityProductsRepository {

    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager entityManager;

    Optional<OfferTemplate> findOfferWithProducts(String offerCode) {
        // getResultList with findFirst yields an empty Optional instead of throwing when no offer
        // has this code; DISTINCT keeps fetch joins from repeating the offer.
        return entityManager.createQuery(CatalogEntityProductsQuery.OFFER_WITH_PRODUCTS, OfferTemplate.class)
                .setParameter("offerCode", offerCode)
                .getResultList()
                .stream()
                .findFirst();
    }

    void loadProductImages(List<Long> productIds) {
        // Empty input skips the query, since an empty IN list produces invalid SQL on many
        // databases.
        if (productIds.isEmpty()) {
            return;
        }
        // The result is discarded; the call only initialises medias on products already managed in
        // this context.
        entityManager.createQuery(CatalogEntityProductsQuery.PRODUCT_IMAGES, Product.class)
                .setParameter("productIds", productIds)
                .getResultList();
    }

    List<ProductChargeTemplateMapping> findProductCharges(List<Long> productIds) {
        if (productIds.isEmpty()) {
            return List.of();
        }
        return entityManager.createQuery(CatalogEntityProductsQuery.PRODUCT_CHARGES, ProductChargeTemplateMapping.class)
                .setParameter("productIds", productIds)
                .getResultList();
    }

    List<PricePlanMatrix> findPricePlansWithVersions(List<Long> pricePlanIds) {
        if (pricePlanIds.isEmpty()) {
            return List.of();
        }
        return entityManager.createQuery(CatalogEntityProductsQuery.PRICE_PLAN_VERSIONS, PricePlanMatrix.class)
                .setParameter("matrixIds", pricePlanIds)
                .getResultList();
    }

    void loadVersionColumns(List<Long> versionIds) {
        if (versionIds.isEmpty()) {
            return;
        }
        // Side effect only: column definitions and attributes become initialised on the managed
        // versions.
        entityManager.createQuery(CatalogEntityProductsQuery.VERSION_COLUMNS, PricePlanMatrixVersion.class)
                .setParameter("versionIds", versionIds)
                .getResultList();
    }

    List<PricePlanMatrixLine> findPriceLines(List<Long> versionIds) {
        if (versionIds.isEmpty()) {
            return List.of();
        }
        return entityManager.createQuery(CatalogEntityProductsQuery.PRICE_LINES, PricePlanMatrixLine.class)
                .setParameter("versionIds", versionIds)
                .getResultList();
    }

    List<CalendarPeriod> findCalendarPeriods(List<Long> calendarIds) {
        if (calendarIds.isEmpty()) {
            return List.of();
        }
        return entityManager.createQuery(CatalogEntityProductsQuery.CALENDAR_PERIODS, CalendarPeriod.class)
                .setParameter("calendarIds", calendarIds)
                .getResultList();
    }

    List<TaxCandidate> findProductTaxes(List<Long> productIds, Date at) {
        if (productIds.isEmpty()) {
            return List.of();
        }
        // Columns are read by position in select order; priority goes through Number so any
        // numeric column type becomes an int.
        return entityManager.createQuery(CatalogEntityProductsQuery.PRODUCT_TAXES, Object[].class)
                .setParameter("productIds", productIds)
                .setParameter("at", at)
                .getResultList()
                .stream()
                .map(row -> new TaxCandidate(
                        (Long) row[0],
                        (Long) row[1],
                        (Long) row[2],
                        ((Number) row[3]).intValue(),
                        (Long) row[4],
                        (BigDecimal) row[5]))
                .toList();
    }

    /**
     * One candidate per matching tax mapping; chargeId and taxClassId are null when the article
     * mapping has no charge or the tax mapping has no charge tax class.
     */
    record TaxCandidate(Long productId, Long chargeId, Long taxClassId, int priority, Long articleMappingId, BigDecimal percentage) {
    }
}
