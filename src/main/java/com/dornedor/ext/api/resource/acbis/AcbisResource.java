/*
 * Exposes a JSON POST endpoint at /acbis that hands the received DTO to AcbisInService and answers
 * 200 with the text OK once processing returns.
 */
package com.dornedor.ext.api.resource.acbis;

import com.dornedor.ext.api.dto.acbis.in.AcbisInDto;
import com.dornedor.ext.api.exceptions.AcbisException;
import com.dornedor.ext.service.acbis.AcbisInService;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.interceptor.Interceptors;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.cyberix.api.base.logging.WsRestApiInterceptor;

/**
 * API recevant les appels ACBIS et les envoyant à AcbisInService
 *
 */
@Path("/acbis")
@RequestScoped
@Interceptors(WsRestApiInterceptor.class)
@Consumes({MediaType.APPLICATION_JSON})
@Produces({MediaType.APPLICATION_JSON })
public class AcbisResource {

	@Inject
	AcbisInService acbisInService;

	@POST
	@Path("/")
	public Response apiAcbis(AcbisInDto acbisInDto) throws AcbisException{
		try { 
			acbisInService.traiterAppelAcbis(acbisInDto);
			return Response.ok("OK").build();
		} catch (Exception e) {
			throw new AcbisException(e, acbisInDto);
		}
	}
}
