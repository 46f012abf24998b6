package com.dornedor.ext.api.client.sftp;

import com.jcraft.jsch.JSch;

import jakarta.enterprise.context.ApplicationScoped;

/**
 * Crée les objets clients utilisés par {@link SftpClient}.
 */
@ApplicationScoped
class SshClientFactory {

    /**
     * A new instance per call, so no transfer settings are shared between calls.
     */
    JSch create() {
        return new JSch();
    }
}
