package com.dornedor.ext.api.config.sftp;

/**
 * Strategie d'authentification SSH utilisee pour se connecter au SFTP distant.
 *
 * <ul>
 *   <li>{@link #PRIVATE_KEY} — cle SSH privee ; {@link SftpConfiguration#getPrivateKeyPath()}
 *       pointe vers la cle.</li>
 *   <li>{@link #PASSWORD} — mot de passe lu depuis le secret correspondant
 *       ({@link SftpConfiguration#getSecretPath()}).</li>
 * </ul>
 */
public enum SftpAuthenticationType {
    /**
     * The argument is the SSH authentication method name, matching the "publickey|password" values
     * documented for the AUTH_TYPE custom fields.
     */
    PRIVATE_KEY("publickey"),
    PASSWORD("password");

    private final String sshMethod;

    SftpAuthenticationType(String sshMethod) {
        this.sshMethod = sshMethod;
    }

    /** Identifiant de la methode d'authentification SSH correspondante. */
    public String sshMethod() {
        return sshMethod;
    }
}
