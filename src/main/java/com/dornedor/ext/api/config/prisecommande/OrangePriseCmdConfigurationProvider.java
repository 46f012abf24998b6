/*
 * Binds the shared SFTP order-file provider to the Orange client key and pins the expected host,
 * so a deposit fails unless the configured host matches it, ignoring case. Constructors take the
 * environment and properties either from the registry or, with no arguments, from a "local"
 * environment with pass-through fallbacks.
 */
package com.dornedor.ext.api.config.prisecommande;

import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.function.BiFunction;
import java.util.function.Supplier;

@ApplicationScoped
public class OrangePriseCmdConfigurationProvider extends PriseCmdSftpConfigurationProvider {
    public OrangePriseCmdConfigurationProvider() {
        this(() -> "local", (key, fallback) -> fallback);
    }

    @Inject
    OrangePriseCmdConfigurationProvider(ExternalClientConfigurationRegistry registry) {
        this(registry::getAppEnvironment, registry::getConfiguredProperty);
    }

    OrangePriseCmdConfigurationProvider(Supplier<String> environment, BiFunction<String, String, String> properties) {
        super(
                "prise-commande-orange-sftp",
                "Orange",
                "transfer-france-prd.orange.com",
                environment,
                properties
        );
    }

    /**
     * Returns the configured file-name-pattern, or the V20 default when it is unset or blank.
     * Deposits still require that property through the inherited check.
     */
    public String fileNamePatternForDownload() {
        return value("file-name-pattern", PriseCmdCsvDefaults.ORANGE_DOWNLOAD_PATTERN);
    }
}
