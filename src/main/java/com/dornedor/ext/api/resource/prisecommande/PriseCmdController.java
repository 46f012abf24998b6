/*
 * Exposes GET /prise-commande/{operateur}/csv for the operators orange and altitude. It first
 * checks the operator name. PriseCmdDepositService then builds the CSV, archives it and deposits
 * it. The file comes back as a download, with its name in Content-Disposition and the transfer
 * outcome in a custom header. A PriseCmdDepositException becomes a 502 response with a JSON body.
 * Any other exception leaves the method unhandled.
 */
package com.dornedor.ext.api.resource.prisecommande;

import com.dornedor.ext.api.service.prisecommande.PriseCmdDepositException;
import com.dornedor.ext.api.service.prisecommande.PriseCmdDepositService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

@Path("/prise-commande")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Produces(PriseCmdController.CSV_MEDIA_TYPE)
@Tag(name = "Prise de commande")
public class PriseCmdController {

    static final String CSV_MEDIA_TYPE = "text/csv; charset=UTF-8";
    /**
     * A custom response header that carries the service's transfer message.
     */
    private static final String TRANSFER_MESSAGE = "X-SFTP-Message";
    private static final String CONTENT_DISPOSITION = "Content-Disposition";

    @Inject PriseCmdDepositService depositService;

    @GET
    @Path("/{operateur}/csv")
    @Operation(
            summary = "Generate and archive the CSV; transfer through SFTP only in PROD",
            responses = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "UTF-8 CSV file containing the header and one record",
                            content = @Content(mediaType = CSV_MEDIA_TYPE, schema = @Schema(type = "string", format = "binary"))
                    ),
                    @ApiResponse(responseCode = "400", description = "Missing account code or unsupported operator"),
                    @ApiResponse(responseCode = "404", description = "User account not found"),
                    @ApiResponse(responseCode = "409", description = "Different CSV already archived under this name"),
                    @ApiResponse(responseCode = "503", description = "Operator SFTP configuration missing or disabled"),
                    @ApiResponse(responseCode = "500", description = "Local archive failed; no SFTP deposit"),
                    @ApiResponse(responseCode = "502", description = "SFTP deposit failed; local archive retained")
            }
    )
    public Response downloadCsv(@PathParam("operateur") String operateur,
                                @QueryParam("userAccountCode") String userAccountCode) {
        // The match is exact and case-sensitive. For example, "Orange" or "ORANGE" gets a 400.
        if (!"orange".equals(operateur)
                && !"altitude".equals(operateur)) {
            // Thrown before the service runs, so no CSV is generated or archived for a rejected
            // operator.
            throw new BadRequestException("L'opérateur doit être orange ou altitude");
        }
        try {
            // If the query parameter is absent, userAccountCode arrives as null and is passed on
            // as it is.
            var file = depositService.generateAndDeposit(userAccountCode, operateur);
            // The file name goes between double quotes in the attachment disposition. The filename
            // parameter tells the client what name to save the file under.
            return Response.ok(file.content(), CSV_MEDIA_TYPE)
                    .header(CONTENT_DISPOSITION,
                            "attachment; filename=\"" + file.fileName() + "\"")
                    .header(TRANSFER_MESSAGE, file.transferMessage())
                    .build();
        } catch (PriseCmdDepositException exception) {
            // Only deposit failures turn into a response here.
            return depositFailure(exception);
        }
    }

    /**
     * Every deposit failure maps to 502 with no exception. The JSON type replaces the class-level
     * CSV type, and the body is the exception's result object.
     */
    private Response depositFailure(PriseCmdDepositException exception) {
        return Response.status(Response.Status.BAD_GATEWAY)
                .type(MediaType.APPLICATION_JSON)
                .entity(exception.getResult())
                .build();
    }
}
