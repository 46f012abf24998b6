// Stand-in of the host platform: last-resort mapper; an error thrown inside an EJB is answered as its cause, a JAX-RS
// error keeps its status and headers, any other error gives HTTP 500, with a JSON body.
package org.cyberix.api.base;

import jakarta.ejb.EJBException;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.ext.Providers;

import org.cyberix.apiv2.models.ImmutableApiException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class JaxRsExceptionMapper implements ExceptionMapper<Exception> {

    private static final Logger log = LoggerFactory.getLogger(JaxRsExceptionMapper.class);

    @Context
    private Providers providers;

    @Override
    @SuppressWarnings("unchecked")
    public Response toResponse(Exception exception) {
        // an exception thrown inside an EJB reaches here wrapped in an EJBException: the mapper of its cause answers
        if (exception instanceof EJBException && exception.getCause() instanceof Exception cause) {
            ExceptionMapper<Exception> mapper = (ExceptionMapper<Exception>) providers.getExceptionMapper(cause.getClass());
            return mapper == null || mapper instanceof JaxRsExceptionMapper ? toResponse(cause) : mapper.toResponse(cause);
        }
        if (exception instanceof WebApplicationException web) {
            Response response = web.getResponse();
            Response.Status status = Response.Status.fromStatusCode(response.getStatus());
            if (response.hasEntity() || status == null) {
                return response;
            }
            return Response.fromResponse(response).type(MediaType.APPLICATION_JSON_TYPE)
                    .entity(ImmutableApiException.builder().status(status).details(exception.getMessage()).build()).build();
        }
        log.error("REST call failed", exception);
        return ImmutableApiException.response(Response.Status.INTERNAL_SERVER_ERROR, exception);
    }
}
