package com.dornedor.ext.api.constants.provider;

/**
 * Constants for Alfresco provider custom field identifiers.
 */
public final class AlfrescoProviderCustomFields {
    /**
     * Base URL of the Alfresco REST API.
     */
    public static final String BASE_URL_ALFRESCO = "CF_P_V_URL_ALFRESCO";

    /**
     * Keystore used for TLS client authentication.
     */
    public static final String TLS_KEYSTORE_ALFRESCO = "CF_P_V_TLS_ALFRESCO";

    /**
     * Username/password for authentication.
     */
    public static final String USERNAME_ALFRESCO = "CF_P_V_USERNAME_ALFRESCO";
    /**
     * Like every constant in this class, this is the code of the provider custom field that holds
     * the password, not the password itself. It belongs with USERNAME_ALFRESCO in the
     * username/password pair documented above.
     */
    public static final String PASSWORD_ALFRESCO = "CF_P_V_PASSWORD_ALFRESCO";

    /**
     * Enables TLS handling.
     */
    public static final String TLS_ENABLED_ALFRESCO = "CF_P_V_TLS_ENABLED_ALFRESCO";

    /**
     * Password used to read the TLS keystore.
     */
    public static final String TLS_KEYSTORE_PASSWORD_ALFRESCO = "CF_P_V_TLS_PWD_ALFRESCO";

    /**
     * Certificate(s) used to trust the server.
     */
    public static final String TLS_TRUSTED_CERTIFICATE_ALFRESCO = "CF_P_V_TLS_TRUST_ALFRESCO";

    /**
     * Root node id under which documents are stored.
     */
    public static final String DOCUMENTS_ROOT_NODE_ID_ALFRESCO = "CF_P_V_ROOT_NODE_ID_ALFRESCO";

    /**
     * Local retention period in days.
     */
    public static final String LOCAL_RETENTION_DAYS_ALFRESCO = "CF_P_V_RETENTION_DAYS_ALFRESCO";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private AlfrescoProviderCustomFields() {
    }
}
