/*
 * Builds per-service client settings from a flat key-value map of provider properties, for every
 * key in the supported list of ExternalClientKeys. Each setting is read under
 * external.clients.<key>.<suffix>; a blank value counts as absent and is replaced by a per-setting
 * or per-key default. The synchronized getters first re-pull the map from the resolver and rebuild
 * all clients only when the map changed and is not empty. The map constructor has no resolver, so
 * its snapshot never changes. The application environment is read once at construction and handed
 * to the validator, which checks a client only when that client is requested.
 */
package com.dornedor.ext.api.properties;

import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.model.AuthType;
import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.api.properties.model.RetryProperties;
import com.dornedor.ext.api.properties.model.SoapProperties;
import com.dornedor.ext.api.properties.model.TimeoutProperties;
import com.dornedor.ext.api.properties.model.TlsProperties;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
public class ExternalClientConfigurationRegistry {

	private static final Logger log = LoggerFactory.getLogger(ExternalClientConfigurationRegistry.class);

	private static final String APP_ENV_PROPERTY = "app.env";
	private static final String APP_ENV_ENVIRONMENT = "APP_ENV";

	private final String appEnvironment;
	private final ProviderExternalClientPropertiesResolver providerPropertiesResolver;
	private final ExtClientConfigValidation configurationValidator;

	/**
	 * Last applied provider map, kept unmodifiable; each refresh compares against it to decide
	 * whether the clients must be rebuilt.
	 */
	private Map<String, String> providerProperties = Map.of();
	/**
	 * One entry per supported key, in list order; the whole map is replaced on reload and never
	 * edited in place.
	 */
	private Map<String, ClientProperties> clients = Map.of();

	public ExternalClientConfigurationRegistry() {
		this(new ProviderExternalClientPropertiesResolver());
	}

	/**
	 * With no resolver, refreshFromProvider returns at once, so this map stays in force for the
	 * object's lifetime.
	 */
	ExternalClientConfigurationRegistry(Map<String, String> providerProperties) {
		this.providerPropertiesResolver = null;
		this.appEnvironment = ExtClientConfigValidation.normalizeEnvironment(resolveAppEnvironment());
		this.configurationValidator = new ExtClientConfigValidation(appEnvironment);
		replaceConfiguration(providerProperties);
	}

	ExternalClientConfigurationRegistry(ProviderExternalClientPropertiesResolver providerPropertiesResolver) {
		this.providerPropertiesResolver = Objects.requireNonNull(providerPropertiesResolver, "providerPropertiesResolver is required");
		this.appEnvironment = ExtClientConfigValidation.normalizeEnvironment(resolveAppEnvironment());
		this.configurationValidator = new ExtClientConfigValidation(appEnvironment);
		replaceConfiguration(providerPropertiesResolver.resolveFromCurrentProvider());
	}

	public synchronized Map<String, ClientProperties> getClients() {
		refreshFromProvider();
		return clients;
	}

	public String getAppEnvironment() {
		return appEnvironment;
	}

	/**
	 * Loading puts an entry for every supported key, so the missing-property error only arises for
	 * keys outside that list. Validation runs on each call, so bad settings surface when a client
	 * is requested rather than at load.
	 */
	public synchronized ClientProperties getRequiredClient(String serviceKey) {
		refreshFromProvider();

		ClientProperties properties = clients.get(serviceKey);
		if (properties == null)
			throw ExternalClientConfigurationException.missingProperty("external.clients." + serviceKey);
		configurationValidator.validateClient(serviceKey, properties);
		return properties;
	}

	public synchronized String getConfiguredProperty(String propertyName, String defaultValue) {
		refreshFromProvider();
		return getOptionalString(propertyName).orElse(defaultValue);
	}

	private Map<String, ClientProperties> loadClientConfigurations() {
		Map<String, ClientProperties> loadedClients = new LinkedHashMap<>();

		// Every supported key gets an entry even when none of its properties exist; such a key
		// simply carries all defaults.
		for (String clientKey : ExternalClientKeys.supportedClientKeys()) {
			loadedClients.put(clientKey, configureClient(clientKey));
		}

		return Collections.unmodifiableMap(loadedClients);
	}

	private ClientProperties configureClient(String clientKey) {
		ClientProperties client = getClientProperties(clientKey);
		// Only these three default headers are read, and a blank value leaves the header out.
		loadHeader(client, clientKey, "Accept");
		loadHeader(client, clientKey, "Cookie");
		loadHeader(client, clientKey, "x-pes-entity-ref");

		// Protocol was already set in getClientProperties, so this check sees either the
		// configured value or the per-key default. REST clients are given no SOAP settings here.
		if (client.getProtocol() == Protocol.SOAP) {
			client.setSoap(getSoapProperties(clientKey));
		}
		return client;
	}

	private void refreshFromProvider() {
		if (providerPropertiesResolver == null) {
			return;
		}
		Map<String, String> resolvedProperties = providerPropertiesResolver.resolveFromCurrentProvider();
		// An empty result never replaces a non-empty configuration. An empty result when nothing
		// was loaded before reaches the equality check and returns there.
		if (resolvedProperties.isEmpty() && !providerProperties.isEmpty()) {
			log.debug("___ Ignoring empty external client configuration refresh; keeping the last Provider values");
			return;
		}
		// Unchanged values skip the rebuild, so callers keep getting the same clients map
		// instance.
		if (providerProperties.equals(resolvedProperties)) {
			return;
		}
		replaceConfiguration(resolvedProperties);
		log.info("___ External client configuration reloaded from Provider configuredProperties={}", providerProperties.size());
	}

	private void replaceConfiguration(Map<String, String> properties) {
		// The map is stored before loading because every getter used by loadClientConfigurations
		// reads providerProperties. Swapping these two steps would build clients from the old
		// values.
		this.providerProperties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
		this.clients = loadClientConfigurations();
	}

	@Nonnull
	private ClientProperties getClientProperties(String clientKey) {
		ClientProperties client = new ClientProperties();
		client.setTls(getTlsProperties(clientKey));
		client.setAuth(getAuthProperties(clientKey));
		client.setRetry(getRetryProperties(clientKey));
		client.setTimeouts(getTimeoutProperties(clientKey));

		// Missing values fall back as follows: trust-all off, no base URL, empty base path,
		// payload logging off, and protocol chosen per key.
		String prop = configKey(clientKey, "insecure-trust-all-certificates");
		client.setInsecureTrustAllCertificates(getBoolean(prop, false));
		client.setBaseUrl(getString(configKey(clientKey, "base-url"), null));
		client.setBasePath(getString(configKey(clientKey, "base-path"), ""));
		client.setCircuitBreaker(getCircuitBreakerProperties(clientKey));
		client.setProtocol(getEnum(configKey(clientKey, "protocol"), Protocol.class, defaultProtocol(clientKey)));
		client.setPayloadLoggingEnabled(getBoolean(configKey(clientKey, "logging.payloads.enabled"), false));
		return client;
	}

	@Nonnull
	private SoapProperties getSoapProperties(String clientKey) {
		SoapProperties soap = new SoapProperties();
		// Path defaults to empty and the other text settings default to null; message dumping is
		// off unless set.
		soap.setPath(getString(configKey(clientKey, "soap.path"), ""));
		soap.setNamespace(getString(configKey(clientKey, "soap.namespace"), null));
		soap.setOperation(getString(configKey(clientKey, "soap.operation"), null));
		soap.setSoapAction(getString(configKey(clientKey, "soap.soap-action"), null));
		soap.setWsdlResource(getString(configKey(clientKey, "soap.wsdl-resource"), null));
		soap.setDumpMessages(getBoolean(configKey(clientKey, "soap.dump-messages"), false));
		return soap;
	}

	@Nonnull
	private TlsProperties getTlsProperties(String clientKey) {
		TlsProperties tls = new TlsProperties();
		String keyStoreResource = getString(configKey(clientKey, "tls.key-store-resource"), null);
		String trustStoreResource = getString(configKey(clientKey, "tls.trust-store-resource"), null);
		String trustedCertificateResource = getString(configKey(clientKey, "tls.trusted-certificate-resource"), null);
		// TLS defaults to on as soon as any of the key store, trust store or trusted certificate
		// resources has text, and tls.enabled overrides that either way. For example, setting only
		// a trust store gives enabled=true unless tls.enabled is false.
		boolean tlsMaterialConfigured = TextUtils.hasText(keyStoreResource) || TextUtils.hasText(trustStoreResource) || TextUtils.hasText(trustedCertificateResource);
		tls.setEnabled(getBoolean(configKey(clientKey, "tls.enabled"), tlsMaterialConfigured));
		// Key store and trusted certificate are resolved against the provider secrets path, with per-client default file names.
		if (tls.isEnabled()) {
			keyStoreResource = ProviderSecretsPathResolver.resolve(keyStoreResource, defaultKeyStoreFileName(clientKey));
			trustedCertificateResource = ProviderSecretsPathResolver.resolve(trustedCertificateResource, defaultTrustedCertificateFileName(clientKey));
		}
		// Both store types default to PKCS12. The key store password defaults to null and the
		// trust store password to empty. The trust store resource is stored as read, without
		// secrets-path resolution.
		tls.setKeyStoreType(getString(configKey(clientKey, "tls.key-store-type"), "PKCS12"));
		tls.setKeyStoreResource(keyStoreResource);
		tls.setKeyStorePassword(getString(configKey(clientKey, "tls.key-store-password"), null));
		tls.setTrustStoreType(getString(configKey(clientKey, "tls.trust-store-type"), "PKCS12"));
		tls.setTrustStorePassword(getString(configKey(clientKey, "tls.trust-store-password"), ""));
		tls.setTrustStoreResource(trustStoreResource);
		tls.setTrustedCertificateResource(trustedCertificateResource);
		return tls;
	}

	private String defaultKeyStoreFileName(String clientKey) {
		// Only two keys have a default key store file name. Any other key gets null, and that null
		// is what the secrets-path resolver receives when TLS is on.
		return switch (clientKey) {
			case ExternalClientKeys.ALFRESCO -> "opencell-cli.p12";
			case ExternalClientKeys.RDV_ORANGE_SOAP -> "48w-451279848-test.p12";
			default -> null;
		};
	}

	private String defaultTrustedCertificateFileName(String clientKey) {
		return ExternalClientKeys.ALFRESCO.equals(clientKey) ? "ca_vialis-interne.crt" : null;
	}

	@Nonnull
	private CircuitBreakerProperties getCircuitBreakerProperties(String clientKey) {
		CircuitBreakerProperties circuitBreaker = new CircuitBreakerProperties();
		// Defaults: breaker enabled, open duration 30s, failure threshold 5.
		circuitBreaker.setEnabled(getBoolean(configKey(clientKey, "circuit-breaker.enabled"), true));
		circuitBreaker.setOpenDuration(getDuration(configKey(clientKey, "circuit-breaker.open-duration"), "30s"));
		circuitBreaker.setFailureThreshold(getInteger(configKey(clientKey, "circuit-breaker.failure-threshold"), 5));
		return circuitBreaker;
	}

	@Nonnull
	private RetryProperties getRetryProperties(String clientKey) {
		RetryProperties retry = new RetryProperties();
		// Defaults: jitter 0.2, retries enabled, max attempts 2, first backoff 300ms and max
		// backoff 2s.
		retry.setJitter(getDouble(configKey(clientKey, "retry.jitter"), 0.2D));
		retry.setEnabled(getBoolean(configKey(clientKey, "retry.enabled"), true));
		retry.setMaxAttempts(getInteger(configKey(clientKey, "retry.max-attempts"), 2));
		retry.setMaxBackoff(getDuration(configKey(clientKey, "retry.max-backoff"), "2s"));
		retry.setFirstBackoff(getDuration(configKey(clientKey, "retry.first-backoff"), "300ms"));
		return retry;
	}

	@Nonnull
	private TimeoutProperties getTimeoutProperties(String clientKey) {
		TimeoutProperties timeouts = new TimeoutProperties();
		// Defaults: read, write and response 60s each, and connect 10s.
		timeouts.setRead(getDuration(configKey(clientKey, "timeouts.read"), "60s"));
		timeouts.setWrite(getDuration(configKey(clientKey, "timeouts.write"), "60s"));
		timeouts.setConnect(getDuration(configKey(clientKey, "timeouts.connect"), "10s"));
		timeouts.setResponse(getDuration(configKey(clientKey, "timeouts.response"), "60s"));
		return timeouts;
	}

	@Nonnull
	private AuthProperties getAuthProperties(String clientKey) {
		AuthProperties auth = new AuthProperties();
		// Scope defaults to empty and every credential to null; header name and auth type fall
		// back to per-key defaults.
		auth.setScope(getString(configKey(clientKey, "auth.scope"), ""));
		auth.setUsername(getString(configKey(clientKey, "auth.username"), null));
		auth.setPassword(getString(configKey(clientKey, "auth.password"), null));
		auth.setTokenUrl(getString(configKey(clientKey, "auth.token-url"), null));
		auth.setClientId(getString(configKey(clientKey, "auth.client-id"), null));
		auth.setBearerToken(getString(configKey(clientKey, "auth.bearer-token"), null));
		auth.setApiKey(getString(configKey(clientKey, "auth.api-key"), null));
		auth.setClientSecret(getString(configKey(clientKey, "auth.client-secret"), null));
		auth.setHeaderName(getString(configKey(clientKey, "auth.header-name"), defaultAuthHeaderName(clientKey)));
		auth.setType(getEnum(configKey(clientKey, "auth.type"), AuthType.class, defaultAuthType(clientKey)));
		return auth;
	}

	private void loadHeader(ClientProperties client, String clientKey, String headerName) {
		String value = getString(configKey(clientKey, "default-headers." + headerName), null);
		if (TextUtils.hasText(value)) {
			client.getDefaultHeaders().put(headerName, value);
		}
	}

	/**
	 * A blank name and a blank value both count as absent, so the caller's default applies.
	 * Present values are trimmed, e.g. " 5 " gives "5".
	 */
	private Optional<String> getOptionalString(String propertyName) {
		if (!TextUtils.hasText(propertyName)) {
			return Optional.empty();
		}
		String providerValue = providerProperties.get(propertyName);
		if (TextUtils.hasText(providerValue)) {
			return Optional.of(providerValue.trim());
		}
		return Optional.empty();
	}

	private String getString(String propertyName, String defaultValue) {
		return getOptionalString(propertyName).orElse(defaultValue);
	}

	private boolean getBoolean(String propertyName, boolean defaultValue) {
		// The default goes through the same string path. Boolean.parseBoolean gives true only for
		// "true" in any case, so "yes" or "1" reads as false.
		return Boolean.parseBoolean(getString(propertyName, Boolean.toString(defaultValue)));
	}

	private int getInteger(String propertyName, int defaultValue) {
		// A non-numeric value throws NumberFormatException, which propagates out of the whole
		// load.
		return Integer.parseInt(getString(propertyName, Integer.toString(defaultValue)));
	}

	private double getDouble(String propertyName, double defaultValue) {
		return Double.parseDouble(getString(propertyName, Double.toString(defaultValue)));
	}

	private Duration getDuration(String propertyName, String defaultValue) {
		return parseDuration(getString(propertyName, defaultValue));
	}

	private <T extends Enum<T>> T getEnum(String propertyName, Class<T> enumClass, T defaultValue) {
		// The default round-trips through name(). Matching ignores case, e.g. "soap" gives SOAP,
		// while an unknown name throws IllegalArgumentException.
		String value = getString(propertyName, defaultValue.name());
		return Enum.valueOf(enumClass, value.trim().toUpperCase(Locale.ROOT));
	}

	private String configKey(String serviceKey, String propertySuffix) {
		return ExternalClientKeys.property(serviceKey, propertySuffix);
	}

	private Protocol defaultProtocol(String clientKey) {
		// The three keys whose constants end in _SOAP default to SOAP; every other key defaults to
		// REST.
		return ExternalClientKeys.RDV_ORANGE_SOAP.equals(clientKey)
				|| ExternalClientKeys.RDV_ALTITUDE_SOAP.equals(clientKey)
				|| ExternalClientKeys.ELIGIBILITE_ALTITUDE_SOAP.equals(clientKey)
				? Protocol.SOAP
				: Protocol.REST;
	}

	private AuthType defaultAuthType(String clientKey) {
		return switch (clientKey) {
			case ExternalClientKeys.ALFRESCO -> AuthType.BASIC;
			case ExternalClientKeys.RDV_ALTITUDE_SOAP -> AuthType.BASIC;
			case ExternalClientKeys.ELIGIBILITE_ALTITUDE_SOAP -> AuthType.ALTITUDE_CREDENTIALS;
			case ExternalClientKeys.ELIGIBILITE_ORANGE -> AuthType.OAUTH2_CLIENT_CREDENTIALS;
			case ExternalClientKeys.DOCAPOST, ExternalClientKeys.DOLIST -> AuthType.API_KEY;
			default -> AuthType.NONE;
		};
	}

	private String defaultAuthHeaderName(String clientKey) {
		return ExternalClientKeys.DOCAPOST.equals(clientKey) ? "x-pes-api-token" : "X-API-Key";
	}

	private String resolveAppEnvironment() {
		// The system property wins over the environment variable, and "local" is used when both
		// are blank; the caller normalizes the result.
		String systemProperty = System.getProperty(APP_ENV_PROPERTY);
		if (TextUtils.hasText(systemProperty)) {
			return systemProperty.trim();
		}

		String environment = System.getenv(APP_ENV_ENVIRONMENT);
		return TextUtils.hasText(environment) ? environment.trim() : "local";
	}

	private Duration parseDuration(String value) {
		// The trimmed, lowercased form is used only for the suffix checks; Duration.parse below
		// receives the raw value.
		String normalized = value.trim().toLowerCase(Locale.ROOT);
		// Values starting with p, -p or +p skip the suffix checks, since ISO forms such as "pt30s"
		// also end in s.
		boolean isoFormat = normalized.startsWith("p") || normalized.startsWith("-p") || normalized.startsWith("+p");

		// ms must be checked before s, because "500ms" also ends in s and the seconds branch would
		// try to parse "500m" and throw. For example, "300ms" gives 300 milliseconds.
		if (!isoFormat && normalized.endsWith("ms")) {
			return Duration.ofMillis(Long.parseLong(normalized.substring(0, normalized.length() - 2)));
		}
		// For example, "30s" gives 30 seconds. A non-numeric prefix such as "xs" throws
		// NumberFormatException, because these parses sit outside the try.
		if (!isoFormat && normalized.endsWith("s")) {
			return Duration.ofSeconds(Long.parseLong(normalized.substring(0, normalized.length() - 1)));
		}
		if (!isoFormat && normalized.endsWith("m")) {
			return Duration.ofMinutes(Long.parseLong(normalized.substring(0, normalized.length() - 1)));
		}
		if (!isoFormat && normalized.endsWith("h")) {
			return Duration.ofHours(Long.parseLong(normalized.substring(0, normalized.length() - 1)));
		}

		// ISO-8601 values and values not ending in ms, s, m or h get here, e.g. "P1D" gives one day.
		try {
			return Duration.parse(value);
		} catch (Exception e) {
			// On failure the error is logged and null is returned, so the setting becomes null
			// instead of falling back to its default.
			log.warn("___ Failed to parse duration '{}'. Error: {}", value, e.getMessage());
			return null;
		}
	}
}
