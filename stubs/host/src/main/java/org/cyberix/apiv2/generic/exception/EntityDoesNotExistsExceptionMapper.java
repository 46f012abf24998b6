// Stand-in of the host platform: answers a missing-entity API exception with HTTP 404 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.api.exception.EntityDoesNotExistsException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class EntityDoesNotExistsExceptionMapper implements ExceptionMapper<EntityDoesNotExistsException> {

    @Override
    public Response toResponse(EntityDoesNotExistsException exception) {
        return ImmutableApiException.response(Response.Status.NOT_FOUND, exception);
    }
}
