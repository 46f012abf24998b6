/*
 * Sends a transactional email through the Dolist REST service. createTransactionalSending takes
 * its POST request from DolistEndpoints, with the configured account id as a query parameter, and
 * hands it to the inherited postJson, which returns the decoded result. The account id is read
 * from configuration on every call before postJson runs, so a missing or non-numeric value fails
 * the call before any request is sent.
 */
package com.dornedor.ext.api.client.dolist;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.ExternalRetryFactory;
import com.dornedor.ext.api.auth.ExternalWebClientFactory;
import com.dornedor.ext.api.auth.SensitiveDataSanitizer;
import com.dornedor.ext.api.client.AbstractRestClient;
import com.dornedor.ext.api.client.dolist.model.DolistTransactionalEmailSendingRequest;
import com.dornedor.ext.api.client.dolist.model.DolistTransactionalEmailSendingResult;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.exceptions.ExternalExceptionMapper;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;

import jakarta.ejb.Stateless;

@Stateless
public class DolistApiClient extends AbstractRestClient {

	/**
	 * Public no-argument constructor, which the EJB container needs to create the stateless bean.
	 */
	public DolistApiClient() {
		super("dolist");
	}

	/**
	 * Takes every collaborator explicitly, so the client can be built outside the container.
	 */
	public DolistApiClient(ExternalClientConfigurationRegistry externalClientConfigurationRegistry, ExternalWebClientFactory webClientFactory,
			ApiAuthStrategyFactory apiAuthStrategyFactory, ExternalRetryFactory externalRetryFactory, ExternalExceptionMapper externalExceptionMapper,
			SensitiveDataSanitizer sensitiveDataSanitizer, ObjectMapper objectMapper) {
		super("dolist", externalClientConfigurationRegistry, webClientFactory, apiAuthStrategyFactory, externalRetryFactory,
				externalExceptionMapper, sensitiveDataSanitizer, objectMapper);
	}

	public DolistTransactionalEmailSendingResult createTransactionalSending(DolistTransactionalEmailSendingRequest request) {
		return postJson(DolistEndpoints.createTransactionalSending(accountId()), request, DolistTransactionalEmailSendingResult.class);
	}

	/**
	 * Reads "account-id" under the "dolist" client key with null as the default. A value that
	 * hasText rejects throws the missing-configuration exception, and a value such as "12a" fails
	 * Integer.parseInt and is rethrown as IllegalStateException naming the property.
	 */
	private int accountId() {
		String value = getExternalClientsProperties().getConfiguredProperty(ExternalClientKeys.property("dolist", "account-id"), null);
		if (!hasText(value)) {
			throw ExternalClientConfigurationException.missing("dolist", "account-id");
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException exception) {
			throw new IllegalStateException(ExternalClientKeys.property("dolist", "account-id") + " must be an integer", exception);
		}
	}
}
