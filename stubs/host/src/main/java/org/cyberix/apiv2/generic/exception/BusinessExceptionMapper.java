// Stand-in of the host platform: answers a BusinessException with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class BusinessExceptionMapper implements ExceptionMapper<BusinessException> {

    @Override
    public Response toResponse(BusinessException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
