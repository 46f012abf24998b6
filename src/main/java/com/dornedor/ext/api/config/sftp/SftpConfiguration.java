package com.dornedor.ext.api.config.sftp;

/**
 * Configuration d'un transport SFTP, construite a partir des Custom Fields
 * d'un Provider Opencell.
 *
 * <p>Le champ {@link #operator} reste un simple libelle métier stocke en string ;
 * il sert de cle pour separer des operateurs aux noms et formats de fichiers
 * heterogenes (Orange, Altitude).
 *
 * <p>Les secrets ne sont pas stockes ici : seul leur CHEMIN est conserve.
 */
public class SftpConfiguration {

    private String operator;
    private String host;
    /**
     * port and timeoutMs are primitives, so a value that was never set reads as 0 rather than
     * null, and an explicit 0 looks the same.
     */
    private int port;
    private String username;
    private SftpAuthenticationType authType;
    /**
     * Which of privateKeyPath and secretPath is used depends on authType; nothing in this class
     * checks that the matching one is set.
     */
    private String privateKeyPath;
    private String secretPath;
    private String knownHostsPath;
    private String remoteDirectory;
    private String fileNamePattern;
    private int timeoutMs;

    /** Libelle métier de l'operateur (ex: {@code PRISE_CMD_ORANGE}). */
    public String getOperator() {
        return operator;
    }

    /**
     * Each setter returns this so a configuration can be built as one chained expression. No
     * setter validates or normalises its argument, so null and blank values are stored as given.
     */
    public SftpConfiguration operator(String operator) {
        this.operator = operator;
        return this;
    }

    /** Hote du serveur SFTP distant. */
    public String getHost() {
        return host;
    }

    public SftpConfiguration host(String host) {
        this.host = host;
        return this;
    }

    /** Port TCP du serveur SFTP. */
    public int getPort() {
        return port;
    }

    public SftpConfiguration port(int port) {
        this.port = port;
        return this;
    }

    /** Nom d'utilisateur SFTP. */
    public String getUsername() {
        return username;
    }

    public SftpConfiguration username(String username) {
        this.username = username;
        return this;
    }

    /** Strategie d'authentification SSH. */
    public SftpAuthenticationType getAuthType() {
        return authType;
    }

    public SftpConfiguration authType(SftpAuthenticationType authType) {
        this.authType = authType;
        return this;
    }

    /** Chemin de la cle privee SSH. */
    public String getPrivateKeyPath() {
        return privateKeyPath;
    }

    public SftpConfiguration privateKeyPath(String privateKeyPath) {
        this.privateKeyPath = privateKeyPath;
        return this;
    }

    /** Chemin du secret contenant le mot de passe (auth-type=PASSWORD). */
    public String getSecretPath() {
        return secretPath;
    }

    public SftpConfiguration secretPath(String secretPath) {
        this.secretPath = secretPath;
        return this;
    }

    /** Chemin du fichier known_hosts (verification de l'empreinte du serveur SFTP). */
    public String getKnownHostsPath() {
        return knownHostsPath;
    }

    public SftpConfiguration knownHostsPath(String knownHostsPath) {
        this.knownHostsPath = knownHostsPath;
        return this;
    }

    /** Repertoire distant ou deposer les fichiers generes. */
    public String getRemoteDirectory() {
        return remoteDirectory;
    }

    public SftpConfiguration remoteDirectory(String remoteDirectory) {
        this.remoteDirectory = remoteDirectory;
        return this;
    }

    /** Pattern de nommage des fichiers. */
    public String getFileNamePattern() {
        return fileNamePattern;
    }

    public SftpConfiguration fileNamePattern(String fileNamePattern) {
        this.fileNamePattern = fileNamePattern;
        return this;
    }

    /** Timeout, en millisecondes. */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Stored as given: nothing here rejects 0 or a negative value.
     */
    public SftpConfiguration timeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }
}
