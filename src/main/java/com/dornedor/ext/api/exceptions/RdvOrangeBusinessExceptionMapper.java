/*
 * Turns the business exception it maps into an HTTP 422 JSON response. The body carries the
 * category BUSINESS plus the exception's operation, code and label.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.dto.rdvOrange.RdvOrangeErrorResponse;
import com.dornedor.ext.api.service.rdv.orange.RdvOrangeBusinessException;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

@Provider
public class RdvOrangeBusinessExceptionMapper implements ExceptionMapper<RdvOrangeBusinessException> {

	/**
	 * 422 keeps these business rejections apart from 5xx server errors.
	 */
	private static final int BUSINESS_ERROR_HTTP_STATUS = 422;

	@Override
	public Response toResponse(RdvOrangeBusinessException exception) {
		RdvOrangeErrorResponse error = new RdvOrangeErrorResponse("BUSINESS", exception.getOperation(), exception.getCode(), exception.getLabel());
		return Response.status(BUSINESS_ERROR_HTTP_STATUS).type(MediaType.APPLICATION_JSON_TYPE).entity(error).build();
	}
}
