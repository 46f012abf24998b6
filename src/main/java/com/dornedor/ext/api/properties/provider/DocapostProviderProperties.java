/*
 * Pairs each Docapost custom-field code with the property name ExternalClientKeys.property builds
 * for the docapost client: base URL, API key, a default header, a trust-all-certificates switch,
 * and the webhook settings for signatures and payload reading.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class DocapostProviderProperties {

    private DocapostProviderProperties() {
    }

    static Map<String, String> providerFields() {
        // Insertion order is kept, and each call builds a fresh mutable map.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("CF_P_V_URL_DOCAPOST", ExternalClientKeys.property("docapost", "base-url"));
        fields.put("CF_P_V_API_KEY_DOCAPOST", ExternalClientKeys.property("docapost", "auth.api-key"));
        // Feeds a default header setting named x-pes-entity-ref.
        fields.put("CF_P_V_ENTITY_REF_DOCAPOST", ExternalClientKeys.property("docapost", "default-headers.x-pes-entity-ref"));
        // The code says TRUST but the property is insecure-trust-all-certificates; keep the pair
        // together when renaming either.
        fields.put("CF_P_V_TRUST_DOCAPOST", ExternalClientKeys.property("docapost", "insecure-trust-all-certificates"));
        // The webhook entries cover the secret, HMAC algorithm, signature and timestamp headers,
        // canonical pattern, encoding, prefix, timestamp format and clock skew, all under the
        // webhook suffix.
        fields.put("CF_P_V_WEBHOOK_SECRET_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.secret"));
        fields.put("CF_P_V_WEBHOOK_HMAC_ALGORITHM_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.hmac-algorithm"));
        fields.put("CF_P_V_WEBHOOK_SIGNATURE_HEADER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.signature-header"));
        fields.put("CF_P_V_WEBHOOK_TIMESTAMP_HEADER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.timestamp-header"));
        fields.put("CF_P_V_WEBHOOK_CANONICAL_PATTERN_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.canonical-pattern"));
        fields.put("CF_P_V_WEBHOOK_SIGNATURE_ENCODING_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.signature-encoding"));
        fields.put("CF_P_V_WEBHOOK_SIGNATURE_PREFIX_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.signature-prefix"));
        fields.put("CF_P_V_WEBHOOK_TIMESTAMP_FORMAT_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.timestamp-format"));
        fields.put("CF_P_V_WEBHOOK_CLOCK_SKEW_SECONDS_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.clock-skew-seconds"));
        // Pointer entries go under webhook.payload, except the dossier status pointer and signed
        // status, which go under webhook.dossier.
        fields.put("CF_P_V_WEBHOOK_TRANSACTION_POINTER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.payload.transaction-pointer"));
        fields.put("CF_P_V_WEBHOOK_EVENT_ID_POINTER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.payload.event-id-pointer"));
        fields.put("CF_P_V_WEBHOOK_EVENT_TYPE_POINTER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.payload.event-type-pointer"));
        fields.put("CF_P_V_WEBHOOK_STATUS_POINTER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.payload.status-pointer"));
        fields.put("CF_P_V_WEBHOOK_DOSSIER_STATUS_POINTER_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.dossier.status-pointer"));
        fields.put("CF_P_V_WEBHOOK_SIGNED_STATUS_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.dossier.signed-status"));
        // Last two settings: the HTTP code and an HTTPS requirement for the webhook.
        fields.put("CF_P_V_WEBHOOK_SUCCESS_HTTP_CODE_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.success-http-code"));
        fields.put("CF_P_V_WEBHOOK_REQUIRE_HTTPS_DOCAPOST", ExternalClientKeys.property("docapost", "webhook.require-https"));
        return fields;
    }
}
