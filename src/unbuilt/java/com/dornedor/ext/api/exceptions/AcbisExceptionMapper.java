/*
 * Converts an AcbisException into an HTTP response whose body is an ErreurAppelAcbisDto carrying a
 * title naming the connector type, a message and the correlation id. A BusinessException cause
 * gives 400 with the exception's message. Any other cause gives 500 with a generic message, and
 * the full exception is logged.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.dto.acbis.in.ErreurAppelAcbisDto;
import com.dornedor.ext.logging.CorrelationContext;

import jakarta.ejb.Stateless;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;

import org.cyberix.admin.exception.BusinessException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
public class AcbisExceptionMapper implements ExceptionMapper<AcbisException> {

    private static final Logger log = LoggerFactory.getLogger(AcbisExceptionMapper.class);


    @Override
    public Response toResponse(AcbisException e) {
        String uuid = CorrelationContext.currentIdOrGenerate();
        String titre = "Erreur appel " + e.getAcbisInDto().typeConnecteur().name();
        if (e.getCause() instanceof BusinessException) {
            // The exception was built from its cause, so getMessage here is the cause's toString
            // and includes the BusinessException class name before its text.
            ErreurAppelAcbisDto retour = messageIdentifie(titre, e.getMessage(), uuid);
            log.warn("___ Erreur métier ACBIS titre={} message={}", titre, e.getMessage());
            return Response.status(Response.Status.BAD_REQUEST)
                    .entity(retour)
                    .build();
        }
        ErreurAppelAcbisDto retour = messageIdentifie(titre, "Erreur interne du serveur.", uuid);
        log.error(retour.toString(), e);

        return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                .entity(retour)
                .build();
    }

    private ErreurAppelAcbisDto messageIdentifie(String titre, String message, String uuid) {
        return new ErreurAppelAcbisDto(titre, message, uuid);
    }
}
