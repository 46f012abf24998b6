/*
 * Maps each Altitude custom-field name to its property key, built from the SFTP client key and a
 * suffix. The suffixes are the ones the shared deposit provider looks up, including
 * file-name-pattern, which the Altitude provider does not read.
 */
package com.dornedor.ext.api.config.prisecommande;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.Map;

public final class PriseCmdAltitudeProviderProperties {
    private PriseCmdAltitudeProviderProperties() {
    }

    public static Map<String, String> providerFields() {
        // Must equal the client key given to the Altitude provider, or these keys would differ
        // from the ones it looks up.
        String client = "prise-commande-altitude-sftp";
        // Map.ofEntries returns an immutable map and throws on a duplicate field name, so an entry
        // added twice fails when this method runs.
        return Map.ofEntries(
                Map.entry("CF_P_V_SFTP_HOST_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "host")),
                Map.entry("CF_P_V_SFTP_PORT_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "port")),
                Map.entry("CF_P_V_SFTP_ENABLED_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "enabled")),
                Map.entry("CF_P_V_SFTP_USERNAME_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "username")),
                Map.entry("CF_P_V_SFTP_AUTH_TYPE_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "auth-type")),
                Map.entry("CF_P_V_SFTP_TIMEOUT_MS_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "timeout-ms")),
                Map.entry("CF_P_V_SFTP_SECRET_PATH_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "secret-path")),
                Map.entry("CF_P_V_SFTP_PRIVATE_KEY_PATH_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "private-key-path")),
                Map.entry("CF_P_V_SFTP_KNOWN_HOSTS_PATH_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "known-hosts-path")),
                Map.entry("CF_P_V_SFTP_REMOTE_DIRECTORY_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "remote-directory")),
                Map.entry("CF_P_V_SFTP_FILE_NAME_PATTERN_PRISE_CMD_ALTITUDE", ExternalClientKeys.property(client, "file-name-pattern"))
        );
    }
}
