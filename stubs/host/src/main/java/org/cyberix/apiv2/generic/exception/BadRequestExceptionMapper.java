// Stand-in of the host platform: answers a JAX-RS BadRequestException with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.BadRequestException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class BadRequestExceptionMapper implements ExceptionMapper<BadRequestException> {

    @Override
    public Response toResponse(BadRequestException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
