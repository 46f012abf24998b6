/*
 * Unchecked exception raised when an external client setting is absent, holding the service key
 * and the full property name. It is built only through two factories: missing composes the name
 * from a key and suffix via ExternalClientKeys, and missingProperty recovers the key from a full
 * name. rollback = false lets it leave an EJB unwrapped without forcing a transaction rollback.
 */
package com.dornedor.ext.api.exceptions;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import jakarta.ejb.ApplicationException;

@ApplicationException(rollback = false)
public class ExternalClientConfigurationException extends RuntimeException {

    private static final String PROPERTY_PREFIX = "external.clients.";

    private final String serviceKey;
    private final String propertyName;

    private ExternalClientConfigurationException(String serviceKey, String propertyName) {
        super("La propriété '" + propertyName + "' n'est pas renseignée dans le Provider.");
        this.serviceKey = serviceKey;
        this.propertyName = propertyName;
    }

    public static ExternalClientConfigurationException missing(String serviceKey, String propertySuffix) {
        return new ExternalClientConfigurationException(serviceKey, ExternalClientKeys.property(serviceKey, propertySuffix));
    }

    public static ExternalClientConfigurationException missingProperty(String propertyName) {
        return new ExternalClientConfigurationException(extractServiceKey(propertyName), propertyName);
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getPropertyName() {
        return propertyName;
    }

    /**
     * Takes the segment after the prefix up to the next dot: "external.clients.billing.url" and
     * "external.clients.billing" both give "billing"; null or any other prefix gives "unknown".
     */
    private static String extractServiceKey(String propertyName) {
        if (propertyName == null || !propertyName.startsWith(PROPERTY_PREFIX)) {
            return "unknown";
        }
        String remainingPath = propertyName.substring(PROPERTY_PREFIX.length());
        int propertySeparator = remainingPath.indexOf('.');
        return propertySeparator < 0 ? remainingPath : remainingPath.substring(0, propertySeparator);
    }
}
