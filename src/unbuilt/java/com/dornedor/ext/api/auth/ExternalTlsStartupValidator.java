/*
 * Checks, at bean construction, the TLS material of every configured external client whose TLS is
 * enabled and which is not in trust-all mode. Each client's file resources are checked first. A
 * SOAP client then goes through the socket factory provider, while a REST client is built through
 * the web client factory and closed. Per-client failures are collected instead of thrown at once,
 * so a single startup run reports all problems. Any failure makes the @PostConstruct method throw,
 * which prevents this singleton from initializing.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.api.properties.model.TlsProperties;

import jakarta.annotation.PostConstruct;
import jakarta.ejb.Singleton;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Validates configured external TLS material during startup. REST
 * clients are validated by building a client with the configured TLS material,
 * while SOAP TLS material is validated through service-specific checks such as
 * the RDV Orange socket factory provider.
 */
@Singleton
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class ExternalTlsStartupValidator {

	private static final Logger log = LoggerFactory.getLogger(ExternalTlsStartupValidator.class);

	/**
	 * Created directly rather than injected, so it exists with either constructor.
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

	ExternalTlsStartupValidator(ExternalWebClientFactory externalWebClientFactory,
			ExternalClientConfigurationRegistry externalClientConfigurationRegistry,
			RdvOrangeTlsSocketFactoryProvider rdvOrangeTlsSocketFactoryProvider) {
		this.externalWebClientFactory = externalWebClientFactory;
		this.externalClientConfigurationRegistry = externalClientConfigurationRegistry;
		this.rdvOrangeTlsSocketFactoryProvider = rdvOrangeTlsSocketFactoryProvider;
	}

	@PostConstruct
	void validateAtStartup() {
		log.info("___ Starting external TLS material validation");

		List<String> failures = new ArrayList<>();
		int validatedClientCount = 0;
		for (Map.Entry<String, ClientProperties> entry : externalClientConfigurationRegistry.getClients().entrySet()) {
			String serviceKey = entry.getKey();
			ClientProperties clientProperties = entry.getValue();
			TlsProperties tlsProperties = clientProperties.getTls();

			// A missing TLS block is treated the same as disabled TLS.
			if (tlsProperties == null || !tlsProperties.isEnabled()) {
				log.debug("___ Skipping external TLS material validation for client {} because TLS is disabled", serviceKey);
				continue;
			}

			// Trust-all clients are skipped entirely, including their file checks.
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
				// Produces entries such as "svc-a: FileNotFoundException: keystore.p12", later
				// joined with " | ".
				String failure = serviceKey + ": " + rootCauseMessage;
				failures.add(failure);
				log.error("___ External TLS material validation failed for client {}: {}", serviceKey, rootCauseMessage, exception);
			}
		}

		if (!failures.isEmpty()) {
			String message = "External TLS startup validation failed: " + String.join(" | ", failures);
			log.error(message);
			// Throwing from @PostConstruct fails bean creation.
			throw new IllegalStateException(message);
		}

		log.info("___ External TLS material validation completed successfully: validatedClients={}", validatedClientCount);
	}

	private void validateClient(String serviceKey, ClientProperties clientProperties, TlsProperties tlsProperties) {
		fileResourceValidator.validate(serviceKey, tlsProperties);

		if (clientProperties.getProtocol() == Protocol.SOAP) {
			// Only this one SOAP service key has a check, so any other SOAP client with TLS
			// enabled is recorded as a failure.
			if (!"rdv-orange-soap".equals(serviceKey)) {
				throw new IllegalStateException("No TLS startup validator is registered for SOAP client " + serviceKey);
			}

			// The returned context is discarded; only whether it can be built matters.
			rdvOrangeTlsSocketFactoryProvider.createSslContext(tlsProperties);
			return;
		}

		// Building the client loads the TLS material, and a failure propagates to the per-client
		// catch; close errors are only logged and do not count as failures.
		Client client = externalWebClientFactory.createAdHocClient(clientProperties.getBaseUrl(), clientProperties);
		try {
			client.close();
		} catch (RuntimeException exception) {
			log.warn("___ Unable to close TLS validation client for {}", serviceKey, exception);
		}
	}

	private String rootCauseMessage(Throwable exception) {
		Throwable rootCause = exception;
		// Walks to the deepest cause, stopping at a cause that points to itself.
		while (rootCause.getCause() != null && rootCause.getCause() != rootCause) {
			rootCause = rootCause.getCause();
		}

		String message = rootCause.getMessage();
		// Yields e.g. "SSLException: bad key", or just the class name when the message is null or
		// blank.
		return rootCause.getClass().getSimpleName() + (message == null || message.isBlank() ? "" : ": " + message);
	}
}
