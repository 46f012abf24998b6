package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.service.prisecommande.PriseCmdValidationException;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import java.util.List;

import org.cyberix.apiv2.models.ImmutableApiException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mappe l'echec bloquant {@link PriseCmdValidationException} (fichier CSV de
 * prise de commande non valide) vers HTTP 400 avec un corps JSON structure aux
 * conventions Cyberix/Opencell ({@link ImmutableApiException} : champ
 * {@code details} + liste {@code causes}).
 *
 * <p>Le header {@code validation-exception: true} signale un rejet de
 * validation metier et non un incident technique.</p>
 */
@Provider
public class PriseCmdValidationExceptionMapper implements ExceptionMapper<PriseCmdValidationException> {

    private static final Logger log = LoggerFactory.getLogger(PriseCmdValidationExceptionMapper.class);

    @Override
    public Response toResponse(PriseCmdValidationException exception) {
        String details = exception.getMessage();
        // \R matches any line break, so a multi-line validation message is logged on one line. The
        // message must be non-null here.
        log.error("___ Prise de commande CSV refus\u00e9e : {}", details.replaceAll("\\R", " "));

        ImmutableApiException body = ImmutableApiException.builder()
                .status(Response.Status.BAD_REQUEST)
                .details(details)
                .addAllCauses(List.of())
                .build();

        // The validation-exception header lets callers tell a business rejection from a technical
        // 400.
        return Response.status(Response.Status.BAD_REQUEST)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .header("validation-exception", "true")
                .entity(body)
                .build();
    }
}
