/*
 * Serves step 6 of the funnel, the payment method, under /payment-method/{accountCode}. GET loads
 * the current state of the step. PUT saves the chosen payment method. PUT on /check saves a cheque
 * payment instead. Each endpoint only hands work to PaymentMethodStepService. Bean Validation
 * checks the path parameter (not blank, at most 64 characters) and the @Valid request body. A
 * request that fails those checks is rejected before the service is called.
 */
package com.dornedor.ext.api.resource.payment;

import com.dornedor.ext.api.dto.payment.CheckPaymentMethodStepUpdateRequest;
import com.dornedor.ext.api.dto.payment.PaymentMethodStepUpdateRequest;
import com.dornedor.ext.api.service.payment.PaymentMethodStepService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

@Path("/payment-method")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Tag(name = "Tunnel - Moyen de paiement")
public class PaymentMethodStepController {

    @Inject PaymentMethodStepService service;

    @GET
    @Path("/{accountCode}")
    @Operation(summary = "Initialise l'étape 6 - Moyen de paiement")
    public Response get(@PathParam("accountCode")
                        @NotBlank @Size(max = 64) String accountCode) {
        // Whatever the service returns becomes the 200 JSON body unchanged.
        return Response.ok(service.getPaymentMethod(accountCode)).build();
    }

    @PUT
    @Path("/{accountCode}")
    @Operation(summary = "Enregistre l'étape 6 - Moyen de paiement")
    public Response update(@PathParam("accountCode")
                           @NotBlank @Size(max = 64) String accountCode,
                           @Valid PaymentMethodStepUpdateRequest request) {
        // This responds like the GET, with the service's result as the 200 body, so the client
        // gets the updated state of the step.
        return Response.ok(service.updatePaymentMethod(accountCode, request)).build();
    }

    @PUT
    @Path("/{accountCode}/check")
    @Operation(summary = "Enregistre l'étape 6 avec un paiement par chèque")
    public Response updateCheck(@PathParam("accountCode")
                                @NotBlank @Size(max = 64) String accountCode,
                                @Valid CheckPaymentMethodStepUpdateRequest request) {
        // The cheque variant uses its own request type. Nothing the service returns is sent back.
        service.updateCheckPaymentMethod(accountCode, request);
        // Responds 204 with no body.
        return Response.noContent().build();
    }
}
