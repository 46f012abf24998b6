/*
 * Fronts the Altitude appointment (RDV) service with two POST endpoints under /altitude/rdv, one
 * searching free slots and one booking a slot. Each method passes its request DTO straight to
 * RdvAltitudeService and returns that service's response object unchanged, so all mapping to and
 * from the remote call stays in the service. The class is request-scoped and its calls go through
 * WsRestApiInterceptor. Bodies may be JSON or XML, and content negotiation picks the response
 * format from the same two types.
 */
package com.dornedor.ext.api.resource.rdv.altitude;

import com.pridario.gestionrdv.v1r3.RechercheCreneauxLibresReponse;
import com.pridario.gestionrdv.v1r3.ReservationCreneauReponse;
import com.dornedor.ext.api.dto.rdvAltitude.RechercheCreneauxLibresRequestDto;
import com.dornedor.ext.api.dto.rdvAltitude.ReservationCreneauRequestDto;
import com.dornedor.ext.api.exceptions.ExternalApiError;
import com.dornedor.ext.api.service.rdv.altitude.RdvAltitudeService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

@Path("/altitude/rdv")
@RequestScoped
@Interceptors({ WsRestApiInterceptor.class })
@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Tag(name = "RDV Altitude")
public class RdvAltitudeController {

	// Private field injection: the container sets this before any request method runs.
	@Inject
	private RdvAltitudeService rdvAltitudeService;

	// The 502 and 503 ExternalApiError responses are only documented here; this method catches
	// nothing, so anything the service throws leaves it untouched.
	@POST
	@Path("/rechercher-creneaux-libres")
	@Operation(summary = "Search Altitude RDV available slots", responses = {
			@ApiResponse(responseCode = "200", description = "Altitude available slots", content = @Content(schema = @Schema(implementation = RechercheCreneauxLibresReponse.class))),
			@ApiResponse(responseCode = "502", description = "Altitude RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class))),
			@ApiResponse(responseCode = "503", description = "Altitude RDV service unavailable", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
	})
	public RechercheCreneauxLibresReponse rechercheCreneauxLibres(RechercheCreneauxLibresRequestDto request) {
		return rdvAltitudeService.rechercheCreneauxLibres(request);
	}

	@POST
	@Path("/reserver-creneau")
	@Operation(summary = "Reserve an Altitude RDV slot", responses = {
			@ApiResponse(responseCode = "200", description = "Altitude slot reservation result", content = @Content(schema = @Schema(implementation = ReservationCreneauReponse.class))),
			@ApiResponse(responseCode = "502", description = "Altitude RDV call failed", content = @Content(schema = @Schema(implementation = ExternalApiError.class))),
			@ApiResponse(responseCode = "503", description = "Altitude RDV service unavailable", content = @Content(schema = @Schema(implementation = ExternalApiError.class)))
	})
	public ReservationCreneauReponse reservationCreneau(ReservationCreneauRequestDto request) {
		// Search and booking are independent calls and this request-scoped class keeps nothing
		// between them, so the client must carry any slot identifiers from the search result into
		// the booking request.
		return rdvAltitudeService.reservationCreneau(request);
	}
}
