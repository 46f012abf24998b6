package com.dornedor.ext.api.constants.provider;

/**
 * Constantes des Custom Fields du Provider SFTP Prise de commande Orange,
 * selon la convention {@code CF_P_V_SFTP_<PROP>_<PROVIDER>}.
 *
 * <p>Cette classe ne contient QUE des cles de lecture.
 */
public final class PriseCmdOrangeProviderCustomFields {

    /** Host du serveur SFTP Orange. */
    public static final String HOST = "CF_P_V_SFTP_HOST_PRISE_CMD_ORANGE";

    /** Port TCP du serveur SFTP. */
    public static final String PORT = "CF_P_V_SFTP_PORT_PRISE_CMD_ORANGE";

    /** Active ou non le transport SFTP. */
    public static final String ENABLED = "CF_P_V_SFTP_ENABLED_PRISE_CMD_ORANGE";

    /** Username SFTP. */
    public static final String USERNAME = "CF_P_V_SFTP_USERNAME_PRISE_CMD_ORANGE";

    /** Methode d'authentification SSH (publickey|password). */
    public static final String AUTH_TYPE = "CF_P_V_SFTP_AUTH_TYPE_PRISE_CMD_ORANGE";

    /** Timeout en ms. */
    public static final String TIMEOUT_MS = "CF_P_V_SFTP_TIMEOUT_MS_PRISE_CMD_ORANGE";

    /** Chemin du secret contenant le mot de passe (auth-type=password). */
    public static final String SECRET_PATH = "CF_P_V_SFTP_SECRET_PATH_PRISE_CMD_ORANGE";

    /** Chemin du fichier de cle privee SSH (auth-type=publickey). */
    public static final String PRIVATE_KEY_PATH = "CF_P_V_SFTP_PRIVATE_KEY_PATH_PRISE_CMD_ORANGE";

    /** Chemin du fichier known_hosts (verification du serveur SFTP). */
    public static final String KNOWN_HOSTS_PATH = "CF_P_V_SFTP_KNOWN_HOSTS_PATH_PRISE_CMD_ORANGE";

    /** Repertoire distant ou deposer les fichiers. */
    public static final String REMOTE_DIRECTORY = "CF_P_V_SFTP_REMOTE_DIRECTORY_PRISE_CMD_ORANGE";

    /** Pattern de nommage du fichier. */
    public static final String FILE_NAME_PATTERN = "CF_P_V_SFTP_FILE_NAME_PATTERN_PRISE_CMD_ORANGE";

    /**
     * The private constructor prevents instantiation. Each key differs from its Altitude
     * counterpart only by the PRISE_CMD_ORANGE suffix. When adding a property, add it to
     * PriseCmdAltitudeProviderCustomFields and SftpPropertyKeys as well so the three stay aligned.
     */
    private PriseCmdOrangeProviderCustomFields() {
        // Classe utilitaire - instanciation interdite
    }
}
