package com.dornedor.ext.api.client.sftp;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;
import com.dornedor.ext.api.config.sftp.SftpConfiguration;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dépose un fichier local vers un emplacement SFTP dédié à un opérateur.
 */
@ApplicationScoped
public class SftpClient {

    private static final Logger log = LoggerFactory.getLogger(SftpClient.class);
    private static final String TRANSFER_FAILURE = "Le dépôt SFTP a échoué";

    /**
     * Each upload gets a fresh JSch instance from this factory, so identities and known hosts
     * never carry over between uploads.
     */
    @Inject
    SshClientFactory sshClientFactory;

    /**
     * Dépose un fichier local à un emplacement distant SFTP dédié à un opérateur.
     *
     * @param configuration Configuration SFTP de l'opérateur, incluant l'hôte, l'utilisateur, l'authentification et le délai maximal.
     * @param localFile Fichier local à copier vers l'emplacement distant.
     * @param remotePath Chemin distant complet où le fichier final doit être publié.
     */
    public void upload(SftpConfiguration configuration, Path localFile, String remotePath) throws IOException {
        // Closing the transfer always runs, removing an unpublished temporary file and
        // disconnecting. JSch, SFTP and runtime errors are wrapped in an IOException with a fixed
        // message, keeping the cause.
        try (SftpTransfer transfer = new SftpTransfer(configuration, sshClientFactory.create(), remotePath)) {
            transfer.connect();
            transfer.publish(localFile);
        } catch (JSchException | SftpException | RuntimeException exception) {
            throw new IOException(TRANSFER_FAILURE, exception);
        }
        // Reached only when connect and publish completed without throwing.
        log.info("___ Dépôt SFTP terminé : operateur={}, hôte={}, fichier={}",
                configuration.getOperator(), configuration.getHost(), localFile.getFileName());
    }
}
