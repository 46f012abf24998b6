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

/**
 * REST API for geographic eligibility queries.
 *
 * It exposes an address autocompletion backed by GeoPF and a normalized access search.
 */
@Path("/eligibilite")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class EligibilityController {
    private static final Logger log = LoggerFactory.getLogger(EligibilityController.class);

    @Inject
    private EligibilityService eligibilityService;

    /**
     * Autocompletes addresses through GeoPF.
     *
     * @param query free-text street query, for example "1 rue de Rivoli 75001 Paris"
     * @return autocomplete candidates
     */
    @GET
    @Path("/addresses/geopf")
    public Response searchAddresses(@QueryParam("q") @NotBlank @Size(max = 256) String query) {
        // @NotBlank and @Size(max = 256) are checked before this line, so query is non-null and
        // holds at least one non-whitespace character and at most 256 characters. Only its length
        // is logged, never the address text.
        log.debug("___ GeoPF address search request received: queryLength={}", query.length());
        List<GeographicAddressAutocompleteResult> results = eligibilityService.searchAddresses(query);
        // results must be non-null, because size() is called on it for logging before the response
        // is built.
        log.debug("___ GeoPF address search request completed: resultCount={}", results.size());
        return Response.ok(results).build();
    }

    /**
     * Lists normalized access candidates for a geographic site identified by INSEE and RIVOLI codes.
     *
     * @param criteria query-string bean containing the site search criteria
     * @return normalized access search response
     */
    @GET
    @Path("/geographic-site/top")
    public Response listGeographicSitesTop(@Valid @BeanParam GeographicSiteSearchCriteria criteria) {
        // @Valid applies the constraints declared on GeographicSiteSearchCriteria's query-string
        // fields before this line. Unlike the address search, the site codes and street number are
        // logged in full at debug level.
        log.debug("___ Normalized eligibility access search request received: inseeCode={}, rivoliCode={}, streetNumber={}",
                criteria.getInseeCode(), criteria.getRivoliCode(), criteria.getStreetNr());
        EligibilityAccessSearchResponse result = eligibilityService.listGeographicSitesTop(criteria);
        // The service must return a non-null result with a non-null accesses list, because both
        // are dereferenced here before the response is built.
        log.debug("___ Normalized eligibility access search completed: provider={}, resultCount={}",
                result.provider(), result.accesses().size());
        return Response.ok(result).build();
    }
}
