/*
 * Receives Docapost webhook POSTs. It first checks HTTPS, then authenticates the raw body using
 * the signature and timestamp headers, whose names come from configuration, and only then hands
 * the body to the webhook service. The body is taken as a String so the authenticator and the
 * service see the same text that was sent. A failed check throws before any processing. On
 * success, the service's result is wrapped in DocapostWebhookResponse with the configured status
 * code.
 */
package com.dornedor.ext.api.resource.docapost;

import com.dornedor.ext.api.dto.docapost.DocapostWebhookResponse;
import com.dornedor.ext.api.service.docapost.webhook.DocapostWebhookAuthenticator;
import com.dornedor.ext.api.service.docapost.webhook.DocapostWebhookConfiguration;
import com.dornedor.ext.api.service.docapost.webhook.DocapostWebhookService;

import jakarta.ejb.EJBException;
import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

@Path("/integrations/docaposte/webhook")
@RequestScoped
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class DocapostWebhookResource {

    @Inject
    DocapostWebhookService webhookService;

    @Inject
    DocapostWebhookConfiguration configuration;

    @Inject
    DocapostWebhookAuthenticator authenticator;

    @POST
    public Response receiveWebhook(String rawBody, @Context HttpHeaders headers, @Context UriInfo uriInfo) {
        // Read before any checks, but used only once authentication and processing have both
        // succeeded.
        int successStatus = configuration.successHttpCode();
        enforceHttps(headers, uriInfo);
        // The configured keys give the header names. A missing header yields null, and that null
        // is passed to the authenticator as is.
        String signature = headers.getHeaderString(configuration.required("signature-header"));
        String timestamp = headers.getHeaderString(configuration.required("timestamp-header"));
        authenticator.authenticate(rawBody, signature, timestamp);
        String result = process(rawBody);
        return Response.status(successStatus).entity(new DocapostWebhookResponse(result)).build();
    }

    /**
     * When the service call fails inside an EJBException, this walks the cause chain and rethrows
     * the first WebApplicationException it finds, so that exception's HTTP status reaches the
     * client. If none is found, the original EJBException is rethrown.
     */
    private String process(String rawBody) {
        try {
            return webhookService.process(rawBody);
        } catch (EJBException exception) {
            for (Throwable cause = exception.getCause(); cause != null; cause = cause.getCause()) {
                if (cause instanceof WebApplicationException webException) {
                    throw webException;
                }
            }
            throw exception;
        }
    }

    /**
     * Does nothing when HTTPS is not required. Otherwise the request passes if the request URI's
     * scheme is https or if the first X-Forwarded-Proto entry is https.
     */
    private void enforceHttps(HttpHeaders headers, UriInfo uriInfo) {
        if (!configuration.requireHttps()) {
            return;
        }
        boolean directHttps = "https".equalsIgnoreCase(uriInfo.getRequestUri().getScheme());
        String forwardedProto = headers.getHeaderString("X-Forwarded-Proto");
        // Only the first comma-separated value counts: "https, http" is accepted, but "http,https"
        // is not, unless the request came in over HTTPS directly.
        boolean proxyHttps = forwardedProto != null && "https".equalsIgnoreCase(forwardedProto.split(",", 2)[0].trim());
        if (!directHttps && !proxyHttps) {
            // ForbiddenException produces a 403 before any signature check runs.
            throw new ForbiddenException("HTTPS is required");
        }
    }
}
