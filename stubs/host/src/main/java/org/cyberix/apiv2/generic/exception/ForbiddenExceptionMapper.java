// Stand-in of the host platform: answers a JAX-RS ForbiddenException with HTTP 403 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.ForbiddenException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class ForbiddenExceptionMapper implements ExceptionMapper<ForbiddenException> {

    @Override
    public Response toResponse(ForbiddenException exception) {
        return ImmutableApiException.response(Response.Status.FORBIDDEN, exception);
    }
}
