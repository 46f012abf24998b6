/*
 * Exposes a JSON POST endpoint that hands a CRM account hierarchy to AccountHierarchyApiService
 * and turns the outcome into an HTTP response. A missing body yields 400 without calling the
 * service. A BusinessException yields 400 with its message as the body. Any other exception is
 * logged with its stack trace and yields 500 with no body. On success, the service's result
 * becomes the 200 entity.
 */
package com.dornedor.ext.api.customer;

import com.dornedor.ext.service.acbis.AcbisAppelService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.base.logging.WsRestApiInterceptor;
import org.cyberix.api.dto.account.CRMAccountHierarchyDto;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/custom")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class AccountHierarchyResource {

    private static final Logger log = LoggerFactory.getLogger(AccountHierarchyResource.class);

    @Inject
    private AccountHierarchyApiService accountHierarchyApiService;


    @Inject
    AcbisAppelService acbisAppelService;

    @POST
    @Path("/accountHierarchy")
    public Response createAccountHierarchy(CRMAccountHierarchyDto request) {

        // Guards the service against a null argument, answering 400 with an empty entity.
        if (request == null) {
            return Response.status(Status.BAD_REQUEST).build();
        }

        try {
            return Response.ok(
                    accountHierarchyApiService.createAccountHierarchy(request)
            ).build();

        } catch (BusinessException b) {
            log.warn("___ Création de la hiérarchie client refusée message={}", b.getMessage());
            return Response.status(Status.BAD_REQUEST)
                    .entity(b.getMessage())
                    .build();

        } catch (Exception e) {
            log.error("___ Échec inattendu de la création de la hiérarchie client message={}", e.getMessage(), e);
            return Response.status(Status.INTERNAL_SERVER_ERROR).build();
        }
    }
}
