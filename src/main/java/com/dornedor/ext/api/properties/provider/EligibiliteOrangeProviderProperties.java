/*
 * Pairs the Orange eligibility custom-field codes with eligibilite-orange client properties built
 * by ExternalClientKeys.property: base URL plus token URL, client id and secret for
 * authentication.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class EligibiliteOrangeProviderProperties {

    private EligibiliteOrangeProviderProperties() {
    }

    static Map<String, String> providerFields() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("CF_P_V_URL_ELIGIBILITE_ORANGE", ExternalClientKeys.property("eligibilite-orange", "base-url"));
        fields.put("CF_P_V_URL_TOKEN_ELIGIBILITE_ORANGE", ExternalClientKeys.property("eligibilite-orange", "auth.token-url"));
        fields.put("CF_P_V_CLIENT_ID_ELIGIBILITE_ORANGE", ExternalClientKeys.property("eligibilite-orange", "auth.client-id"));
        // The code says SECRET_ID but the value feeds auth.client-secret.
        fields.put("CF_P_V_SECRET_ID_ELIGIBILITE_ORANGE", ExternalClientKeys.property("eligibilite-orange", "auth.client-secret"));
        return fields;
    }
}
