// Stand-in of the host platform: answers an API exception with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.api.exception.CyberixApiException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class CyberixExceptionMapper implements ExceptionMapper<CyberixApiException> {

    @Override
    public Response toResponse(CyberixApiException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
