/*
 * Builds a fresh AltitudeEligibilityConfiguration from the eligibilite-altitude-soap properties
 * section on each call to get. The operator id is required and the operator name is optional, and
 * blank values count as missing.
 */
package com.dornedor.ext.api.service.eligibilite.altitude;

import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

/**
 * Gets the operator configuration from an external client properties section.
 */
@ApplicationScoped
class AltitudeEligibilityConfigurationProvider {

    private static final String OPERATOR_ID = "operator-id";
    private static final String OPERATOR_NAME = "operator-name";

    @Inject
    private ExternalClientConfigurationRegistry registry;

    /**
     * Nothing is cached, so each call reads the registry again. A missing or blank operator id
     * raises IllegalStateException naming the key.
     */
    AltitudeEligibilityConfiguration get() {
        return new AltitudeEligibilityConfiguration()
            .operatorIdOf(required(OPERATOR_ID))
            .operatorNameOf(optional(OPERATOR_NAME));
    }

    private String required(String key) {
        String value = optional(key);
        if (value == null) {
            throw new IllegalStateException("Missing Altitude eligibility configuration: " + key);
        }
        return value;
    }

    /**
     * Passes null as the default, so an absent property and a blank one both come back as null.
     */
    private String optional(String key) {
        String value = registry.getConfiguredProperty(
                ExternalClientKeys.property(
                        "eligibilite-altitude-soap",
                        key),
                null);
        return TextUtils.blankToNull(value);
    }
}
