// Stand-in of the host platform: answers a JAX-RS NotFoundException with HTTP 404 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.NotFoundException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class NotFoundExceptionMapper implements ExceptionMapper<NotFoundException> {

    @Override
    public Response toResponse(NotFoundException exception) {
        return ImmutableApiException.response(Response.Status.NOT_FOUND, exception);
    }
}
