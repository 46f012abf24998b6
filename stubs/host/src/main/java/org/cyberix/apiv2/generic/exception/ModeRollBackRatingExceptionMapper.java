// Stand-in of the host platform: answers a rating error raised in roll-back mode with HTTP 400 and a JSON body.
package org.cyberix.apiv2.generic.exception;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.cyberix.apiv2.models.ImmutableApiException;

@Provider
public class ModeRollBackRatingExceptionMapper implements ExceptionMapper<ModeRollBackRatingExceptionMapper.ModeRollBackRatingException> {

    /** Rating error that rolls the whole operation back. */
    public static class ModeRollBackRatingException extends RuntimeException {
        public ModeRollBackRatingException(String message) {
            super(message);
        }
    }

    @Override
    public Response toResponse(ModeRollBackRatingException exception) {
        return ImmutableApiException.response(Response.Status.BAD_REQUEST, exception);
    }
}
