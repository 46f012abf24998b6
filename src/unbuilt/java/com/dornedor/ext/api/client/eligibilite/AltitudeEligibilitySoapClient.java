/*
 * Calls the Altitude eligibility SOAP operation, which answers an address-structure request. Each
 * referenceRivoli call reads the "eligibilite-altitude-soap" configuration and builds a new port.
 * The WSDL is loaded from the classpath. The port's request context then gets the endpoint, an
 * empty SOAPAction and the timeouts, plus HTTP headers made from the default headers and the
 * configured auth strategy. Configuration and service exceptions raised during setup pass through
 * unchanged, and any other setup failure becomes IllegalStateException.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.exceptions.ExternalServiceException;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionStructureAdresseWSDLPortType;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionStructureAdresseWSDLService;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.handler.MessageContext;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.springframework.core.io.ClassPathResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Stateless
public class AltitudeEligibilitySoapClient {

	@Inject
	private ApiAuthStrategyFactory apiAuthStrategyFactory;

	@Inject
	private ExternalClientConfigurationRegistry configurationRegistry;

	/**
	 * No port is cached, so changed configuration applies on the next call, but the service is
	 * built from the WSDL each time. Exceptions from the operation itself are not wrapped.
	 */
	public ObtentionStructureAdresseReponseSoap referenceRivoli(ObtentionStructureAdresseDemandeSoap request) {
		ClientProperties properties = configurationRegistry.getRequiredClient("eligibilite-altitude-soap");
		ObtentionStructureAdresseWSDLPortType port = createPort(properties);
		return port.obtentionStructureAdresseOperation(request);
	}

	private ObtentionStructureAdresseWSDLPortType createPort(ClientProperties properties) {
		try {
			String wsdlResource = properties.getSoap().getWsdlResource();
			if (wsdlResource == null || wsdlResource.isBlank()) {
				throw ExternalClientConfigurationException.missing("eligibilite-altitude-soap", "soap.wsdl-resource");
			}

			// ClassPathResource paths are relative to the classpath root, so the leading slash is
			// removed: "/wsdl/a.wsdl" becomes "wsdl/a.wsdl". If the resource is absent, getURL
			// throws and the generic catch wraps the error.
			URL wsdlUrl = new ClassPathResource(stripLeadingSlash(wsdlResource)).getURL();
			ObtentionStructureAdresseWSDLPortType port = new ObtentionStructureAdresseWSDLService(wsdlUrl)
				.getEligibiliteWSDLPortTypePort();
			Map<String, Object> ctx = createContext(properties, (BindingProvider) port);
			applyHeaders(ctx, properties);
			return port;
		} catch (ExternalClientConfigurationException | ExternalServiceException exception) {
			throw exception;
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to initialize the Altitude eligibility SOAP client", exception);
		}
	}

	@Nonnull
	private Map<String, Object> createContext(ClientProperties properties, BindingProvider port) {
		Map<String, Object> ctx = port.getRequestContext();
		// SOAPACTION_USE with an empty URI sends an empty SOAPAction instead of one taken from the
		// WSDL.
		ctx.put(BindingProvider.SOAPACTION_URI_PROPERTY, "");
		ctx.put(BindingProvider.SOAPACTION_USE_PROPERTY, true);
		ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint(properties));
		// Timeouts are given in milliseconds under the JAX-WS reference implementation's property
		// names. Math.toIntExact throws ArithmeticException instead of truncating when a duration
		// exceeds Integer.MAX_VALUE ms, about 24.8 days.
		ctx.put("com.sun.xml.ws.connect.timeout", Math.toIntExact(properties.getTimeouts().getConnect().toMillis()));
		ctx.put("com.sun.xml.ws.request.timeout", Math.toIntExact(properties.getTimeouts().getResponse().toMillis()));
		return ctx;
	}

	/**
	 * Default headers go in first, and then the strategy chosen by the auth type receives the same
	 * map, so it sees the defaults and can add to them. The context gets headers only when at
	 * least one exists, and each one is copied into an immutable list in insertion order.
	 */
	private void applyHeaders(Map<String, Object> context, ClientProperties properties) {
		MultiValueMap<String, String> headers = new LinkedMultiValueMap<>();
		properties.getDefaultHeaders().forEach(headers::add);
		apiAuthStrategyFactory.getStrategy(properties.getAuth().getType())
			.apply("eligibilite-altitude-soap", properties, headers);
		if (!headers.isEmpty()) {
			Map<String, List<String>> soapHeaders = new LinkedHashMap<>();
			headers.forEach((name, values) -> soapHeaders.put(name, List.copyOf(values)));
			context.put(MessageContext.HTTP_REQUEST_HEADERS, soapHeaders);
		}
	}

	/**
	 * Joins the base URL and the SOAP path with one slash between them: "h/ws/" and "svc" give
	 * "h/ws/svc". A missing, blank or "/" path returns the base URL with one trailing slash
	 * trimmed.
	 */
	private String endpoint(ClientProperties properties) {
		String baseUrl = properties.getBaseUrl();
		if (baseUrl == null || baseUrl.isBlank()) {
			throw ExternalClientConfigurationException.missing("eligibilite-altitude-soap", "base-url");
		}
		String path = properties.getSoap().getPath();
		if (path == null || path.isBlank() || "/".equals(path)) {
			return trimSlash(baseUrl);
		}
		return trimSlash(baseUrl) + (path.startsWith("/") ? path : "/" + path);
	}

	private String trimSlash(String value) {
		return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
	}

	private String stripLeadingSlash(String value) {
		return value.startsWith("/") ? value.substring(1) : value;
	}
}
