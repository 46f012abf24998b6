/*
 * Lists the products of an offer as catalog DTOs, one per price row where prices exist. list loads
 * the offer, keeps each product once, batch-loads images and charge mappings, and has
 * CatalogProductPricesService load pricing data for the current time. It then asks that service
 * for each product's priced DTOs, falling back to a bare mapper entry when none come back. Output
 * follows component sequence order.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.cyberix.model.catalog.OfferTemplate;
import org.cyberix.model.catalog.ProductChargeTemplateMapping;
import org.cyberix.model.cpq.Product;
import org.cyberix.model.cpq.offer.OfferComponent;

@ApplicationScoped
class CatalogEntityProductsService {

    @Inject
    CatalogEntityProductsRepository repository;

    @Inject
    CatalogProductPricesService pricesService;

    @Inject
    CatalogEntityProductMapper mapper;

    List<OfferProductCatalogDto> list(String offerCode) {
        // An unknown offer code gives an empty list, not an error.
        OfferTemplate offer = repository.findOfferWithProducts(offerCode).orElse(null);
        if (offer == null) {
            return List.of();
        }
        List<SelectedProduct> products = selectProducts(offer);
        if (products.isEmpty()) {
            return List.of();
        }

        List<Long> productIds = products.stream().map(selected -> selected.product().getId()).toList();
        // Runs before any mapping so product medias are already initialised when images are read.
        repository.loadProductImages(productIds);
        List<ProductChargeTemplateMapping> mappings = repository.findProductCharges(productIds);
        // Pricing data is loaded once for all mappings at the current time and shared by every
        // product in the loop.
        CatalogProductPricesService.PricingData pricingData = pricesService.loadPricingData(mappings, new Date());
        // Grouping by product id gives each product only its own mappings; a product without
        // charges gets an empty list below.
        Map<Long, List<ProductChargeTemplateMapping>> mappingsByProduct = mappings.stream()
                .collect(Collectors.groupingBy(mapping -> mapping.getProduct().getId()));

        List<OfferProductCatalogDto> result = new ArrayList<>();
        for (SelectedProduct selected : products) {
            List<OfferProductCatalogDto> offerProducts = pricesService.list(
                    selected.product(),
                    selected.mandatory(),
                    mappingsByProduct.getOrDefault(selected.product().getId(), List.of()),
                    pricingData,
                    offerCode);
            // Either the priced rows or one unpriced product entry, so every selected product
            // appears at least once.
            result.addAll(offerProducts.isEmpty()
                    ? List.of(mapper.toProductDto(selected.product(), selected.mandatory()))
                    : offerProducts);
        }
        return result;
    }

    private List<SelectedProduct> selectProducts(OfferTemplate offer) {
        if (offer.getOfferComponents() == null) {
            return List.of();
        }
        Map<String, SelectedProduct> products = new LinkedHashMap<>();
        // Sorting by sequence, with null sequences last, before merging makes the first kept entry
        // the lowest-sequence component.
        offer.getOfferComponents().stream()
                .filter(component -> component.getProduct() != null)
                .sorted(Comparator.comparing(OfferComponent::getSequence, Comparator.nullsLast(Comparator.naturalOrder())))
                .forEach(component -> {
                    Product product = component.getProduct();
                    // The key is the product code, or the id as text when the code is null.
                    // Duplicates collapse into one entry that keeps the first product and is
                    // mandatory if any component is. Example: code A at sequence 1 optional and at
                    // 3 mandatory gives one mandatory A at position 1.
                    String key = product.getCode() == null ? String.valueOf(product.getId()) : product.getCode();
                    products.merge(key, new SelectedProduct(product, component.isMandatory()),
                            (first, next) -> new SelectedProduct(first.product(), first.mandatory() || next.mandatory()));
                });
        // LinkedHashMap keeps first-insert order, so the copy preserves sequence order.
        return List.copyOf(products.values());
    }

    private record SelectedProduct(Product product, boolean mandatory) {
    }
}
