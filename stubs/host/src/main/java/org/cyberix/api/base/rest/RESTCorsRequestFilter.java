// Stand-in of the host platform: answers CORS pre-flight requests (OPTIONS with an Origin) at once with HTTP 200.
package org.cyberix.api.base.rest;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.PreMatching;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.Provider;

@Provider
@PreMatching
public class RESTCorsRequestFilter implements ContainerRequestFilter {

    @Override
    public void filter(ContainerRequestContext request) {
        if ("OPTIONS".equalsIgnoreCase(request.getMethod()) && request.getHeaderString("Origin") != null) {
            request.abortWith(Response.ok().build());
        }
    }
}
