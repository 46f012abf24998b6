// Stand-in of the host platform: answers an IllegalArgumentException with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class IllegalArgumentExceptionMapper implements ExceptionMapper<IllegalArgumentException> {

    @Override
    public Response toResponse(IllegalArgumentException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
