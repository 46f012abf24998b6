/*
 * Turns an ExternalClientConfigurationException into an HTTP 503 JSON response and logs the same
 * facts at warn level. The response names the service key, the missing property, and the Provider
 * custom field that holds it. That field name is looked up from the property name through
 * ProviderExternalClientProviderProperties.providerFieldFor, so the body and the log both point to
 * the setting to fill in.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.properties.provider.ProviderExternalClientProviderProperties;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps missing Opencell Provider-backed external client configuration to a stable,
 * operator-friendly API error.
 */
@Provider
public class ExternalClientConfigurationExceptionMapper implements ExceptionMapper<ExternalClientConfigurationException> {

    /**
     * This fixed code goes into every body from this mapper, so callers can tell missing
     * configuration apart from the other 503 codes raised by external calls.
     */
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
                providerField
        );

        // The warn line repeats the code, service key, property and field, but not the message, so
        // the log stays on one line per event.
        log.warn("___ External client configuration missing code={} serviceKey={} property={} providerField={}",
                ERROR_CODE, exception.getServiceKey(), exception.getPropertyName(), providerField);
        return Response.status(Response.Status.SERVICE_UNAVAILABLE)
                .type(MediaType.APPLICATION_JSON_TYPE)
                .entity(error)
                .build();
    }
}
