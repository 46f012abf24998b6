/*
 * Accepts JSON invoice notification requests on POST /dolist/invoice-notifications and lets Bean
 * Validation check the body through @Valid. It passes the body to the injected service and returns
 * that service's result as a 201 Created response. The class is request scoped, and every call
 * passes through WsRestApiInterceptor. The 400 and 502 entries in the OpenAPI annotation only
 * document other outcomes; the method itself builds no status but 201.
 */
package com.dornedor.ext.api.resource.dolist;

import com.dornedor.ext.api.dto.dolist.DolistInvoiceNotificationRequest;
import com.dornedor.ext.api.dto.dolist.DolistInvoiceNotificationResponse;
import com.dornedor.ext.api.exceptions.ExternalApiError;
import com.dornedor.ext.api.service.dolist.DoListService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

/**
 * Expose DoList business operations through the Opencell extension API.
 */
@Path("/dolist")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
@Tag(name = "DoList")
public class DoListController {

	// This service is the controller's sole collaborator and only state, and every request is
	// handed to it unchanged.
	@Inject
	DoListService doListService;

	/**
	 * Send an invoice notification through DoList.
	 *
	 * @param request Validated invoice notification request
	 * @return JSON response containing the notification outcome
	 */
	@POST
	@Path("/invoice-notifications")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(summary = "Send an invoice notification",
			responses = {
					@ApiResponse(responseCode = "201", description = "Notification sent",
							content = @Content(schema = @Schema(implementation = DolistInvoiceNotificationResponse.class))),
					@ApiResponse(responseCode = "400", description = "Invalid notification request"),
					@ApiResponse(responseCode = "502", description = "DoList call failed",
							content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
			})
	public Response sendInvoiceNotification(@Valid DolistInvoiceNotificationRequest request) {
		// This runs only after @Valid has accepted the request, so the service receives a body
		// that already passed its constraints.
		DolistInvoiceNotificationResponse response = doListService.sendInvoiceNotification(request);
		// Answers with Created and the service response as entity, and sets no Location header.
		return Response.status(Response.Status.CREATED).entity(response).build();
	}
}
