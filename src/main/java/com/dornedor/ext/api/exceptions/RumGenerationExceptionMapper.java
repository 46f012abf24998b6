/*
 * Maps a RumGenerationException to a JSON body holding "code" and "details". The code is "RUM_"
 * plus the reason name, and the details are the exception message. A CONFIGURATION reason returns
 * 500, and every other reason returns 503.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.service.mandate.RumGenerationException;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class RumGenerationExceptionMapper implements ExceptionMapper<RumGenerationException> {

    private static final Logger LOG = LoggerFactory.getLogger(RumGenerationExceptionMapper.class);

    @Override
    public Response toResponse(RumGenerationException exception) {
        // With no cause, the exception is a refusal and is logged as a warning with only its
        // message. With a cause, it is a technical failure and is logged at error with the stack
        // trace.
        if (exception.getCause() == null) {
            LOG.warn("___ Génération RUM refusée : {}", exception.getMessage());
        } else {
            LOG.error("___ Échec technique de génération RUM", exception);
        }
        Response.Status status = exception.getReason() == RumGenerationException.Reason.CONFIGURATION
                ? Response.Status.INTERNAL_SERVER_ERROR
                : Response.Status.SERVICE_UNAVAILABLE;
        // For example, reason CONFIGURATION gives status 500 with code RUM_CONFIGURATION. Map.of
        // rejects null values, so a null message makes building the body throw.
        return Response.status(status)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(Map.of(
                        "code", "RUM_" + exception.getReason().name(),
                        "details", exception.getMessage()))
                .build();
    }
}
