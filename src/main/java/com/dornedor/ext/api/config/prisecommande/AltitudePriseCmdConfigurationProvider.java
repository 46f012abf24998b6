/*
 * Binds the shared SFTP order-file provider to the Altitude client key with no pinned host, so any
 * non-blank configured host is accepted. The injected constructor reads the environment and
 * properties from the registry. The no-argument one reports "local" and passes each fallback
 * through, so deposits are refused with it.
 */
package com.dornedor.ext.api.config.prisecommande;

import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.function.BiFunction;
import java.util.function.Supplier;

@ApplicationScoped
public class AltitudePriseCmdConfigurationProvider extends PriseCmdSftpConfigurationProvider {
    public AltitudePriseCmdConfigurationProvider() {
        this(() -> "local", (key, fallback) -> fallback);
    }

    @Inject
    AltitudePriseCmdConfigurationProvider(ExternalClientConfigurationRegistry registry) {
        this(registry::getAppEnvironment, registry::getConfiguredProperty);
    }

    AltitudePriseCmdConfigurationProvider(Supplier<String> environment, BiFunction<String, String, String> properties) {
        super(
                "prise-commande-altitude-sftp",
                "Altitude",
                null,
                environment,
                properties
        );
    }

    /**
     * No file-name pattern is read or required for this operator, and the built configuration
     * carries null.
     */
    @Override
    protected String fileNamePattern() {
        return null;
    }
}
