/*
 * Checks, one client at a time, that external client settings are complete and consistent,
 * throwing on the first problem found. validateClient runs the same fixed sequence for every
 * client: base URL, authentication, timeouts, retry, circuit breaker, then a protocol-specific
 * SOAP or TLS check, and last the production checks. IllegalStateException messages carry the full
 * property key built by configKey, and the environment string held since construction only
 * switches the production checks on or off.
 */
package com.dornedor.ext.api.properties;

import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.api.properties.model.RetryProperties;
import com.dornedor.ext.api.properties.model.SoapProperties;
import com.dornedor.ext.api.properties.model.TimeoutProperties;
import com.dornedor.ext.api.properties.model.TlsProperties;
import com.dornedor.ext.util.TextUtils;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ExtClientConfigValidation — Validation de la configuration des clients externes.
 *
 * <p>Cette classe vérifie que chaque client est correctement configuré : URL renseignée, secrets présents, timeouts positifs, etc.
 *
 * <p>Vérifications :
 * <ol>
 *   <li>Normalisation de l'environnement (APP_ENV parmi local/dev/int/rec/prod).</li>
 *   <li>Pour chaque client : URL renseignée, auth valide (tous les champs requis non vides), timeouts strictement positifs, retry et circuit-breaker cohérents.</li>
 *   <li>Selon le protocole : WSDL et keystore pour SOAP, type de truststore pour REST.</li>
 *   <li>En prod uniquement : flags dangereux refusés (insecure-trust-all=true, logging.payloads=true, soap.dump-messages=true, URL non-prod).</li>
 * </ol>
 *
 * <p>En prod, les URL suspectes d'être non-prod (localhost, preprod, sandbox, b2b_pp, etc.) sont refusées afin de prévenir un branchement accidentel sur un environnement de test.
 */
class ExtClientConfigValidation {

	/**
	 * Compared after trimming and lowercasing, so only these five exact lowercase values pass.
	 */
	private static final Set<String> ALLOWED_ENVIRONMENTS = Set.of("local", "dev", "int", "rec", "prod");

	// En prod, une URL contenant l'une de ces chaînes est considérée comme suspecte (probablement non-prod) et refusée.
	private static final List<String> PROD_FORBIDDEN_URL_MARKERS = List.of(
			"localhost", "127.0.0.1", "preprod", "-dev", ".dev", "/dev", "-int", ".int",
			"/int", "-rec", ".rec", "/rec", "sandbox", "b2b_pp", "_pp", "test");

	// Environnement applicatif pour lequel les validations s'appliquent (local/dev/int/rec/prod).
	private final String appEnvironment;

	/**
	 * appEnvironment is compared with the literal "prod" without normalizing, so callers should
	 * pass the output of normalizeEnvironment; a raw "PROD" would skip every production check.
	 */
	ExtClientConfigValidation(String appEnvironment) {
		this.appEnvironment = appEnvironment;
	}

	/**
	 * Example: " Prod " trims to "Prod" and lowercases to "prod", which is accepted; "staging"
	 * throws. A null argument fails on trim() with NullPointerException before the set check. The
	 * list in the message comes from Set.of, whose iteration order is unspecified.
	 */
	static String normalizeEnvironment(String environment) {
		String normalized = environment.trim().toLowerCase(Locale.ROOT);
		if (!ALLOWED_ENVIRONMENTS.contains(normalized)) {
			throw new IllegalStateException("Unsupported APP_ENV=" + environment + ". Expected one of " + String.join(", ", ALLOWED_ENVIRONMENTS));
		}
		return normalized;
	}

	/**
	 * Stops at the first client that throws; which client is checked first follows the iteration
	 * order of the given map, and an empty map passes.
	 */
	void validate(Map<String, ClientProperties> clients) {
		clients.forEach(this::validateClient);
	}

	void validateClient(String serviceKey, ClientProperties clientProperties) {
		requireText(configKey(serviceKey, "base-url"), clientProperties.getBaseUrl());
		validateAuth(serviceKey, clientProperties.getAuth());
		validateTimeouts(serviceKey, clientProperties.getTimeouts());
		validateRetry(serviceKey, clientProperties.getRetry());
		validateCircuitBreaker(serviceKey, clientProperties.getCircuitBreaker());

		// A null protocol is not SOAP, so it falls into the REST TLS branch.
		if (clientProperties.getProtocol() == Protocol.SOAP) {
			validateSoap(serviceKey, clientProperties);
		} else {
			validateRestTls(serviceKey, clientProperties);
		}
		// Production checks run last, so a structural error is reported before a forbidden flag or
		// URL.
		validateProdSafety(serviceKey, clientProperties);
	}

	private void validateAuth(String serviceKey, AuthProperties auth) {
		// A missing auth group and a missing type are reported the same way, under auth.type; this
		// also keeps the switch below from receiving null.
		if (auth == null || auth.getType() == null) {
			throw ExternalClientConfigurationException.missing(serviceKey, "auth.type");
		}

		switch (auth.getType()) {
			case BASIC:
				requireText(configKey(serviceKey, "auth.username"), auth.getUsername());
				requireText(configKey(serviceKey, "auth.password"), auth.getPassword());
				break;
			case API_KEY:
				requireText(configKey(serviceKey, "auth.header-name"), auth.getHeaderName());
				requireText(configKey(serviceKey, "auth.api-key"), auth.getApiKey());
				break;
			case BEARER_TOKEN:
				requireText(configKey(serviceKey, "auth.bearer-token"), auth.getBearerToken());
				break;
			// ALTITUDE_CREDENTIALS needs the same username and password as BASIC plus a token URL.
			case ALTITUDE_CREDENTIALS:
				requireText(configKey(serviceKey, "auth.token-url"), auth.getTokenUrl());
				requireText(configKey(serviceKey, "auth.username"), auth.getUsername());
				requireText(configKey(serviceKey, "auth.password"), auth.getPassword());
				break;
			case OAUTH2_CLIENT_CREDENTIALS:
				requireText(configKey(serviceKey, "auth.token-url"), auth.getTokenUrl());
				requireText(configKey(serviceKey, "auth.client-id"), auth.getClientId());
				requireText(configKey(serviceKey, "auth.client-secret"), auth.getClientSecret());
				break;
			default:
				// no requirements
				break;
		}
	}

	/**
	 * Only called for SOAP clients; the WSDL resource is always required, the key store only when
	 * TLS is enabled.
	 */
	private void validateSoap(String serviceKey, ClientProperties clientProperties) {
		SoapProperties soap = clientProperties.getSoap();
		if (soap == null) {
			throw ExternalClientConfigurationException.missing(serviceKey, "soap");
		}
		requireText(configKey(serviceKey, "soap.wsdl-resource"), soap.getWsdlResource());
		TlsProperties tls = clientProperties.getTls();
		// A null TLS group is treated like disabled TLS, so no key-store field is checked.
		if (tls != null && tls.isEnabled()) {
			requireText(configKey(serviceKey, "tls.key-store-resource"), tls.getKeyStoreResource());
			requireText(configKey(serviceKey, "tls.key-store-password"), tls.getKeyStorePassword());
			requireText(configKey(serviceKey, "tls.key-store-type"), tls.getKeyStoreType());
		}
	}

	private void validateRestTls(String serviceKey, ClientProperties clientProperties) {
		TlsProperties tls = clientProperties.getTls();
		// Nothing is checked when TLS is absent or disabled, or when trust-all is set; the key
		// store is never checked for REST clients.
		if (tls == null || !tls.isEnabled() || clientProperties.isInsecureTrustAllCertificates()) {
			return;
		}
		// The trust-store type is required only once a trust-store resource is given.
		if (TextUtils.hasText(tls.getTrustStoreResource())) {
			requireText(configKey(serviceKey, "tls.trust-store-type"), tls.getTrustStoreType());
		}
	}

	/**
	 * All four timeouts must be strictly positive; PT0S and negative durations are rejected like
	 * null.
	 */
	private void validateTimeouts(String serviceKey, TimeoutProperties timeouts) {
		if (timeouts == null) {
			throw ExternalClientConfigurationException.missing(serviceKey, "timeouts");
		}
		requirePositiveDuration(configKey(serviceKey, "timeouts.connect"), timeouts.getConnect());
		requirePositiveDuration(configKey(serviceKey, "timeouts.read"), timeouts.getRead());
		requirePositiveDuration(configKey(serviceKey, "timeouts.write"), timeouts.getWrite());
		requirePositiveDuration(configKey(serviceKey, "timeouts.response"), timeouts.getResponse());
	}

	private void validateRetry(String serviceKey, RetryProperties retry) {
		if (retry == null) {
			throw ExternalClientConfigurationException.missing(serviceKey, "retry");
		}
		// max-attempts must be at least 1; 0 or any negative value throws.
		if (retry.getMaxAttempts() < 1) {
			throw new IllegalStateException(configKey(serviceKey, "retry.max-attempts") + " must be >= 1");
		}
		requirePositiveDuration(configKey(serviceKey, "retry.first-backoff"), retry.getFirstBackoff());
		requirePositiveDuration(configKey(serviceKey, "retry.max-backoff"), retry.getMaxBackoff());
	}

	private void validateCircuitBreaker(String serviceKey, CircuitBreakerProperties circuitBreaker) {
		if (circuitBreaker == null) {
			throw ExternalClientConfigurationException.missing(serviceKey, "circuit-breaker");
		}
		if (circuitBreaker.getFailureThreshold() < 1) {
			throw new IllegalStateException(configKey(serviceKey, "circuit-breaker.failure-threshold") + " must be >= 1");
		}
		requirePositiveDuration(configKey(serviceKey, "circuit-breaker.open-duration"), circuitBreaker.getOpenDuration());
	}

	private void validateProdSafety(String serviceKey, ClientProperties clientProperties) {
		// Exact equality with "prod": every other environment skips all checks below.
		if (!"prod".equals(appEnvironment)) {
			return;
		}
		if (clientProperties.isInsecureTrustAllCertificates()) {
			throw new IllegalStateException(configKey(serviceKey, "insecure-trust-all-certificates") + " must be false when APP_ENV=prod");
		}
		if (clientProperties.isPayloadLoggingEnabled()) {
			throw new IllegalStateException(configKey(serviceKey, "logging.payloads.enabled") + " must be false when APP_ENV=prod");
		}
		if (clientProperties.getSoap() != null && clientProperties.getSoap().isDumpMessages()) {
			throw new IllegalStateException(configKey(serviceKey, "soap.dump-messages") + " must be false when APP_ENV=prod");
		}
		// URL-like settings are scanned in this order: base URL, base path, auth token URL, SOAP
		// path; the first match throws.
		rejectProdUrl(serviceKey, "base-url", clientProperties.getBaseUrl());
		rejectProdUrl(serviceKey, "base-path", clientProperties.getBasePath());
		if (clientProperties.getAuth() != null) {
			rejectProdUrl(serviceKey, "auth.token-url", clientProperties.getAuth().getTokenUrl());
		}
		if (clientProperties.getSoap() != null) {
			rejectProdUrl(serviceKey, "soap.path", clientProperties.getSoap().getPath());
		}
	}

	/**
	 * Values that TextUtils.hasText rejects are skipped. Matching is a case-insensitive substring
	 * search: a base URL containing "API-REC.", once lowercased, holds "-rec" and is refused. A
	 * marker may also sit inside a longer word.
	 */
	private void rejectProdUrl(String serviceKey, String propertySuffix, String value) {
		if (!TextUtils.hasText(value)) {
			return;
		}
		String normalized = value.toLowerCase(Locale.ROOT);
		// The loop throws on the first marker found; the message echoes the original,
		// non-lowercased value.
		for (String forbiddenMarker : PROD_FORBIDDEN_URL_MARKERS) {
			if (normalized.contains(forbiddenMarker)) {
				throw new IllegalStateException(configKey(serviceKey, propertySuffix) + " looks non-production while APP_ENV=prod: " + value);
			}
		}
	}

	private void requirePositiveDuration(String propertyName, Duration duration) {
		// Duration.ZERO and negative durations fail the same way as a missing value.
		if (duration == null || duration.isZero() || duration.isNegative()) {
			throw new IllegalStateException(propertyName + " must be a positive duration");
		}
	}

	/**
	 * Missing text raises ExternalClientConfigurationException, while range and production errors
	 * use IllegalStateException.
	 */
	private void requireText(String propertyName, String value) {
		if (!TextUtils.hasText(value)) {
			throw ExternalClientConfigurationException.missingProperty(propertyName);
		}
	}

	/**
	 * Example: serviceKey "rdv" and suffix "auth.username" give
	 * "external.clients.rdv.auth.username".
	 */
	private String configKey(String serviceKey, String propertySuffix) {
		return "external.clients." + serviceKey + "." + propertySuffix;
	}
}
