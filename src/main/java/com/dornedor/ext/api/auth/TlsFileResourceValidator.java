/*
 * Checks TLS key store, trust store and trusted certificate locations that start with "file:" and
 * throws IllegalStateException naming the property when the path is malformed or is not an
 * existing, readable regular file. validate runs the same location check on the three TLS settings
 * of one service key. Blank locations and locations without the prefix are not checked.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ExternalClientKeys;
import com.dornedor.ext.api.properties.model.TlsProperties;
import com.dornedor.ext.util.TextUtils;

import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

/**
 * Validates TLS resources configured with the {@code file:} protocol.
 */
final class TlsFileResourceValidator {
    private static final String FILE_PREFIX = "file:";

    void validate(String serviceKey, TlsProperties tlsProperties) {
        validateLocation(ExternalClientKeys.property(serviceKey, "tls.key-store-resource"), tlsProperties.getKeyStoreResource());
        validateLocation(ExternalClientKeys.property(serviceKey, "tls.trust-store-resource"), tlsProperties.getTrustStoreResource());
        validateLocation(ExternalClientKeys.property(serviceKey, "tls.trusted-certificate-resource"), tlsProperties.getTrustedCertificateResource());
    }

    /**
     * Only values beginning exactly with "file:" are inspected. Any other value returns without a
     * check.
     */
    void validateLocation(String propertyName, String location) {
        if (!TextUtils.hasText(location) || !location.startsWith(FILE_PREFIX)) {
            return;
        }

        // For example, "file:/etc/tls/ks.p12" yields "/etc/tls/ks.p12". A bare "file:" leaves an
        // empty path and is rejected below.
        String configuredPath = location.substring(FILE_PREFIX.length());
        if (!TextUtils.hasText(configuredPath)) {
            throw new IllegalStateException(propertyName + " must reference a file");
        }

        Path resourcePath;
        try {
            // Resolving against the working directory and normalizing means relative paths and
            // ".." segments are checked as they resolve here. A filesystem root has no parent, so
            // it fails the next check.
            resourcePath = Path.of(configuredPath).toAbsolutePath().normalize();
        } catch (InvalidPathException exception) {
            throw new IllegalStateException(propertyName + " contains an invalid file path: " + configuredPath, exception);
        }

        // The parent is checked before the file so that a missing directory gets its own message,
        // separate from a missing file.
        Path parentDirectory = resourcePath.getParent();
        if (parentDirectory == null || !Files.exists(parentDirectory)) {
            throw new IllegalStateException(propertyName + " parent directory does not exist: " + parentDirectory);
        }

        if (!Files.isDirectory(parentDirectory)) {
            throw new IllegalStateException(propertyName + " parent path is not a directory: " + parentDirectory);
        }

        if (!Files.exists(resourcePath)) {
            throw new IllegalStateException(propertyName + " file does not exist: " + resourcePath);
        }

        if (!Files.isRegularFile(resourcePath)) {
            throw new IllegalStateException(propertyName + " does not reference a regular file: " + resourcePath);
        }

        if (!Files.isReadable(resourcePath)) {
            throw new IllegalStateException(propertyName + " file is not readable: " + resourcePath);
        }
    }
}
