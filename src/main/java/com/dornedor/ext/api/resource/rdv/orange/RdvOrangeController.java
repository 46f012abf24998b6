/*
 * Exposes the Orange appointment (RDV) operations as REST endpoints under /orange/rdv, one method
 * per service operation. Each endpoint delegates to RdvOrangeService with the request DTO. Modify
 * and cancel answer 204 No Content; every other endpoint wraps the service's result in a 200
 * response. All POST methods declare RdvOrangeBusinessException and let it propagate, and nothing
 * in this class turns it into the 422 RdvOrangeErrorResponse the annotations document. Requests
 * and responses may be JSON or XML.
 */
package com.dornedor.ext.api.resource.rdv.orange;

import com.dornedor.ext.api.dto.rdvOrange.AjouterInterventionSurRDVEnCoursInDto;
import com.dornedor.ext.api.dto.rdvOrange.AnnulerRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ConsulterRDVInDto;
import com.dornedor.ext.api.dto.rdvOrange.ModifierRDVv2InDto;
import com.dornedor.ext.api.dto.rdvOrange.RdvOrangeErrorResponse;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoInDto;
import com.dornedor.ext.api.dto.rdvOrange.RechercherPlagesRDVDispoPourModifInDto;
import com.dornedor.ext.api.dto.rdvOrange.ReserverRDVv2InDto;
import com.dornedor.ext.api.exceptions.ExternalApiError;
import com.dornedor.ext.api.service.rdv.orange.RdvOrangeBusinessException;
import com.dornedor.ext.api.service.rdv.orange.RdvOrangeService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.parameters.RequestBody;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

@Path("/orange/rdv")
@RequestScoped
@Interceptors({ WsRestApiInterceptor.class })
@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Tag(name = "RDV Orange")
public class RdvOrangeController {

    // Package-private field injection; the container fills it for each request-scoped instance
    // before a method runs.
    @Inject
    RdvOrangeService rdvOrangeService;

    // GET /about is the only endpoint that takes no body and declares no
    // RdvOrangeBusinessException, so it documents only 200 and 502.
    @GET
    @Path("/about")
    @Operation(summary = "Get Orange RDV SOAP service metadata", responses = {
            @ApiResponse(responseCode = "200", description = "Service metadata"),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response about() {
        // The metadata object from the service is sent as the entity with no transformation.
        return Response.ok(rdvOrangeService.about()).build();
    }

    @POST
    @Path("/modifier-rdv-v2")
    @Operation(summary = "Modify an Orange RDV", responses = {
            @ApiResponse(responseCode = "204", description = "RDV modified"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response modifierRdvV2(@RequestBody ModifierRDVv2InDto request) throws RdvOrangeBusinessException {
        // The swagger RequestBody annotation only feeds the OpenAPI document; JAX-RS binds the
        // body to this parameter because it carries no JAX-RS annotation. The call runs first, so
        // an exception from it means the 204 below is never built.
        rdvOrangeService.modifierRdvV2(request);
        // Any value the service might return is not forwarded; success is signalled by the empty
        // 204 alone.
        return Response.noContent().build();
    }

    @POST
    @Path("/ajouter-intervention-sur-rdv-en-cours")
    @Operation(summary = "Add an intervention to an ongoing Orange RDV", responses = {
            @ApiResponse(responseCode = "200", description = "Intervention added"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response ajouterInterventionSurRdvEnCours(@RequestBody AjouterInterventionSurRDVEnCoursInDto request)
            throws RdvOrangeBusinessException {
        // Unlike modify and cancel, this operation returns the service's result as a 200 body,
        // matching the 200 documented above.
        return Response.ok(rdvOrangeService.ajouterInterventionSurRdvEnCours(request)).build();
    }

    @POST
    @Path("/annuler-rdv")
    @Operation(summary = "Cancel an Orange RDV", responses = {
            @ApiResponse(responseCode = "204", description = "RDV canceled"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response annulerRdv(@RequestBody AnnulerRDVInDto request) throws RdvOrangeBusinessException {
        // Cancellation follows the same order as modification: the service call must finish
        // without throwing before the 204 is built.
        rdvOrangeService.annulerRdv(request);
        return Response.noContent().build();
    }

    // Although it only reads an RDV, this is a POST, so the ConsulterRDVInDto travels as a request
    // body.
    @POST
    @Path("/consulter-rdv-v3")
    @Operation(summary = "Get an Orange RDV v3", responses = {
            @ApiResponse(responseCode = "200", description = "Orange RDV response"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response consulterRdvV3(@RequestBody ConsulterRDVInDto request) throws RdvOrangeBusinessException {
        // v3 and v4 accept the same ConsulterRDVInDto; the version only selects which service
        // method runs, and the response shape follows that method.
        return Response.ok(rdvOrangeService.consulterRdvV3(request)).build();
    }

    @POST
    @Path("/consulter-rdv-v4")
    @Operation(summary = "Get an Orange RDV v4", responses = {
            @ApiResponse(responseCode = "200", description = "Orange RDV response"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response consulterRdvV4(@RequestBody ConsulterRDVInDto request) throws RdvOrangeBusinessException {
        // Changes to ConsulterRDVInDto affect both the v3 and v4 endpoints, since both bind it.
        return Response.ok(rdvOrangeService.consulterRdvV4(request)).build();
    }

    @POST
    @Path("/reserver-rdv-v2")
    @Operation(summary = "Reserve an Orange RDV", responses = {
            @ApiResponse(responseCode = "200", description = "Orange RDV reservation response"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response reserverRdvV2(@RequestBody ReserverRDVv2InDto request) throws RdvOrangeBusinessException {
        // When the service throws RdvOrangeBusinessException, no 200 is built and the exception
        // propagates out of this method.
        return Response.ok(rdvOrangeService.reserverRdvV2(request)).build();
    }

    // Like the consult endpoints, the slot searches use POST, so the criteria DTO is sent as the
    // body rather than as query parameters.
    @POST
    @Path("/rechercher-plages-disponibles-v2")
    @Operation(summary = "Search Orange RDV available slots v2", responses = {
            @ApiResponse(responseCode = "200", description = "Orange RDV slots response"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response rechercherPlagesDisponiblesV2(@RequestBody RechercherPlagesRDVDispoInDto request)
            throws RdvOrangeBusinessException {
        // The v2 and v4 slot searches share RechercherPlagesRDVDispoInDto and differ only in the
        // service method they call.
        return Response.ok(rdvOrangeService.rechercherPlagesDisponiblesV2(request)).build();
    }

    @POST
    @Path("/rechercher-plages-disponibles-v4")
    @Operation(summary = "Search Orange RDV available slots v4", responses = {
            @ApiResponse(responseCode = "200", description = "Orange RDV slots response"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response rechercherPlagesDisponiblesV4(@RequestBody RechercherPlagesRDVDispoInDto request)
            throws RdvOrangeBusinessException {
        // As with v2, the result goes out unchanged as the 200 entity.
        return Response.ok(rdvOrangeService.rechercherPlagesDisponiblesV4(request)).build();
    }

    @POST
    @Path("/rechercher-plages-disponibles-pour-modification-v2")
    @Operation(summary = "Search Orange RDV slots for modification", responses = {
            @ApiResponse(responseCode = "200", description = "Orange RDV slots response"),
            @ApiResponse(responseCode = "422", description = "Orange RDV business error", content = @Content(schema = @Schema(implementation = RdvOrangeErrorResponse.class))),
            @ApiResponse(responseCode = "502", description = "Orange RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
    })
    public Response rechercherPlagesDisponiblesPourModificationV2(
            @RequestBody RechercherPlagesRDVDispoPourModifInDto request) throws RdvOrangeBusinessException {
        // The modification search binds its own RechercherPlagesRDVDispoPourModifInDto, separate
        // from the plain slot-search input used by v2 and v4.
        return Response.ok(rdvOrangeService.rechercherPlagesDisponiblesPourModificationV2(request)).build();
    }
}
