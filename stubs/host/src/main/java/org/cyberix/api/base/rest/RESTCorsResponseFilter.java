// Stand-in of the host platform: adds the CORS headers to every REST answer.
package org.cyberix.api.base.rest;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerResponseContext;
import jakarta.ws.rs.container.ContainerResponseFilter;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.Provider;

@Provider
public class RESTCorsResponseFilter implements ContainerResponseFilter {

    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) {
        MultivaluedMap<String, Object> headers = response.getHeaders();
        String origin = request.getHeaderString("Origin");
        String requested = request.getHeaderString("Access-Control-Request-Headers");
        headers.putSingle("Access-Control-Allow-Origin", origin == null ? "*" : origin);
        headers.putSingle("Access-Control-Allow-Credentials", "true");
        headers.putSingle("Access-Control-Allow-Methods", "GET, POST, PUT, PATCH, DELETE, OPTIONS, HEAD");
        headers.putSingle("Access-Control-Allow-Headers", requested == null ? "origin, content-type, accept, authorization" : requested);
        headers.putSingle("Access-Control-Max-Age", "86400");
    }
}
