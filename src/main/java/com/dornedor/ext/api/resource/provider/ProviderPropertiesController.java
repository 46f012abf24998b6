/*
 * Publishes the Provider custom fields found by ProviderExternalClientPropertiesResolver as JSON.
 * One GET lists every populated field as property/value pairs. The other reads a single field by
 * its code and answers 404 with a coded error body when the resolver returns null.
 */
package com.dornedor.ext.api.resource.provider;

import com.dornedor.ext.api.properties.ProviderExternalClientPropertiesResolver;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Map;

@Path("/provider/properties")
@RequestScoped
@Produces(MediaType.APPLICATION_JSON)
@Tag(name = "Provider properties")
public class ProviderPropertiesController {

	@Inject
	ProviderExternalClientPropertiesResolver resolver;

	@GET
	@Operation(summary = "List populated Provider custom fields")
	public Response listProperties() {
		// Each map entry becomes a small {property, value} object; Map.of rejects null keys and
		// values, so the resolver's map must not hold nulls here.
		return Response.ok(resolver.resolveAllProviderFields().entrySet().stream()
				.map(entry -> Map.of("property", entry.getKey(), "value", entry.getValue()))
				.toList()).build();
	}

	@GET
	@Path("/{fieldCode}")
	@Operation(summary = "Read a Provider custom-field value")
	public Response getProperty(@PathParam("fieldCode") String fieldCode) {
		String value = resolver.resolveProviderField(fieldCode);
		// Null means the field is not filled in; the caller gets the stable code
		// PROVIDER_PROPERTY_NOT_FOUND next to a French message.
		if (value == null) {
			return Response.status(Response.Status.NOT_FOUND).entity(Map.of(
					"code", "PROVIDER_PROPERTY_NOT_FOUND",
					"property", fieldCode,
					"message", "La propriété n'est pas renseignée dans le Provider."
			)).build();
		}
		return Response.ok(Map.of("property", fieldCode, "value", value)).build();
	}
}
