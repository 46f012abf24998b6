package com.dornedor.ext.api.constants.provider;

/**
 * Constants for Docapost provider custom field identifiers.
 */
public final class DocapostProviderCustomFields {
    /**
     * Base URL for the Docapost REST API.
     */
    public static final String BASE_URL_DOCAPOST = "CF_P_V_URL_DOCAPOST";

    /**
     * API key used for Docapost authentication.
     */
    public static final String API_KEY_DOCAPOST = "CF_P_V_API_KEY_DOCAPOST";

    /**
     * Entity reference for the Docapost API.
     */
    public static final String ENTITY_REF_DOCAPOST = "CF_P_V_ENTITY_REF_DOCAPOST";

    /**
     * Flag that enables trust-all TLS handling (insecure).
     */
    public static final String INSECURE_TRUST_ALL_DOCAPOST = "CF_P_V_TRUST_DOCAPOST";

    /**
     * Webhook signature secret used for HMAC validation.
     */
    public static final String WEBHOOK_SECRET_DOCAPOST = "CF_P_V_WEBHOOK_SECRET_DOCAPOST";

    /**
     * HMAC algorithm (ex: HmacSHA256) used to sign webhook payloads.
     */
    public static final String WEBHOOK_HMAC_ALGORITHM_DOCAPOST = "CF_P_V_WEBHOOK_HMAC_ALGORITHM_DOCAPOST";

    /**
     * Header name that contains the webhook signature.
     */
    public static final String WEBHOOK_SIGNATURE_HEADER_DOCAPOST = "CF_P_V_WEBHOOK_SIGNATURE_HEADER_DOCAPOST";

    /**
     * Header name that contains the webhook timestamp.
     */
    public static final String WEBHOOK_TIMESTAMP_HEADER_DOCAPOST = "CF_P_V_WEBHOOK_TIMESTAMP_HEADER_DOCAPOST";

    /**
     * Pattern used to build the canonical payload.
     */
    public static final String WEBHOOK_CANONICAL_PATTERN_DOCAPOST = "CF_P_V_WEBHOOK_CANONICAL_PATTERN_DOCAPOST";

    /**
     * Signature encoding.
     */
    public static final String WEBHOOK_SIGNATURE_ENCODING_DOCAPOST = "CF_P_V_WEBHOOK_SIGNATURE_ENCODING_DOCAPOST";

    /**
     * Signature prefix (ex: sha256=).
     */
    public static final String WEBHOOK_SIGNATURE_PREFIX_DOCAPOST = "CF_P_V_WEBHOOK_SIGNATURE_PREFIX_DOCAPOST";

    /**
     * Timestamp format.
     */
    public static final String WEBHOOK_TIMESTAMP_FORMAT_DOCAPOST = "CF_P_V_WEBHOOK_TIMESTAMP_FORMAT_DOCAPOST";

    /**
     * Maximum clock skew tolerated (seconds).
     */
    public static final String WEBHOOK_CLOCK_SKEW_SECONDS_DOCAPOST = "CF_P_V_WEBHOOK_CLOCK_SKEW_SECONDS_DOCAPOST";

    /**
     * JSON pointer to the transaction id field in the webhook payload.
     */
    public static final String WEBHOOK_TRANSACTION_POINTER_DOCAPOST = "CF_P_V_WEBHOOK_TRANSACTION_POINTER_DOCAPOST";

    /**
     * JSON pointer to the event id field in the webhook payload.
     */
    public static final String WEBHOOK_EVENT_ID_POINTER_DOCAPOST = "CF_P_V_WEBHOOK_EVENT_ID_POINTER_DOCAPOST";

    /**
     * JSON pointer to the event type field in the webhook payload.
     */
    public static final String WEBHOOK_EVENT_TYPE_POINTER_DOCAPOST = "CF_P_V_WEBHOOK_EVENT_TYPE_POINTER_DOCAPOST";

    /**
     * JSON pointer to the overall status field in the webhook payload.
     */
    public static final String WEBHOOK_STATUS_POINTER_DOCAPOST = "CF_P_V_WEBHOOK_STATUS_POINTER_DOCAPOST";

    /**
     * JSON pointer to the dossier status field in the webhook payload.
     */
    public static final String WEBHOOK_DOSSIER_STATUS_POINTER_DOCAPOST = "CF_P_V_WEBHOOK_DOSSIER_STATUS_POINTER_DOCAPOST";

    /**
     * Status value indicating a signed document.
     */
    public static final String WEBHOOK_SIGNED_STATUS_DOCAPOST = "CF_P_V_WEBHOOK_SIGNED_STATUS_DOCAPOST";

    /**
     * HTTP status code used when acknowledging a webhook.
     */
    public static final String WEBHOOK_SUCCESS_HTTP_CODE_DOCAPOST = "CF_P_V_WEBHOOK_SUCCESS_HTTP_CODE_DOCAPOST";

    /**
     * Requires HTTPS for incoming webhook callbacks.
     */
    public static final String WEBHOOK_REQUIRE_HTTPS_DOCAPOST = "CF_P_V_WEBHOOK_REQUIRE_HTTPS_DOCAPOST";

    /**
     * Prevents instantiation of this constants-only utility class.
     */
    private DocapostProviderCustomFields() {
    }
}
