// Stand-in of the host platform: JSON error body of the REST API (HTTP status, details, causes).
package org.cyberix.apiv2.models;

import java.util.ArrayList;
import java.util.List;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

public final class ImmutableApiException {

    private final int status;
    private final String details;
    private final List<Object> causes;

    private ImmutableApiException(int status, String details, List<Object> causes) {
        this.status = status;
        this.details = details;
        this.causes = List.copyOf(causes);
    }

    public int getStatus() { return status; }
    public String getDetails() { return details; }
    public List<Object> getCauses() { return causes; }

    public static Builder builder() {
        return new Builder();
    }

    /** JSON response of an error: the given status, the message of the exception as details. */
    public static Response response(Response.Status status, Throwable exception) {
        ImmutableApiException body = builder().status(status).details(exception.getMessage()).build();
        return Response.status(status).type(MediaType.APPLICATION_JSON_TYPE).entity(body).build();
    }

    public static final class Builder {
        private int status = Response.Status.INTERNAL_SERVER_ERROR.getStatusCode();
        private String details;
        private final List<Object> causes = new ArrayList<>();

        public Builder status(Response.Status status) {
            this.status = status.getStatusCode();
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder addAllCauses(Iterable<? extends Object> causes) {
            causes.forEach(this.causes::add);
            return this;
        }

        public ImmutableApiException build() {
            return new ImmutableApiException(status, details, causes);
        }
    }
}
