// Stand-in of the host platform: answers a rolled-back EJB call with HTTP 400 when a business error caused it, else 500, and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ejb.EJBTransactionRolledbackException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class EJBTransactionRolledbackExceptionMapper implements ExceptionMapper<EJBTransactionRolledbackException> {

    @Override
    public Response toResponse(EJBTransactionRolledbackException exception) {
        Throwable cause = exception;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
            if (cause instanceof BusinessException) {
                return ImmutableApiException.response(Response.Status.BAD_REQUEST, cause);
            }
        }
        return ImmutableApiException.response(Response.Status.INTERNAL_SERVER_ERROR, cause);
    }
}
