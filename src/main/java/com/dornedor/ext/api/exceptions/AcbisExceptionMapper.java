package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.dto.acbis.in.ErreurAppelAcbisDto;
import com.dornedor.ext.logging.CorrelationContext;

import jakarta.ejb.Stateless;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;

import org.cyberix.admin.exception.BusinessException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapper d'exceptions JAX-RS pour la couche d'API ACBIS.
 *
 * <p>Convertit les {@link AcbisException} en reponses HTTP
 * normalisees au format {@link ErreurAppelAcbisDto} et identifie
 * le typeConnecteur concerne. Gere deux cas :
 *
 * <ul>
 *   <li><strong>Cause BusinessException</strong> - retourne HTTP 400 avec le message utilisateur.</li>
 *   <li><strong>Autres causes</strong> - retourne HTTP 500 avec un message d'erreur generique.</li>
 * </ul>
 *
 * <p>L'identifiant de correlation courant est joint a la reponse pour tracabilite.</p>
 */
@Stateless
public class AcbisExceptionMapper implements ExceptionMapper<AcbisException> {

    private static final Logger log = LoggerFactory.getLogger(AcbisExceptionMapper.class);

    @Override
    public Response toResponse(AcbisException e) {
        // Reuses the request's correlation id, or creates one, so every error response carries an
        // identifier to match against the logs.
        String uuid = CorrelationContext.currentIdOrGenerate();
        // The title depends on getAcbisInDto() and its typeConnecteur() being non-null. Otherwise
        // the mapper itself fails.
        String titre = "Erreur appel " + e.getAcbisInDto().typeConnecteur().name();
        // Only the direct cause is checked. A BusinessException wrapped one level deeper falls
        // through to the 500 branch.
        if (e.getCause() instanceof BusinessException) {
            ErreurAppelAcbisDto retour = messageIdentifie(titre, e.getMessage(), uuid);
            log.warn("___ Erreur métier ACBIS titre={} message={}", titre, e.getMessage());
            return Response.status(Response.Status.BAD_REQUEST).entity(retour).build();
        }
        // The client receives a fixed message. The real exception and its stack trace appear only
        // in the server log.
        ErreurAppelAcbisDto retour = messageIdentifie(titre, "Erreur interne du serveur.", uuid);
        log.error("___ {}", retour.toString(), e);
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(retour).build();
    }

    private ErreurAppelAcbisDto messageIdentifie(String titre, String message, String uuid) {
        return new ErreurAppelAcbisDto(titre, message, uuid);
    }
}
