/*
 * Exposes GET /sepa/creation. It asks SepaService to build the SEPA mandate PDF for the given user
 * account. The reply is an empty 200, and the PDF itself is not returned.
 */
package com.dornedor.ext.api.resource.sepa;

import com.dornedor.ext.service.sepa.SepaService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

@Path("/sepa")
@RequestScoped
@Produces(MediaType.APPLICATION_JSON)
public class SepaController {

    @Inject private SepaService sepaService;

    @GET
    @Path("/creation")
    public Response reserverNumero(@QueryParam("userAccountCode") String userAccountCode) {
        // A missing userAccountCode reaches the service as null.
        sepaService.buildMandatSepaPdf(userAccountCode);
        // Success has no body. Failures surface only if the service throws.
        return Response.ok().build();
    }
}
