/*
 * Builds the SFTP settings for depositing an order CSV with one operator, reading each value
 * through an injected lookup keyed by client key and suffix. loadForDeposit first requires the
 * prod environment and an enabled flag, so a refused call reads no property beyond enabled. It
 * then validates host, authentication and remote directory before assembling the rest. Missing or
 * blank required values raise the configuration exception; present but malformed ones raise
 * ServiceUnavailableException naming the full property key. Subclasses supply the client key,
 * display name and optional pinned host, and may override the file-name pattern.
 */
package com.dornedor.ext.api.config.prisecommande;

import com.dornedor.ext.api.config.sftp.SftpAuthenticationType;
import com.dornedor.ext.api.config.sftp.SftpConfiguration;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.ExternalClientKeys;

import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.ServiceUnavailableException;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class PriseCmdSftpConfigurationProvider {
    private static final String PROD = "prod";
    private static final String UNAVAILABLE_ENVIRONMENT = "Transfert du CSV impossible : aucun environnement equivalent chez l'operateur %s pour %s.";
    private static final String ENABLED_VALUE = "true";
    private static final String DISABLED_VALUE = "false";
    private static final String DEFAULT_PORT = "22";
    private static final String DEFAULT_TIMEOUT_MS = "15000";
    private static final int MAX_PORT = 65535;

    private final String clientKey;
    private final String operator;
    private final String expectedHost;
    private final Supplier<String> environment;
    private final BiFunction<String, String, String> properties;

    /**
     * expectedHost may be null to accept any host; the environment supplier is queried on every
     * call, not cached.
     */
    protected PriseCmdSftpConfigurationProvider(
            String clientKey,
            String operator,
            String expectedHost,
            Supplier<String> environment,
            BiFunction<String, String, String> properties
    ) {
        this.clientKey = clientKey;
        this.operator = operator;
        this.expectedHost = expectedHost;
        this.environment = environment;
        this.properties = properties;
    }

    public String operatorCode() {
        return operator.toLowerCase(Locale.ROOT);
    }

    public String environmentName() {
        return environment.get();
    }

    /**
     * Case-insensitive, so "PROD" counts; a null environment name counts as not production.
     */
    public boolean isProductionEnvironment() {
        return PROD.equalsIgnoreCase(environmentName());
    }

    public String unavailableEnvironmentMessage() {
        return UNAVAILABLE_ENVIRONMENT.formatted(operator, environmentName());
    }

    public SftpConfiguration loadForDeposit() {
        ensureDepositAllowed();
        String host = requiredHost();
        SftpAuthenticationType authentication = requiredAuthentication();
        String remoteDirectory = requiredRemoteDirectory();
        return configuration(host, authentication, remoteDirectory);
    }

    private void ensureDepositAllowed() {
        if (!isProductionEnvironment()) {
            throw new ForbiddenException("Le dépôt " + operator + " SFTP est réservé à la PROD");
        }
        // A missing or blank flag falls back to false, so deposits stay off unless the value is
        // true in any letter case.
        if (!ENABLED_VALUE.equalsIgnoreCase(value("enabled", DISABLED_VALUE))) {
            throw new ServiceUnavailableException("Le dépôt " + operator + " SFTP n'est pas activé dans le Provider PROD");
        }
    }

    private String requiredHost() {
        String host = required("host");
        // With no pinned host, any non-blank value passes; otherwise the comparison ignores case.
        if (expectedHost != null
                && !expectedHost.equalsIgnoreCase(host)) {
            throw invalid("host");
        }
        return host;
    }

    private SftpAuthenticationType requiredAuthentication() {
        String authentication = required("auth-type");
        try {
            // The constant name (PASSWORD) or its SSH method name (password) as documented for
            // the custom field; any other value, or another case, is rejected as invalid.
            return SftpAuthenticationType.valueOf(authentication);
        } catch (IllegalArgumentException exception) {
            // Reached only when no constant has that exact name; the first constant, in
            // declaration order, whose sshMethod matches exactly is returned.
            return Arrays.stream(SftpAuthenticationType.values())
                    .filter(type -> type.sshMethod().equals(authentication))
                    .findFirst().orElseThrow(() -> invalid("auth-type"));
        }
    }

    private String requiredRemoteDirectory() {
        String directory = required("remote-directory");
        // Example: /in/cmd passes; in/cmd, /in/../x and /in/.. are rejected. Segments such as
        // /in/..x are kept, since only a whole .. segment is matched.
        if (!directory.startsWith("/")
                || directory.contains("\\")
                || directory.contains("\n")
                || directory.contains("\r")
                || directory.contains("/../")
                || directory.endsWith("/..")) {
            throw invalid("remote-directory");
        }
        return directory;
    }

    private SftpConfiguration configuration(
            String host,
            SftpAuthenticationType authentication,
            String directory
    ) {
        // Arguments are evaluated top to bottom, so when several properties are bad the first in
        // this chain is reported, for example a missing username before a bad port.
        return new SftpConfiguration()
                .operator(operatorCode())
                .host(host)
                .authType(authentication)
                .username(required("username"))
                .remoteDirectory(directory)
                .port(positiveNumber("port", DEFAULT_PORT, MAX_PORT))
                .knownHostsPath(required("known-hosts-path"))
                .fileNamePattern(fileNamePattern())
                .timeoutMs(positiveNumber("timeout-ms", DEFAULT_TIMEOUT_MS, Integer.MAX_VALUE))
                .privateKeyPath(privateKeyPath(authentication))
                .secretPath(secretPath(authentication));
    }

    /**
     * The default makes the pattern mandatory; subclasses may relax this.
     */
    protected String fileNamePattern() {
        return required("file-name-pattern");
    }

    private String privateKeyPath(SftpAuthenticationType authentication) {
        // Only private-key authentication reads this path; otherwise null whatever is configured.
        return authentication == SftpAuthenticationType.PRIVATE_KEY ? required("private-key-path") : null;
    }

    private String secretPath(SftpAuthenticationType authentication) {
        // Password authentication requires secret-path; other types pass it through when set, or
        // null.
        return authentication == SftpAuthenticationType.PASSWORD ? required("secret-path") : value("secret-path", null);
    }

    private String required(String suffix) {
        String value = value(suffix, null);
        if (value == null || value.isBlank()) {
            throw ExternalClientConfigurationException.missing(clientKey, suffix);
        }
        return value;
    }

    protected String value(String suffix, String fallback) {
        // The fallback goes to the lookup and is applied again on a null or blank result; other
        // results are trimmed, so " host " becomes "host".
        String value = properties.apply(property(suffix), fallback);
        return value == null || value.isBlank() ? fallback : value.trim();
    }

    private int positiveNumber(String suffix, String fallback, int maximum) {
        try {
            // Example: "22" passes for port; "0", "70000", "-1" and "abc" all end as invalid. A
            // blank value uses the fallback, which must itself parse.
            int value = Integer.parseInt(value(suffix, fallback));
            if (value > 0 && value <= maximum) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        throw invalid(suffix);
    }

    private ServiceUnavailableException invalid(String suffix) {
        // The message names the property key, never its value.
        return new ServiceUnavailableException("Configuration Provider invalide : " + property(suffix));
    }

    private String property(String suffix) {
        return ExternalClientKeys.property(clientKey, suffix);
    }
}
