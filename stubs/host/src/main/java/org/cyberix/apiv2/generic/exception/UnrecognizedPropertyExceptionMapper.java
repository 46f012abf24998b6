// Stand-in of the host platform: answers an unknown JSON property with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class UnrecognizedPropertyExceptionMapper implements ExceptionMapper<UnrecognizedPropertyException> {

    @Override
    public Response toResponse(UnrecognizedPropertyException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
