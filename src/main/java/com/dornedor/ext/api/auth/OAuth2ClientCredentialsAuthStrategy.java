/*
 * Adds OAuth2 client-credentials authentication: each apply call asks the injected
 * AccessTokenProvider for the service's token and sends it as a Bearer Authorization header. It
 * reports that unauthorized responses may be retried, and invalidate passes the service key on to
 * the provider's own invalidate.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.model.AuthType;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.Map;

import org.springframework.util.MultiValueMap;

@Stateless
public class OAuth2ClientCredentialsAuthStrategy implements ApiAuthStrategy {

	@Inject
	private AccessTokenProvider accessTokenProvider;

	/**
	 * The no-argument constructor lets the container create the bean and inject the provider into
	 * the field; the other constructor sets it directly.
	 */
	public OAuth2ClientCredentialsAuthStrategy() {
	}

	public OAuth2ClientCredentialsAuthStrategy(AccessTokenProvider accessTokenProvider) {
		this.accessTokenProvider = accessTokenProvider;
	}

	@Override
	public boolean supports(AuthType authType) {

		return authType == AuthType.OAUTH2_CLIENT_CREDENTIALS;
	}

	@Override
	public void apply(String serviceKey, ClientProperties clientProperties, Map<String, String> headers) {

		// put replaces any Authorization value already in the map.
		headers.put("Authorization", "Bearer " + accessTokenProvider.getAccessToken(serviceKey, clientProperties));
	}

	@Override
	public void apply(String serviceKey, ClientProperties clientProperties, MultiValueMap<String, String> headers) {

		// add appends to existing Authorization values rather than replacing them, unlike put in
		// the Map overload.
		headers.add("Authorization", "Bearer " + accessTokenProvider.getAccessToken(serviceKey, clientProperties));
	}

	@Override
	public boolean supportsUnauthorizedRetry() {

		return true;
	}

	@Override
	public void invalidate(String serviceKey) {

		accessTokenProvider.invalidate(serviceKey);
	}
}
