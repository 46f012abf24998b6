/*
 * Converts a BinaryResponse from a client call into a JAX-RS Response. Status and body are set
 * first, then the content type and disposition when present, then every other upstream header.
 * Headers describing the body's type, disposition, length or transfer encoding are filtered out of
 * the copied set, so they never duplicate the values already set or pass the upstream framing
 * through.
 */
package com.dornedor.ext.api.resource;

import com.dornedor.ext.api.client.BinaryResponse;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;

import java.util.List;
import java.util.Map;

public final class BinaryResponseMapper {

	private static final String CONTENT_LENGTH = "Content-Length";
	private static final String TRANSFER_ENCODING = "Transfer-Encoding";
	private static final String CONTENT_DISPOSITION = "Content-Disposition";

	private BinaryResponseMapper() {
	}

	public static Response toResponse(BinaryResponse response) {
		ResponseBuilder builder = Response.status(response.status()).entity(response.body());
		if (response.contentType() != null) {
			builder.type(response.contentType());
		}
		if (response.contentDisposition() != null) {
			builder.header(CONTENT_DISPOSITION, response.contentDisposition());
		}
		copyResponseHeaders(builder, response.headers());
		return builder.build();
	}

	private static void copyResponseHeaders(ResponseBuilder builder, Map<String, List<String>> headers) {
		headers.forEach((key, values) -> {
			// Names are compared case-insensitively, so 'content-length' is dropped just like
			// 'Content-Length'. A key with a null value list is skipped.
			if (isExcludedResponseHeader(key) || values == null) {
				return;
			}
			values.forEach(value -> builder.header(key, value));
		});
	}

	private static boolean isExcludedResponseHeader(String headerName) {
		return "Content-Type".equalsIgnoreCase(headerName)
				|| CONTENT_DISPOSITION.equalsIgnoreCase(headerName)
				|| CONTENT_LENGTH.equalsIgnoreCase(headerName)
				|| TRANSFER_ENCODING.equalsIgnoreCase(headerName);
	}
}
