// Stand-in of the host platform: answers an operation rolled back on error with HTTP 400 and a JSON body.
package org.cyberix.apiv2.billing.service;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class RollbackOnErrorExceptionMapper implements ExceptionMapper<RollbackOnErrorExceptionMapper.RollbackOnErrorException> {

    /** Error of an operation run with roll-back on error. */
    public static class RollbackOnErrorException extends RuntimeException {
        public RollbackOnErrorException(String message) {
            super(message);
        }
    }

    @Override
    public Response toResponse(RollbackOnErrorException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
