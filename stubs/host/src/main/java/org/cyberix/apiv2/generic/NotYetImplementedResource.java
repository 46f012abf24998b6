// Stand-in of the host platform: REST resource of the operations not implemented yet; answers HTTP 501 with a JSON body.
package org.cyberix.apiv2.generic;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.apiv2.models.ImmutableApiException;

@Path("/notYetImplemented")
public class NotYetImplementedResource {

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response notYetImplemented() {
        return ImmutableApiException.response(Response.Status.NOT_IMPLEMENTED, new UnsupportedOperationException("Not yet implemented"));
    }
}
