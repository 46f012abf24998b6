/*
 * Exposes three read-only JSON GET endpoints under /catalog, each handing its string parameters
 * straight to the injected CatalogService and returning the service's list unchanged. One endpoint
 * lists offers filtered by customer code, techno and reseau. The other two list one offer's
 * products, either directly or from the catalog, using the offer code from the path.
 */
package com.dornedor.ext.api.resource.catalog;

import com.dornedor.ext.api.dto.offer.OfferDto;
import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;
import com.dornedor.ext.api.dto.offer.OfferProductDto;
import com.dornedor.ext.api.service.offer.CatalogService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

/**
 * Resource for the catalog APIs
 */
@Path("/catalog")
@RequestScoped
@Produces({MediaType.APPLICATION_JSON})
public class CatalogResource {

    // Injected by the container; every endpoint delegates to it with no logic of its own.
    @Inject
    CatalogService service;

    @GET
    @Path("/offersList")
    public List<OfferDto> offersList(
            @QueryParam(value = "customerCode") @NotBlank @Size(max = 255) String customerCode,
            @QueryParam(value = "techno") @NotBlank @Size(max = 255) String techno,
            @QueryParam(value = "reseau") @NotBlank @Size(max = 255) String reseau
    ) {
        // Each parameter is declared non-blank and at most 255 characters by its constraints, and
        // it is passed on without trimming or defaulting.
        return service.list(customerCode, techno, reseau);
    }

    @GET
    @Path("/offers/{offerCode}/products")
    public List<OfferProductDto> products(@PathParam("offerCode") @NotBlank @Size(max = 255) String offerCode) {
        return service.listProducts(offerCode);
    }

    @GET
    @Path("/offers/{offerCode}/products/from-catalog")
    public List<OfferProductCatalogDto> productsFromCatalog(@PathParam("offerCode") @NotBlank @Size(max = 255) String offerCode) {
        return service.listProductsFromCatalog(offerCode);
    }

}
