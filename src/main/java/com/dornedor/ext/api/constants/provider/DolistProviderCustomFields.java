package com.dornedor.ext.api.constants.provider;

/**
 * Constants for Dolist provider custom field identifiers.
 */
public final class DolistProviderCustomFields {
    /**
     * Base URL of the Dolist REST API.
     */
    public static final String BASE_URL_DOLIST = "CF_P_V_URL_DOLIST";

    /**
     * API key for the Dolist API.
     */
    public static final String API_KEY_DOLIST = "CF_P_V_API_KEY_DOLIST";

    /**
     * Dolist account identifier.
     */
    public static final String ACCOUNT_ID_DOLIST = "CF_P_V_ACCOUNT_ID_DOLIST";

    /**
     * Flag to disable TLS certificate validation.
     */
    public static final String INSECURE_TRUST_ALL_DOLIST = "CF_P_V_INSECURE_TRUST_ALL_DOLIST";

    /**
     * Dolist message name and type used when sending invoice messages.
     */
    public static final String INVOICE_MESSAGE_NAME_DOLIST = "CF_P_V_INVOICE_MESSAGE_NAME_DOLIST";
    /**
     * Goes with INVOICE_MESSAGE_NAME_DOLIST. This string is a custom field code; the message type
     * is whatever value that field stores.
     */
    public static final String INVOICE_MESSAGE_TYPE_DOLIST = "CF_P_V_INVOICE_MESSAGE_TYPE_DOLIST";

    /**
     * Field identifiers used in invoice messages.
     */
    public static final String EMAIL_FIELD_ID_DOLIST = "CF_P_V_EMAIL_FIELD_ID_DOLIST";
    /**
     * Like EMAIL_FIELD_ID_DOLIST, each of these is a custom field code. The identifier placed in
     * an invoice message is the value stored in that field, not this string.
     */
    public static final String INVOICE_REFERENCE_FIELD_ID_DOLIST = "CF_P_V_INVOICE_REFERENCE_FIELD_ID_DOLIST";
    public static final String INVOICE_AMOUNT_FIELD_ID_DOLIST = "CF_P_V_INVOICE_AMOUNT_FIELD_ID_DOLIST";
    public static final String INVOICE_DATE_FIELD_ID_DOLIST = "CF_P_V_INVOICE_DATE_FIELD_ID_DOLIST";
    public static final String CUSTOMER_REFERENCE_FIELD_ID_DOLIST = "CF_P_V_CUSTOMER_REFERENCE_FIELD_ID_DOLIST";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private DolistProviderCustomFields() {
    }
}
