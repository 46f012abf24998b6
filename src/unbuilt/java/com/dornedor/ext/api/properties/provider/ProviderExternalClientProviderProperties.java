/*
 * Merges all provider code-to-property maps into one ordered map, which
 * ProviderExternalClientPropertiesResolver walks to copy custom-field values onto property names.
 */
package com.dornedor.ext.api.properties.provider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProviderExternalClientProviderProperties {

    private ProviderExternalClientProviderProperties() {
    }

    public static Map<String, String> providerFields() {
        Map<String, String> fields = new LinkedHashMap<>();
        // A code repeated in a later map overwrites the value but keeps its first position.
        fields.putAll(DolistProviderProperties.providerFields());
        fields.putAll(AlfrescoProviderProperties.providerFields());
        fields.putAll(DocapostProviderProperties.providerFields());
        fields.putAll(RdvOrangeProviderProperties.providerFields());
        fields.putAll(RdvAltitudeProviderProperties.providerFields());
        fields.putAll(EligibiliteOrangeProviderProperties.providerFields());
        fields.putAll(GeoPfProviderProperties.providerFields());
        fields.putAll(EligibiliteAltitudeProviderProperties.providerFields());
        return fields;
    }

    public static String providerFieldFor(String propertyName) {
        // Rebuilds the full map per call; returns the first code paired with propertyName, or
        // null.
        return providerFields().entrySet().stream()
                .filter(entry -> entry.getValue().equals(propertyName))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }
}
