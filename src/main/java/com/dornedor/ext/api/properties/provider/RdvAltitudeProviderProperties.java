/*
 * Pairs each RDV Altitude custom-field code with the property name ExternalClientKeys.property
 * builds for the rdv-altitude-soap client, covering auth type and credentials, endpoint, SOAP
 * path, WSDL and the OC code and SIREN identity.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class RdvAltitudeProviderProperties {

    private RdvAltitudeProviderProperties() {
    }

    static Map<String, String> providerFields() {
        Map<String, String> fields = new LinkedHashMap<>();
        // Auth type is set from a custom field here, while the Alfresco, Docapost, Dolist and
        // eligibility maps carry no auth.type entry.
        fields.put("CF_P_V_AUTH_TYPE_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "auth.type"));
        fields.put("CF_P_V_URL_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "base-url"));
        fields.put("CF_P_V_CODE_OC_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "identity.code-oc"));
        fields.put("CF_P_V_PASSWORD_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "auth.password"));
        fields.put("CF_P_V_SIREN_OC_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "identity.siren-oc"));
        fields.put("CF_P_V_SOAP_PATH_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "soap.path"));
        fields.put("CF_P_V_USERNAME_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "auth.username"));
        fields.put("CF_P_V_WSDL_RDV_ALTITUDE", ExternalClientKeys.property("rdv-altitude-soap", "soap.wsdl-resource"));
        return fields;
    }
}
