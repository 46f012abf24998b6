// Stand-in of the host platform: answers a ValidationException with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.admin.exception.ValidationException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class ValidationExceptionMapper implements ExceptionMapper<ValidationException> {

    @Override
    public Response toResponse(ValidationException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
