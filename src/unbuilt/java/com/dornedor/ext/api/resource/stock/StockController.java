/*
 * Offers a single GET endpoint under /stock that reserves a piece of equipment for a customer. The
 * reservation happens only when a stock record exists for the MAC address and its state matches
 * the name of EquipementStatus.DISPONIBLE, ignoring case. In every other case the endpoint answers
 * 400 with a JSON message and reserves nothing.
 */
package com.dornedor.ext.api.resource.stock;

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
@Produces({MediaType.APPLICATION_JSON})
public class StockController {
    @Inject
    private StockService stockService;

    @GET
    @Path("/reserverEquipement")
    public Response reserverEquipement(@NotBlank @QueryParam(value = "typeEquipement") String typeEquipement,
                                       @NotBlank @QueryParam(value = "mac") String mac,
                                       @NotBlank @QueryParam(value = "noClient") String noClient) {


        // The record is looked up by MAC address alone; typeEquipement is only passed on to the
        // reservation.
        EquipementStock equipementStock = stockService.lireEquipement(mac);
        // A missing record and any state other than DISPONIBLE both fall through to the 400
        // branch. An existing record is expected to have a non-null etat().
        if(equipementStock != null && equipementStock.etat().equalsIgnoreCase(EquipementStatus.DISPONIBLE.name())) {
            stockService.reserverEquipement(typeEquipement, mac, noClient);
            return Response.ok().build();
        } else return  Response.status(Response.Status.BAD_REQUEST)
                .entity(Map.of("message", "L’équipement ne peut pas être affecté.")).build();
    }
}
