package com.dornedor.ext.api.constants.provider;

/**
 * Constants for Altitude appointment (RDV) provider custom field identifiers.
 */
public final class RdvAltitudeProviderCustomFields {
    /**
     * Authentication mode.
     */
    public static final String AUTH_TYPE_RDV_ALTITUDE = "CF_P_V_AUTH_TYPE_RDV_ALTITUDE";

    /**
     * Base URL for the Altitude SOAP endpoint.
     */
    public static final String BASE_URL_RDV_ALTITUDE = "CF_P_V_URL_RDV_ALTITUDE";

    /**
     * OC code, password and SIREN.
     */
    public static final String CODE_OC_RDV_ALTITUDE = "CF_P_V_CODE_OC_RDV_ALTITUDE";
    /**
     * The password that goes with CODE_OC_RDV_ALTITUDE. This string is a custom field code, so the
     * password itself lives in that field's value.
     */
    public static final String PASSWORD_RDV_ALTITUDE = "CF_P_V_PASSWORD_RDV_ALTITUDE";
    /**
     * Third item of the OC code, password and SIREN group documented above.
     */
    public static final String SIREN_OC_RDV_ALTITUDE = "CF_P_V_SIREN_OC_RDV_ALTITUDE";

    /**
     * SOAP endpoint path appended to the base URL.
     */
    public static final String SOAP_PATH_RDV_ALTITUDE = "CF_P_V_SOAP_PATH_RDV_ALTITUDE";

    /**
     * Username used for authentication.
     */
    public static final String USERNAME_RDV_ALTITUDE = "CF_P_V_USERNAME_RDV_ALTITUDE";

    /**
     * Resource for the WSDL.
     */
    public static final String WSDL_RESOURCE_RDV_ALTITUDE = "CF_P_V_WSDL_RDV_ALTITUDE";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private RdvAltitudeProviderCustomFields() {
    }
}
