/*
 * Pairs each Dolist custom-field code with the property name ExternalClientKeys.property builds
 * for the dolist client: base URL, API key, account id, a trust-all-certificates switch and the
 * invoice notification settings.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class DolistProviderProperties {

    private DolistProviderProperties() {
    }

    static Map<String, String> providerFields() {
        // A new LinkedHashMap per call keeps the entries in the order written here.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("CF_P_V_URL_DOLIST", ExternalClientKeys.property("dolist", "base-url"));
        fields.put("CF_P_V_API_KEY_DOLIST", ExternalClientKeys.property("dolist", "auth.api-key"));
        fields.put("CF_P_V_ACCOUNT_ID_DOLIST", ExternalClientKeys.property("dolist", "account-id"));
        fields.put("CF_P_V_INSECURE_TRUST_ALL_DOLIST", ExternalClientKeys.property("dolist", "insecure-trust-all-certificates"));
        // Invoice notification message name and type sit under invoice-notification.
        fields.put("CF_P_V_INVOICE_MESSAGE_NAME_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.message-name"));
        fields.put("CF_P_V_INVOICE_MESSAGE_TYPE_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.type"));
        // These five codes each map to a field id under invoice-notification.fields: email,
        // invoice reference, amount, date and customer reference.
        fields.put("CF_P_V_EMAIL_FIELD_ID_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.fields.email-id"));
        fields.put("CF_P_V_INVOICE_REFERENCE_FIELD_ID_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.fields.invoice-reference-id"));
        fields.put("CF_P_V_INVOICE_AMOUNT_FIELD_ID_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.fields.invoice-amount-id"));
        fields.put("CF_P_V_INVOICE_DATE_FIELD_ID_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.fields.invoice-date-id"));
        fields.put("CF_P_V_CUSTOMER_REFERENCE_FIELD_ID_DOLIST", ExternalClientKeys.property("dolist", "invoice-notification.fields.customer-reference-id"));
        return fields;
    }
}
