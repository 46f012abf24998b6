/*
 * Uploads one local file to an SFTP server for one configuration, writing it under a temporary
 * name beside the target and renaming it into place. The calls must run in the order constructor,
 * connect, publish, then close, which SftpClient drives through try-with-resources. connect sets
 * known hosts and loads the optional secret, which serves as the key passphrase or the password,
 * then opens a session with strict host key checking and an SFTP channel. close removes the
 * temporary file when publishing did not finish, then disconnects the channel and session and
 * clears the secret. Each cleanup step runs in a finally block, so it still runs if an earlier
 * step throws.
 */
package com.dornedor.ext.api.client.sftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.dornedor.ext.api.config.sftp.SftpAuthenticationType;
import com.dornedor.ext.api.config.sftp.SftpConfiguration;
import com.dornedor.ext.util.SecretFileUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Porte le cycle de vie d'un échange SFTP et garantit le nettoyage des ressources.
 */
final class SftpTransfer implements AutoCloseable {

    private static final Logger log = LoggerFactory.getLogger(SftpTransfer.class);
    private static final String SFTP_CHANNEL = "sftp";
    private static final String VERIFY_HOST_KEY = "yes";
    private static final String TEMPORARY_FILE_SUFFIX = ".upload-";
    private static final String HOST_KEY_OPTION = "StrictHostKeyChecking";
    private static final String AUTH_METHODS_OPTION = "PreferredAuthentications";
    private static final String EMPTY_SECRET = "Le fichier de secret SFTP est vide";

    private static final String TARGET_ALREADY_EXISTS = "Un fichier existe déjà au chemin de dépôt SFTP";

    private final SftpConfiguration configuration;
    private final JSch ssh;
    private final String remotePath;
    private final String temporaryPath;
    private Session session;
    private ChannelSftp channel;
    private byte[] secret;
    private boolean published;

    SftpTransfer(SftpConfiguration configuration, JSch ssh, String remotePath) {
        this.configuration = configuration;
        this.ssh = ssh;
        this.remotePath = remotePath;
        // The temporary name is fixed for the life of the instance; for "/in/a.csv" it becomes
        // "/in/a.csv.upload-" followed by a random UUID, so concurrent uploads to the same target
        // do not share a temporary file.
        this.temporaryPath = remotePath + TEMPORARY_FILE_SUFFIX + UUID.randomUUID();
    }

    void connect() throws IOException, JSchException {
        // Known hosts must be set before the session connects, because strict host key checking
        // rejects keys not listed there.
        ssh.setKnownHosts(configuration.getKnownHostsPath());
        loadSecret();
        if (SftpAuthenticationType.PRIVATE_KEY == configuration.getAuthType()) {
            // Here the secret is the key passphrase; it stays null when no secret path is
            // configured.
            ssh.addIdentity(configuration.getPrivateKeyPath(), secret);
        }
        connectSession();
        connectChannel();
    }

    void publish(Path localFile) throws IOException, SftpException {
        // The first check avoids uploading at all when the target already exists. The second
        // repeats the check after a possibly long upload, just before the rename.
        ensureTargetAbsent();
        channel.put(localFile.toString(), temporaryPath, ChannelSftp.OVERWRITE);
        ensureTargetAbsent();
        // Le fichier n'apparaît au chemin final qu'une fois le transfert temporaire terminé.
        channel.rename(temporaryPath, remotePath);
        // The flag tells close not to delete anything after a successful rename.
        published = true;
    }

    private void ensureTargetAbsent() throws SftpException, IOException {
        try {
            // A successful lstat means something is at the path, and lstat does not follow a
            // symlink there. Only "no such file" counts as absent; other errors are rethrown.
            channel.lstat(remotePath);
        } catch (SftpException exception) {
            if (exception.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
                return;
            }
            throw exception;
        }
        throw new IOException(TARGET_ALREADY_EXISTS);
    }

    private void loadSecret() throws IOException {
        // A null secret path leaves secret null, but an empty secret file is rejected.
        if (configuration.getSecretPath() != null) {
            secret = SecretFileUtils.readWithoutTrailingLineBreaks(Path.of(configuration.getSecretPath()));
            if (secret.length == 0) {
                throw new IOException(EMPTY_SECRET);
            }
        }
    }

    private void connectSession() throws JSchException {
        session = ssh.getSession(configuration.getUsername(), configuration.getHost(), configuration.getPort());
        session.setConfig(HOST_KEY_OPTION, VERIFY_HOST_KEY);
        configureAuthentication();
        // The same timeout applies to socket reads and to the connection handshake.
        session.setTimeout(configuration.getTimeoutMs());
        session.connect(configuration.getTimeoutMs());
    }

    private void configureAuthentication() {
        // Limits authentication to the method that matches the configured type.
        session.setConfig(AUTH_METHODS_OPTION, configuration.getAuthType().sshMethod());
        if (SftpAuthenticationType.PASSWORD == configuration.getAuthType()) {
            session.setPassword(secret);
        }
    }

    private void connectChannel() throws JSchException {
        channel = (ChannelSftp) session.openChannel(SFTP_CHANNEL);
        channel.connect(configuration.getTimeoutMs());
    }

    @Override
    public void close() {
        try {
            removeUnpublishedFile();
        } finally {
            releaseConnection();
        }
    }

    private void removeUnpublishedFile() {
        // Nothing is removed when the channel was never opened, the file was already published, or
        // the connection dropped.
        if (channel == null || published || !channel.isConnected()) {
            return;
        }
        try {
            channel.rm(temporaryPath);
        } catch (SftpException exception) {
            // A missing temporary file, as when the upload never started, is expected and not
            // logged.
            if (exception.id != ChannelSftp.SSH_FX_NO_SUCH_FILE) {
                log.warn("___ Suppression du fichier SFTP temporaire impossible : operateur={}, fichier={}",
                        configuration.getOperator(), Path.of(temporaryPath).getFileName(), exception);
            }
        }
    }

    /**
     * The channel is closed before its session, and the session is still closed if closing the
     * channel throws.
     */
    private void releaseConnection() {
        try {
            if (channel != null) {
                channel.disconnect();
            }
        } finally {
            disconnectSessionAndClearSecret();
        }
    }

    private void disconnectSessionAndClearSecret() {
        try {
            if (session != null) {
                session.disconnect();
            }
        } finally {
            // Le secret ne doit pas rester en mémoire après la tentative de dépôt.
            SecretFileUtils.clear(secret);
        }
    }
}
