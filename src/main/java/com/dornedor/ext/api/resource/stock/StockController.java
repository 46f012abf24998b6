/*
 * Exposes three JSON GET endpoints under /stock that check whether a piece of equipment can be
 * assigned, reserve equipment for a client, and reserve a phone number, each delegating the work
 * to StockService. Results come back as HTTP responses: an empty 200 or a 400 with a message for
 * the check, the reservation mapped to a DTO, and the reserved number wrapped in a one-entry map.
 */
package com.dornedor.ext.api.resource.stock;

import com.dornedor.ext.api.dto.stock.EquipementReservationDto;
import com.dornedor.ext.api.mapper.stock.EquipementReservationMapper;
import com.dornedor.ext.service.catalog.Gamme;
import com.dornedor.ext.service.imports.EquipementStatus;
import com.dornedor.ext.service.stock.EquipementStock;
import com.dornedor.ext.service.stock.StockService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.validation.constraints.NotBlank;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Map;

@Path("/stock")
@RequestScoped
@Produces(MediaType.APPLICATION_JSON)
public class StockController {

	@Inject
	private StockService stockService;

	@Inject
	private EquipementReservationMapper equipementReservationMapper;

	/**
	 * Vérifie si un équipement est disponible
	 * 
	 * @param identifiant
	 * @return réponse HTTP
	 */
	@GET
	@Path("/verifierEquipement")
	public Response verifMac(@QueryParam("identifiant") @NotBlank String identifiant) {
		EquipementStock equipementStock = stockService.lireEquipement(identifiant);
		// Refuses when the lookup finds nothing or when the state differs from the DISPONIBLE
		// constant name, compared case-insensitively, so "disponible" also passes; the 400 carries
		// a single "message" entry.
		if (equipementStock == null || !equipementStock.etat().equalsIgnoreCase(EquipementStatus.DISPONIBLE.name())) {
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(Map.of("message", "L’équipement ne peut pas être affecté.")).build();
		}
		return Response.ok().build();
	}

	/**
	 * Réserve un équipement pour un client
	 * 
	 * @param codeProduit
	 * @param identifiant
	 * @param noClient
	 * @return réponse HTTP
	 */
	@GET
	@Path("/reserverEquipement")
	public Response reserverEquipement(@QueryParam("codeProduit") @NotBlank String codeProduit,
			@QueryParam("identifiant") String identifiant, @QueryParam("noClient") @NotBlank String noClient) {
		// identifiant has no @NotBlank, so it may be null here; the same value is passed both to
		// the service and to the mapper that builds the response.
		EquipementStock equipement = stockService.reserverEquipement(codeProduit, identifiant, noClient);
		EquipementReservationDto response = equipementReservationMapper.toDto(equipement, identifiant);
		return Response.ok(response).build();
	}

	/**
	 * Réserve un numéro de téléphone
	 * 
	 * @param gamme
	 * @param noClient
	 * @return réponse HTTP
	 */
	@GET
	@Path("/reserverNumero")
	public Response reserverNumero(@QueryParam("gamme") String gamme, @QueryParam("noClient") @NotBlank String noClient) {
		// The service takes noClient first, the reverse of the query order; Gamme.valueOf needs
		// the exact constant name and throws when the text does not match or the parameter is
		// absent.
		String numero = stockService.reserverNumTel(noClient, Gamme.valueOf(gamme));
		
		return Response.ok().entity(
		        Map.of("numéro", numero)
		).build();
	}
}
