/*
 * String keys naming the Altitude eligibility adapter's configuration fields: base URL, username
 * and password, WSDL resource, SOAP path, token URL, and operator id and name.
 */
package com.dornedor.ext.api.constants.provider;

/**
 * Constant container for Altitude eligibility adapter configuration field names.
 */
public final class EligibiliteAltitudeProviderCustomFields {
    public static final String BASE_URL = "CF_P_V_URL_ELIGIBILITE_ALTITUDE";
    public static final String USERNAME = "CF_P_V_USERNAME_ELIGIBILITE_ALTITUDE";
    public static final String PASSWORD = "CF_P_V_PASSWORD_ELIGIBILITE_ALTITUDE";
    public static final String WSDL_RESOURCE = "CF_P_V_WSDL_ELIGIBILITE_ALTITUDE";
    public static final String SOAP_PATH = "CF_P_V_SOAP_PATH_ELIGIBILITE_ALTITUDE";
    public static final String TOKEN_URL = "CF_P_V_TOKEN_URL_ELIGIBILITE_ALTITUDE";
    public static final String OPERATOR_ID = "CF_P_V_OPERATOR_ID_ELIGIBILITE_ALTITUDE";
    public static final String OPERATOR_NAME = "CF_P_V_OPERATOR_NAME_ELIGIBILITE_ALTITUDE";

    /**
     * Private and empty so that this class, which holds only static constants, cannot be
     * instantiated.
     */
    private EligibiliteAltitudeProviderCustomFields() {
    }
}
