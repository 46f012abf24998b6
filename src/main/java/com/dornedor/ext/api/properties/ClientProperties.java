package com.dornedor.ext.api.properties;

import com.dornedor.ext.api.properties.model.Protocol;
import com.dornedor.ext.api.properties.model.RetryProperties;
import com.dornedor.ext.api.properties.model.SoapProperties;
import com.dornedor.ext.api.properties.model.TimeoutProperties;
import com.dornedor.ext.api.properties.model.TlsProperties;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration d'un client externe, déclarée sous {@code external.clients}.
 *
 * <p>Cette classe décrit les paramètres nécessaires pour connecter le middleware à l'API distante : URL, credentials, TLS, timeouts, retry et circuit-breaker. Leur cohérence est vérifiée par
 * {@link ExtClientConfigValidation}.
 *
 * <p>Les objets imbriqués (ex: {@link AuthProperties}) sont instanciés par défaut dans la classe, de sorte que leurs accesseurs ne retournent pas null tant qu'aucune valeur nulle n'est affectée.
 */
public class ClientProperties {

	/** En-têtes par défaut du client. */
	private final Map<String, String> defaultHeaders = new LinkedHashMap<>();

	/** Protocole de communication : REST (HTTP) ou SOAP. Défaut = REST. */
	private Protocol protocol = Protocol.REST;

	/** URL de base du service distant. */
	private String baseUrl;

	/** Préfixe de chemin éventuel ajouté à l'URL de base. */
	private String basePath = "";

	/** Si true, désactive la vérification des certificats TLS — refusé en prod. */
	private boolean insecureTrustAllCertificates;

	/** Si true, permet de logger les payloads HTTP bruts — refusé en prod. */
	private boolean payloadLoggingEnabled;

	// Groupe de paramètres d'authentification — instancié par défaut.
	private AuthProperties auth = new AuthProperties();

	// Groupe de paramètres TLS (keystore, truststore) — instancié par défaut.
	private TlsProperties tls = new TlsProperties();

	// Groupe de timeouts (connexion, lecture, écriture, réponse) — instancié par défaut.
	private TimeoutProperties timeouts = new TimeoutProperties();

	// Groupe de configuration du retry — instancié par défaut.
	private RetryProperties retry = new RetryProperties();

	// Groupe de configuration du circuit breaker — instancié par défaut.
	private CircuitBreakerProperties circuitBreaker = new CircuitBreakerProperties();

	// Groupe de paramètres SOAP (WSDL, chemin, dump des messages) — instancié par défaut.
	private SoapProperties soap = new SoapProperties();


	// Protocole — getter/setter.

	public Protocol getProtocol() {
		return protocol;
	}

	/**
	 * Any value other than SOAP, null included, is validated as REST.
	 */
	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}

	// Adresse du service — getter/setter.

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBasePath() {
		// Defaults to an empty string rather than null. The prod URL check skips it while it holds
		// no text.
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	// TLS — getter/setter.

	public boolean isInsecureTrustAllCertificates() {
		return insecureTrustAllCertificates;
	}

	/**
	 * When true, REST TLS validation no longer requires a trust store type. In prod, validation
	 * refuses it outright.
	 */
	public void setInsecureTrustAllCertificates(boolean insecureTrustAllCertificates) {
		this.insecureTrustAllCertificates = insecureTrustAllCertificates;
	}

	// En-têtes HTTP par défaut.

	public Map<String, String> getDefaultHeaders() {
		// Returns the live map, not a copy, and there is no setter, so headers are added through
		// this getter. The LinkedHashMap keeps them in insertion order.
		return defaultHeaders;
	}

	// Logging des payloads — getter/setter.

	public boolean isPayloadLoggingEnabled() {
		return payloadLoggingEnabled;
	}

	public void setPayloadLoggingEnabled(boolean payloadLoggingEnabled) {
		this.payloadLoggingEnabled = payloadLoggingEnabled;
	}

	// Sous-groupes de configuration — getter/setter.

	public AuthProperties getAuth() {
		return auth;
	}

	/**
	 * Setters accept null and so undo the non-null default. The validator rejects a null auth,
	 * timeouts, retry or circuit breaker, but rejects a null soap only for SOAP clients.
	 */
	public void setAuth(AuthProperties auth) {
		this.auth = auth;
	}

	public TlsProperties getTls() {
		return tls;
	}

	public void setTls(TlsProperties tls) {
		this.tls = tls;
	}

	public TimeoutProperties getTimeouts() {
		return timeouts;
	}

	public void setTimeouts(TimeoutProperties timeouts) {
		this.timeouts = timeouts;
	}

	public RetryProperties getRetry() {
		return retry;
	}

	public void setRetry(RetryProperties retry) {
		this.retry = retry;
	}

	public CircuitBreakerProperties getCircuitBreaker() {
		return circuitBreaker;
	}

	public void setCircuitBreaker(CircuitBreakerProperties circuitBreaker) {
		this.circuitBreaker = circuitBreaker;
	}

	public SoapProperties getSoap() {
		return soap;
	}

	public void setSoap(SoapProperties soap) {
		this.soap = soap;
	}
}
