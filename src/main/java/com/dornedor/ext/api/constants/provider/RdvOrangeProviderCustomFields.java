package com.dornedor.ext.api.constants.provider;

/**
 * Constants for Orange appointment provider custom field identifiers.
 */
public final class RdvOrangeProviderCustomFields {
    /**
     * Base URL for the Orange SOAP endpoint.
     */
    public static final String BASE_URL_RDV_ORANGE = "CF_P_V_URL_RDV_ORANGE";

    /**
     * SOAP endpoint path appended to the base URL.
     */
    public static final String SOAP_PATH_RDV_ORANGE = "CF_P_V_SOAP_PATH_RDV_ORANGE";

    /**
     * Keystore used for the TLS handshake.
     */
    public static final String TLS_KEYSTORE_RDV_ORANGE = "CF_P_V_TLS_RDV_ORANGE";

    /**
     * Resource for the WSDL.
     */
    public static final String WSDL_RESOURCE_RDV_ORANGE = "CF_P_V_WSDL_RDV_ORANGE";

    /**
     * Password used to read the TLS keystore.
     */
    public static final String TLS_KEYSTORE_PASSWORD_RDV_ORANGE = "CF_P_V_TLS_PWD_RDV_ORANGE";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private RdvOrangeProviderCustomFields() {
    }
}
