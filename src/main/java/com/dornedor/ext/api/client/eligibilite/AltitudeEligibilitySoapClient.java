/*
 * Calls three operations of a SOAP address-structure service through JAX-WS ports generated from a
 * classpath WSDL: address structure, streets and buildings. All three use the external-client
 * entry "eligibilite-altitude-soap". Each public method reads that entry and builds a new service
 * and port. configure() then puts the endpoint, SOAPAction settings, timeouts and HTTP headers
 * into the port's request context before the operation runs. Headers are the configured defaults
 * plus whatever the auth strategy for the configured auth type adds. Configuration and
 * external-service exceptions pass through unchanged, while other failures inside the try blocks
 * are wrapped in IllegalStateException.
 */
package com.dornedor.ext.api.client.eligibilite;

import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.exceptions.ExternalServiceException;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsReponseSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesReponseSoap;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionBatimentsWSDLPortType;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionBatimentsWSDLService;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionStructureAdresseWSDLPortType;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionStructureAdresseWSDLService;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionVoiesWSDLPortType;
import fr.jallaren.structureadresseftth.model.structureadresse.ObtentionVoiesWSDLService;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.xml.ws.BindingProvider;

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
     * Only port creation is guarded by createStructureAddressPort's try block, so exceptions
     * thrown by the operation call itself propagate without being wrapped.
     */
    public ObtentionStructureAdresseReponseSoap referenceRivoli(ObtentionStructureAdresseDemandeSoap demande) {
        ClientProperties properties = configurationRegistry.getRequiredClient("eligibilite-altitude-soap");
        ObtentionStructureAdresseWSDLPortType port = createStructureAddressPort(properties);
        return port.obtentionStructureAdresseOperation(demande);
    }

    public ObtentionVoiesReponseSoap listStreets(ObtentionVoiesDemandeSoap demande) {
        ClientProperties properties = configurationRegistry.getRequiredClient("eligibilite-altitude-soap");
        // Port creation and the operation call share this try block. Any other exception from the
        // call itself, such as a SOAP fault, therefore also ends up as IllegalStateException.
        try {
            ObtentionVoiesWSDLPortType port = new ObtentionVoiesWSDLService(wsdl(properties)).getVoiesFTTHWSDLPortTypePort();
            configure(properties, (BindingProvider) port);
            return port.obtentionVoiesOperation(demande);
        } catch (ExternalClientConfigurationException | ExternalServiceException exception) {
            // These two types are rethrown unchanged so the catch-all below does not wrap them in
            // IllegalStateException.
            throw exception;
        } catch (Exception exception) {
            throw initializationException(exception);
        }
    }

    public ObtentionBatimentsReponseSoap listBuildings(ObtentionBatimentsDemandeSoap demande) {
        ClientProperties properties = configurationRegistry.getRequiredClient("eligibilite-altitude-soap");
        try {
            ObtentionBatimentsWSDLPortType port = new ObtentionBatimentsWSDLService(wsdl(properties)).getBatimentsFTTHWSDLPortTypePort();
            configure(properties, (BindingProvider) port);
            return port.obtentionBatimentsOperation(demande);
        } catch (ExternalClientConfigurationException | ExternalServiceException exception) {
            throw exception;
        } catch (Exception exception) {
            throw initializationException(exception);
        }
    }

    private ObtentionStructureAdresseWSDLPortType createStructureAddressPort(ClientProperties properties) {
        try {
            ObtentionStructureAdresseWSDLPortType port = new ObtentionStructureAdresseWSDLService(wsdl(properties)).getEligibiliteWSDLPortTypePort();
            configure(properties, (BindingProvider) port);
            return port;
        } catch (ExternalClientConfigurationException | ExternalServiceException exception) {
            throw exception;
        } catch (Exception exception) {
            throw initializationException(exception);
        }
    }

    /**
     * Resolves the configured WSDL location on the classpath. A null or blank setting fails fast
     * with a configuration exception naming the soap.wsdl-resource key.
     */
    private URL wsdl(ClientProperties properties) throws Exception {
        String resource = properties.getSoap().getWsdlResource();
        if (resource == null || resource.isBlank()) {
            throw ExternalClientConfigurationException.missing("eligibilite-altitude-soap", "soap.wsdl-resource");
        }
        // The leading slash is removed before lookup, so "/wsdl/a.wsdl" is looked up as
        // "wsdl/a.wsdl". getURL throws when the resource does not exist, and the callers'
        // catch-all wraps that error.
        return new ClassPathResource(stripLeadingSlash(resource)).getURL();
    }

    /**
     * Both steps write into the same request-context map of the port. Since every public call
     * builds a fresh port, settings never carry over from one call to the next.
     */
    private void configure(ClientProperties properties, BindingProvider port) {
        Map<String, Object> context = createContext(properties, port);
        applyHeaders(context, properties);
    }

    private IllegalStateException initializationException(Exception exception) {
        return new IllegalStateException("Unable to initialize the Altitude eligibility SOAP client", exception);
    }

    @Nonnull
    private Map<String, Object> createContext(ClientProperties properties, BindingProvider port) {
        Map<String, Object> ctx = port.getRequestContext();
        ctx.put("jakarta.xml.ws.soap.http.soapaction.uri", "");
        ctx.put("jakarta.xml.ws.soap.http.soapaction.use", true);
        // Overrides the service address declared in the WSDL with the URL built from
        // configuration.
        ctx.put("jakarta.xml.ws.service.endpoint.address", endpoint(properties));
        // Durations are sent as int milliseconds using JAX-WS reference-implementation keys.
        // Math.toIntExact throws ArithmeticException beyond Integer.MAX_VALUE ms (about 24.8
        // days), and the callers wrap that in IllegalStateException.
        ctx.put("com.sun.xml.ws.connect.timeout", Math.toIntExact(properties.getTimeouts().getConnect().toMillis()));
        ctx.put("com.sun.xml.ws.request.timeout", Math.toIntExact(properties.getTimeouts().getResponse().toMillis()));
        return ctx;
    }

    /**
     * Collects headers in a LinkedMultiValueMap: configured defaults first, then whatever the auth
     * strategy adds. This way a header can carry several values and insertion order is kept.
     */
    private void applyHeaders(Map<String, Object> context, ClientProperties properties) {
        MultiValueMap<String, String> headers = new LinkedMultiValueMap<>();
        properties.getDefaultHeaders().forEach(headers::add);
        // The strategy receives the mutable headers map and adds its own entries to it. The
        // strategy is chosen by the configured auth type.
        apiAuthStrategyFactory.getStrategy(properties.getAuth().getType()).apply("eligibilite-altitude-soap", properties, headers);
        // With no headers at all, the request-headers property is left unset rather than set to an
        // empty map.
        if (!headers.isEmpty()) {
            Map<String, List<String>> soapHeaders = new LinkedHashMap<>();
            // Each value list is copied into an immutable list under its header name. The
            // LinkedHashMap keeps the order from the multi-value map, so defaults still come
            // before auth headers.
            headers.forEach((name, values) -> soapHeaders.put(name, List.copyOf(values)));
            context.put("jakarta.xml.ws.http.request.headers", soapHeaders);
        }
    }

    /**
     * Joins base URL and SOAP path with exactly one slash between them. For example, base
     * "host/api/" with path "ws" gives "host/api/ws", and so does path "/ws". A missing base URL
     * throws a configuration exception.
     */
    private String endpoint(ClientProperties properties) {
        String baseUrl = properties.getBaseUrl();
        if (baseUrl == null || baseUrl.isBlank()) {
            throw ExternalClientConfigurationException.missing("eligibilite-altitude-soap", "base-url");
        }
        String path = properties.getSoap().getPath();
        // A null, blank or "/" path means the base URL alone is the endpoint.
        if (path == null || path.isBlank() || "/".equals(path)) {
            return trimSlash(baseUrl);
        }
        return trimSlash(baseUrl) + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Removes at most one trailing slash, so "a//" becomes "a/".
     */
    private String trimSlash(String value) {
        return (value.endsWith("/")) ? value.substring(0, value.length() - 1) : value;
    }

    private String stripLeadingSlash(String value) {
        return (value.startsWith("/")) ? value.substring(1) : value;
    }
}
