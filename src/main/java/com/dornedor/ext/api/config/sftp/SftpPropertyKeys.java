package com.dornedor.ext.api.config.sftp;

/**
 * Cles canoniques des proprietes SFTP. Les Custom Fields de Provider
 * correspondants suivent la convention {@code CF_P_V_SFTP_<PROP>_<PROVIDER>}
 * (Orange, Altitude) : la propriete reste identique, seul le suffixe
 * d'operateur change.
 */
public final class SftpPropertyKeys {

    /**
     * These are the short property names. The matching Provider custom field uses the upper-case,
     * underscore form, e.g. auth-type corresponds to CF_P_V_SFTP_AUTH_TYPE_PRISE_CMD_ORANGE.
     */
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String ENABLED = "enabled";
    public static final String USERNAME = "username";
    public static final String AUTH_TYPE = "auth-type";
    public static final String TIMEOUT_MS = "timeout-ms";
    public static final String SECRET_PATH = "secret-path";
    public static final String PRIVATE_KEY_PATH = "private-key-path";
    public static final String KNOWN_HOSTS_PATH = "known-hosts-path";
    public static final String REMOTE_DIRECTORY = "remote-directory";
    public static final String FILE_NAME_PATTERN = "file-name-pattern";

    private SftpPropertyKeys() {
        // Classe utilitaire - instanciation interdite
    }
}
