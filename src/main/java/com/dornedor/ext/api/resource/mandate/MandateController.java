/*
 * Exposes GET /mandates/rum. It asks RumGenerationService for a RUM and returns it in a JSON
 * RumResponse.
 */
package com.dornedor.ext.api.resource.mandate;

import com.dornedor.ext.api.dto.mandate.RumResponse;
import com.dornedor.ext.api.service.mandate.RumGenerationService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

@Path("/mandates")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Produces(MediaType.APPLICATION_JSON)
@Tag(name = "Mandats")
public class MandateController {

    @Inject RumGenerationService service;

    @GET
    @Path("/rum")
    @Operation(summary = "Générer une RUM vérifiée, sans persistance ni réservation")
    public Response generateRum() {
        var rum = service.generate();
        // With Cache-Control set to no-store, no cache may store this response and hand the same
        // RUM to a later request.
        return Response.ok(new RumResponse().rum(rum))
                .header(HttpHeaders.CACHE_CONTROL, "no-store")
                .build();
    }
}
