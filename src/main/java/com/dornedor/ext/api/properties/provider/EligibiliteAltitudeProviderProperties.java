/*
 * Pairs each Altitude eligibility custom-field code with the property name
 * ExternalClientKeys.property builds for the eligibilite-altitude-soap client, covering the
 * endpoint, SOAP path and WSDL, login, token URL and operator identity.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class EligibiliteAltitudeProviderProperties {

    private EligibiliteAltitudeProviderProperties() {
    }

    static Map<String, String> providerFields() {
        // Built fresh per call in a LinkedHashMap, so order follows the lines below.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("CF_P_V_URL_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "base-url"));
        fields.put("CF_P_V_SOAP_PATH_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "soap.path"));
        fields.put("CF_P_V_USERNAME_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "auth.username"));
        fields.put("CF_P_V_PASSWORD_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "auth.password"));
        fields.put("CF_P_V_OPERATOR_ID_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "operator-id"));
        // The token URL code sits among the operator entries but maps to auth.token-url, next to
        // the username and password settings.
        fields.put("CF_P_V_TOKEN_URL_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "auth.token-url"));
        fields.put("CF_P_V_OPERATOR_NAME_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "operator-name"));
        fields.put("CF_P_V_WSDL_ELIGIBILITE_ALTITUDE", ExternalClientKeys.property("eligibilite-altitude-soap", "soap.wsdl-resource"));
        return fields;
    }
}
