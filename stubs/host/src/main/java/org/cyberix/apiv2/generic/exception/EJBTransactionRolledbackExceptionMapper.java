// Stand-in of the host platform: answers a rolled-back EJB call as the exception that caused it (through the
// last-resort mapper, which hands an EJB exception's cause to that cause's mapper), with a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ejb.EJBTransactionRolledbackException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.ext.Providers;

@Provider
public class EJBTransactionRolledbackExceptionMapper implements ExceptionMapper<EJBTransactionRolledbackException> {

    @Context
    private Providers providers;

    @Override
    public Response toResponse(EJBTransactionRolledbackException exception) {
        return providers.getExceptionMapper(Exception.class).toResponse(exception);
    }
}
