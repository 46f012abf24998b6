/*
 * Immutable payload describing a missing external client setting: error code, readable message,
 * service key, full property name and matching provider field, filled by
 * ExternalClientConfigurationExceptionMapper and sent as the JSON response body.
 */
package com.dornedor.ext.api.exceptions;

public class ExternalClientConfigurationError {

    private final String code;
    private final String message;
    private final String serviceKey;
    private final String property;
    private final String providerField;

    public ExternalClientConfigurationError(String code, String message, String serviceKey, String property,
                                            String providerField) {
        this.code = code;
        this.message = message;
        this.serviceKey = serviceKey;
        this.property = property;
        this.providerField = providerField;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getProperty() {
        return property;
    }

    public String getProviderField() {
        return providerField;
    }
}
