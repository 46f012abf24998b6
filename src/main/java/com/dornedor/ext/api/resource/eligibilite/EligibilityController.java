/*
 * Serves two JSON GET endpoints under /eligibilite: a free-text address search, and a lookup of
 * the top geographic sites for structured address criteria. Each handler logs at debug level when
 * the request arrives and again when it completes. Between the two log calls it delegates to
 * EligibilityService and wraps the result in a 200 OK response. Calls also pass through the
 * WsRestApiInterceptor declared on the class.
 */
package com.dornedor.ext.api.resource.eligibilite;

import com.dornedor.ext.api.dto.eligibilite.common.EligibilityAccessSearchResponse;
import com.dornedor.ext.api.dto.eligibilite.common.GeographicSiteSearchCriteria;
import com.dornedor.ext.api.dto.eligibilite.geopf.GeographicAddressAutocompleteResult;
import com.dornedor.ext.api.service.eligibilite.EligibilityService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

import org.cyberix.api.base.logging.WsRestApiInterceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/eligibilite")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class EligibilityController {

    private static final Logger log = LoggerFactory.getLogger(EligibilityController.class);

    @Inject
    private EligibilityService eligibilityService;

    @GET
    @Path("/addresses/geopf")
    public Response searchAddresses(
            @QueryParam("q") @NotBlank @Size(max = 256) String query
    ) {
        // Only the length of the query is logged, never the address text itself.
        log.debug("___ GeoPF address search request received: queryLength={}", query.length());
        List<GeographicAddressAutocompleteResult> results = eligibilityService.searchAddresses(query);
        // The service result is expected to be non-null, because its size is read here for the log
        // line.
        log.debug("___ GeoPF address search request completed: resultCount={}", results.size());
        return Response.ok(results).build();
    }

    @GET
    @Path("/geographic-site/top")
    public Response listGeographicSitesTop(@Valid @BeanParam GeographicSiteSearchCriteria criteria) {
        log.debug(
                "___ Normalized eligibility access search request received: inseeCode={}, rivoliCode={}, streetNumber={}",
                criteria.getInseeCode(),
                criteria.getRivoliCode(),
                criteria.getStreetNr()
        );
        EligibilityAccessSearchResponse response = eligibilityService.listGeographicSitesTop(criteria);
        // The provider and the size of the accesses are read here, so both the response and its
        // accesses list are expected to be non-null.
        log.debug(
                "___ Normalized eligibility access search completed: provider={}, resultCount={}",
                response.getProvider(),
                response.getAccesses().size()
        );
        return Response.ok(response).build();
    }
}
