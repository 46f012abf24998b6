/*
 * Pairs each RDV Orange custom-field code with the property name ExternalClientKeys.property
 * builds for the rdv-orange-soap client: base URL, SOAP path, WSDL and TLS key store.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class RdvOrangeProviderProperties {

    private RdvOrangeProviderProperties() {
    }

    static Map<String, String> providerFields() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("CF_P_V_URL_RDV_ORANGE", ExternalClientKeys.property("rdv-orange-soap", "base-url"));
        // Key store resource and its password; no username or password entries exist for this
        // client.
        fields.put("CF_P_V_TLS_RDV_ORANGE", ExternalClientKeys.property("rdv-orange-soap", "tls.key-store-resource"));
        fields.put("CF_P_V_TLS_PWD_RDV_ORANGE", ExternalClientKeys.property("rdv-orange-soap", "tls.key-store-password"));
        fields.put("CF_P_V_SOAP_PATH_RDV_ORANGE", ExternalClientKeys.property("rdv-orange-soap", "soap.path"));
        fields.put("CF_P_V_WSDL_RDV_ORANGE", ExternalClientKeys.property("rdv-orange-soap", "soap.wsdl-resource"));
        return fields;
    }
}
