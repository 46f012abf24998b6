/*
 * Checks the TLS setup of every configured external client once, when the startup singleton is
 * created, outside any container transaction. Clients with TLS off or in trust-all mode are
 * skipped. Each remaining client first has its TLS files checked, then its TLS material built: the
 * SSLContext for the one accepted SOAP service key, or a throwaway ad hoc client for the others.
 * Runtime failures are gathered per client, and if any occurred, initialisation ends with a single
 * IllegalStateException that names them all.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.api.properties.model.TlsProperties;

import jakarta.annotation.PostConstruct;
import jakarta.ejb.Singleton;
import jakarta.ejb.Startup;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
@Startup
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class ExternalTlsStartupValidator {

    private static final Logger log = LoggerFactory.getLogger(ExternalTlsStartupValidator.class);

    /**
     * Created directly rather than injected, so neither constructor can replace it; it runs before
     * any context or client is built.
     */
    private final TlsFileResourceValidator fileResourceValidator = new TlsFileResourceValidator();

    @Inject
    private ExternalWebClientFactory externalWebClientFactory;

    @Inject
    private ExternalClientConfigurationRegistry externalClientConfigurationRegistry;

    @Inject
    private RdvOrangeTlsSocketFactoryProvider rdvOrangeTlsSocketFactoryProvider;

    public ExternalTlsStartupValidator() {
    }

    /**
     * Package-private and sets the three collaborators without injection; the file validator is
     * still the one built above.
     */
    ExternalTlsStartupValidator(
            ExternalWebClientFactory externalWebClientFactory,
            ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
            RdvOrangeTlsSocketFactoryProvider rdvOrangeTlsSocketFactoryProvider
    ) {
        this.externalWebClientFactory = externalWebClientFactory;
        this.externalClientConfigurationRegistry = externalClientConfigurationRegistry;
        this.rdvOrangeTlsSocketFactoryProvider = rdvOrangeTlsSocketFactoryProvider;
    }

    /**
     * Any failure collected below makes this method throw, so creation of the startup bean fails
     * rather than going ahead with broken TLS material.
     */
    @PostConstruct
    void validateAtStartup() {
        log.info("___ Starting external TLS material validation");

        // Failures are collected rather than thrown at once, so a single message lists every
        // failing client, joined by " | ".
        List<String> failures = new ArrayList<>();
        // Counts only clients that passed; skipped clients are not included in the final log.
        int validatedClientCount = 0;

        for (Map.Entry<String, ClientProperties> entry : externalClientConfigurationRegistry.getClients().entrySet()) {
            String serviceKey = entry.getKey();
            ClientProperties clientProperties = entry.getValue();
            TlsProperties tlsProperties = clientProperties.getTls();
            // A missing TLS block counts the same as one that is disabled.
            if (tlsProperties == null || !tlsProperties.isEnabled()) {
                log.debug("___ Skipping external TLS material validation for client {} because TLS is disabled", serviceKey);
                continue;
            }
            // Trust-all clients are skipped, so their TLS files and material are never checked
            // here.
            if (clientProperties.isInsecureTrustAllCertificates()) {
                log.warn("___ Skipping TLS material validation for {} because insecure trust-all mode is enabled", serviceKey);
                continue;
            }

            try {
                validateClient(serviceKey, clientProperties, tlsProperties);
                validatedClientCount++;
                log.info("___ External TLS material validated successfully for client {}", serviceKey);
            } catch (RuntimeException exception) {
                String rootCauseMessage = rootCauseMessage(exception);
                String failure = serviceKey + ": " + rootCauseMessage;
                failures.add(failure);
                log.error("___ External TLS material validation failed for client {}: {}", serviceKey, rootCauseMessage, exception);
            }
        }

        if (!failures.isEmpty()) {
            String message = "External TLS startup validation failed: " + String.join(" | ", failures);
            log.error("___ {}", message);
            throw new IllegalStateException(message);
        }

        log.info("___ External TLS material validation completed successfully: validatedClients={}", validatedClientCount);
    }

    private void validateClient(String serviceKey, ClientProperties clientProperties, TlsProperties tlsProperties) {
        // The file check comes first, so a missing or unreadable file is reported before any key
        // material is loaded.
        fileResourceValidator.validate(serviceKey, tlsProperties);
        // SOAP clients are not checked by building a web client; their TLS material goes through
        // the socket factory provider instead.
        if (clientProperties.getProtocol() == Protocol.SOAP) {
            // Only rdv-orange-soap has a SOAP validator. Any other SOAP client with TLS enabled
            // fails startup.
            if (!"rdv-orange-soap".equals(serviceKey)) {
                throw new IllegalStateException(
                        "No TLS startup validator is registered for SOAP client " + serviceKey
                );
            }
            // The returned context is discarded. Building it loads the key store and trusted
            // certificates, so a wrong password, store type or certificate file fails here.
            rdvOrangeTlsSocketFactoryProvider.createSslContext(tlsProperties);
            return;
        }

        // The client is only built and closed, never used. An exception while building it counts
        // as a failure, while a failure to close is only logged.
        Client client = externalWebClientFactory.createAdHocClient(clientProperties.getBaseUrl(), clientProperties);
        // Closing is wrapped separately, so a client that was built counts as validated even if
        // close throws.
        try {
            client.close();
        } catch (RuntimeException exception) {
            log.warn("___ Unable to close TLS validation client for {}", serviceKey, exception);
        }
    }

    private String rootCauseMessage(Throwable exception) {
        Throwable rootCause = exception;
        // Follows getCause down to the deepest exception, stopping where a cause points to itself.
        // The result reads like "SSLException: message", or just the class name when the message
        // is blank.
        while (rootCause.getCause() != null && rootCause.getCause() != rootCause) {
            rootCause = rootCause.getCause();
        }
        String message = rootCause.getMessage();
        return rootCause.getClass().getSimpleName() + (message == null || message.isBlank() ? "" : ": " + message);
    }
}
