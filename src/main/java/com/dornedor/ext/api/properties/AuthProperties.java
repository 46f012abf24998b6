/*
 * A mutable settings bean for one external client's authentication, filled through setters. Only
 * type, scope and headerName start with a value; every other field starts null. Which fields must
 * be set depends on the chosen type.
 */
package com.dornedor.ext.api.properties;

import com.dornedor.ext.api.properties.model.AuthType;

/**
 * Paramètres d'authentification d'un client externe ({@code external.clients.<key>.auth.*}).
 * Les champs requis dépendent du type, voir {@link ExtClientConfigValidation}.
 */
public class AuthProperties {

	/**
	 * NONE applies when no type is configured, so the field is never null unless a setter passes
	 * null.
	 */
	private AuthType type = AuthType.NONE;
	private String username;
	private String password;
	private String tokenUrl;
	private String clientId;
	private String clientSecret;
	/**
	 * Starts as an empty string, not null, so reading an unset scope gives "" rather than null.
	 */
	private String scope = "";
	private String bearerToken;
	private String apiKey;
	/**
	 * The only header name here with a built-in default, X-API-Key; configuration replaces it
	 * whole.
	 */
	private String headerName = "X-API-Key";

	public AuthType getType() {
		return type;
	}

	public void setType(AuthType type) {
		this.type = type;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTokenUrl() {
		return tokenUrl;
	}

	public void setTokenUrl(String tokenUrl) {
		this.tokenUrl = tokenUrl;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getBearerToken() {
		return bearerToken;
	}

	public void setBearerToken(String bearerToken) {
		this.bearerToken = bearerToken;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}
}
