/*
 * Maps the single GeoPF URL code to the geopf base-url property; Map.of returns an immutable map.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.Map;

final class GeoPfProviderProperties {

    private GeoPfProviderProperties() {
    }

    static Map<String, String> providerFields() {
        return Map.of("CF_P_V_URL_GEOPF", ExternalClientKeys.property("geopf", "base-url"));
    }
}
