package com.dornedor.ext.api.constants.provider;

/**
 * Constants for GEOPF provider custom field identifiers.
 */
public final class GeoPfProviderCustomFields {
    /**
     * Base URL of the GEOPF API.
     */
    public static final String BASE_URL_GEOPF = "CF_P_V_URL_GEOPF";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private GeoPfProviderCustomFields() {
    }
}
