/*
 * JAX-RS provider that answers any ExternalClientConfigurationException with 503 and a JSON
 * ExternalClientConfigurationError. The error adds the provider field for the missing property,
 * resolved by ProviderExternalClientProviderProperties. The same code, key, property and field go
 * into a warning log.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.properties.provider.ProviderExternalClientProviderProperties;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class ExternalClientConfigurationExceptionMapper implements ExceptionMapper<ExternalClientConfigurationException> {

    public static final String ERROR_CODE = "EXTERNAL_CLIENT_CONFIGURATION_MISSING";

    private static final Logger log = LoggerFactory.getLogger(ExternalClientConfigurationExceptionMapper.class);

    @Override
    public Response toResponse(ExternalClientConfigurationException exception) {
        String providerField = ProviderExternalClientProviderProperties.providerFieldFor(exception.getPropertyName());
        ExternalClientConfigurationError error = new ExternalClientConfigurationError(
                ERROR_CODE,
                exception.getMessage(),
                exception.getServiceKey(),
                exception.getPropertyName(),
                providerField);

        log.warn("External client configuration missing code={} serviceKey={} property={} providerField={}",
                ERROR_CODE, exception.getServiceKey(), exception.getPropertyName(), providerField);

        // The status tells the caller the request itself was acceptable but the server cannot
        // reach the service until the setting is provided.
        return Response.status(Response.Status.SERVICE_UNAVAILABLE)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(error)
                .build();
    }
}
