/*
 * Serves a read-only JSON endpoint at /offers/price-comparison that returns the injected service's
 * list unchanged; the resource holds no state of its own.
 */
package com.dornedor.ext.api.resource.offer;

import com.dornedor.ext.api.dto.offer.OfferPriceComparisonDto;
import com.dornedor.ext.api.service.offer.OfferPriceComparisonService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/offers/price-comparison")
@RequestScoped
@Produces(MediaType.APPLICATION_JSON)
public class OfferPriceComparisonResource {

    @Inject
    OfferPriceComparisonService service;

    @GET
    public List<OfferPriceComparisonDto> list() {
        // An empty list from the service goes out as an empty JSON array with status 200.
        return service.list();
    }
}
