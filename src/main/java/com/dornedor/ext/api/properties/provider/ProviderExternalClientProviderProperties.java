/*
 * Merges the field mappings of ten external providers into one map and offers a reverse lookup
 * from a property name back to its key. Neither method keeps state: each call builds the map
 * again.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.config.prisecommande.PriseCmdAltitudeProviderProperties;
import com.dornedor.ext.api.config.prisecommande.PriseCmdOrangeProviderProperties;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProviderExternalClientProviderProperties {

    private ProviderExternalClientProviderProperties() {
    }

    public static Map<String, String> providerFields() {
        // LinkedHashMap keeps the insertion order below, which sets the order that
        // providerFieldFor searches. With putAll, a key that appears in more than one provider
        // takes the value from the provider added last.
        var fields = new LinkedHashMap<String, String>();
        fields.putAll(DolistProviderProperties.providerFields());
        fields.putAll(AlfrescoProviderProperties.providerFields());
        fields.putAll(DocapostProviderProperties.providerFields());
        fields.putAll(RdvOrangeProviderProperties.providerFields());
        fields.putAll(RdvAltitudeProviderProperties.providerFields());
        fields.putAll(EligibiliteOrangeProviderProperties.providerFields());
        fields.putAll(GeoPfProviderProperties.providerFields());
        fields.putAll(EligibiliteAltitudeProviderProperties.providerFields());
        fields.putAll(PriseCmdOrangeProviderProperties.providerFields());
        fields.putAll(PriseCmdAltitudeProviderProperties.providerFields());
        return fields;
    }

    /**
     * Scans the map's values in insertion order and returns the first key whose value equals
     * propertyName. It returns null when no value matches.
     */
    public static String providerFieldFor(String propertyName) {
        return providerFields().entrySet().stream()
                .filter(field -> field.getValue().equals(propertyName))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }
}
