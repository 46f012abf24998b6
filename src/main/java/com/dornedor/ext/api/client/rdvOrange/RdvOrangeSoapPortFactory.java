/*
 * Builds a fully configured PrendreRDV port from the "rdv-orange-soap" client configuration each
 * time createPort is called, with no caching. The steps run in order. It looks up the
 * configuration, optionally turns on JVM-wide message dumping, loads the WSDL from the classpath
 * and creates the service and port. It then resolves the endpoint and configures the port: request
 * context (endpoint, no session, timeouts, HTTP headers), a custom SSL socket factory on the CXF
 * HTTP conduit, and the handler chain. The TLS step casts through CXF's ClientProxy and
 * HTTPConduit, so the JAX-WS runtime must be Apache CXF.
 */
package com.dornedor.ext.api.client.rdvOrange;

import com.sylario._48w.services.prendrerdv.v1.PrendreRDV;
import com.sylario._48w.services.prendrerdv.v1.PrendreRDVService;
import com.dornedor.ext.api.auth.ApiAuthStrategyFactory;
import com.dornedor.ext.api.auth.RdvOrangeTlsSocketFactoryProvider;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.xml.ws.Binding;
import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.handler.Handler;
import jakarta.xml.ws.handler.MessageContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.transport.http.HTTPConduit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** Creates generic CXF/JAX-WS ports for Orange RDV SOAP. */
@Stateless
public class RdvOrangeSoapPortFactory {

    private static final Logger log = LoggerFactory.getLogger(RdvOrangeSoapPortFactory.class);
    private static final String CLIENT_LABEL = "Orange RDV SOAP";
    /**
     * Timeout and dump settings are written under both the com.sun.xml.ws and the
     * com.sun.xml.internal.ws key names.
     */
    private static final String CONNECT_TIMEOUT_PROPERTY = "com.sun.xml.ws.connect.timeout";
    private static final String REQUEST_TIMEOUT_PROPERTY = "com.sun.xml.ws.request.timeout";
    private static final String INTERNAL_CONNECT_TIMEOUT_PROPERTY = "com.sun.xml.internal.ws.connect.timeout";
    private static final String INTERNAL_REQUEST_TIMEOUT_PROPERTY = "com.sun.xml.internal.ws.request.timeout";
    private static final String SSL_SOCKET_FACTORY_PROPERTY = "com.sun.xml.ws.transport.https.client.SSLSocketFactory";
    private static final String INTERNAL_SSL_SOCKET_FACTORY_PROPERTY = "com.sun.xml.internal.ws.transport.https.client.SSLSocketFactory";
    /**
     * The dump keys are JVM system properties, not request-context entries, so they affect every
     * JAX-WS client in the process.
     */
    private static final String HTTP_CLIENT_DUMP_PROPERTY = "com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump";
    private static final String HTTP_ADAPTER_DUMP_PROPERTY = "com.sun.xml.ws.transport.http.HttpAdapter.dump";
    private static final String INTERNAL_HTTP_CLIENT_DUMP_PROPERTY = "com.sun.xml.internal.ws.transport.http.client.HttpTransportPipe.dump";
    private static final String INTERNAL_HTTP_ADAPTER_DUMP_PROPERTY = "com.sun.xml.internal.ws.transport.http.HttpAdapter.dump";

    /**
     * The three collaborators come from field injection, or from the three-argument constructor,
     * which assigns them without null checks.
     */
    @Inject
    private ExternalClientConfigurationRegistry externalClientConfigurationRegistry;

    @Inject
    private ApiAuthStrategyFactory apiAuthStrategyFactory;

    @Inject
    private RdvOrangeTlsSocketFactoryProvider tlsSocketFactoryProvider;

    public RdvOrangeSoapPortFactory() {
    }

    public RdvOrangeSoapPortFactory(ExternalClientConfigurationRegistry externalClientConfigurationRegistry, ApiAuthStrategyFactory apiAuthStrategyFactory, RdvOrangeTlsSocketFactoryProvider tlsSocketFactoryProvider) {
        this.externalClientConfigurationRegistry = externalClientConfigurationRegistry;
        this.apiAuthStrategyFactory = apiAuthStrategyFactory;
        this.tlsSocketFactoryProvider = tlsSocketFactoryProvider;
    }

    /** Creates a configured JAX-WS port ready to be used by a thin client wrapper. */
    public PrendreRDV createPort() {
        // The configuration is looked up on every call, so registry changes apply to the next port
        // created.
        ClientProperties clientProperties = externalClientConfigurationRegistry.getRequiredClient("rdv-orange-soap");
        // Dumping is switched on before the service and port exist.
        configureMessageDump(clientProperties);
        URL wsdlUrl = resolveWsdlUrl(clientProperties);
        // A new service is created from the WSDL on every call.
        PrendreRDVService soapService = new PrendreRDVService(wsdlUrl);
        PrendreRDV port = soapService.getPrendreRDV();
        String endpoint = buildEndpoint(clientProperties);
        // JAX-WS ports implement BindingProvider, which is what makes this cast valid.
        configurePort((BindingProvider) port, clientProperties, endpoint);
        // getTls() is dereferenced here without a null check, so the configuration must have a TLS
        // section.
        log.info("___ Orange RDV SOAP port created baseUrl={} soapPath={} effectiveEndpoint={} wsdl={} tlsEnabled={} keyStore={} trustCertificate={}",
                clientProperties.getBaseUrl(),
                clientProperties.getSoap() != null ? clientProperties.getSoap().getPath() : null,
                endpoint,
                wsdlUrl,
                clientProperties.getTls().isEnabled(),
                clientProperties.getTls().getKeyStoreResource(),
                clientProperties.getTls().getTrustedCertificateResource());
        return port;
    }

    private void configurePort(BindingProvider bindingProvider, ClientProperties clientProperties, String endpoint) {
        Map<String, Object> requestContext = bindingProvider.getRequestContext();
        // The computed endpoint overrides the address declared in the WSDL.
        requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);
        // With session maintenance off, the port does not carry HTTP session cookies between
        // calls.
        requestContext.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, Boolean.FALSE);
        applyTimeouts(requestContext, clientProperties);
        applyHeaders(requestContext, clientProperties);
        applyTls(bindingProvider, clientProperties);
        applyEnvelopeLogging(bindingProvider, clientProperties);
    }

    private void applyTimeouts(Map<String, Object> requestContext, ClientProperties clientProperties) {
        // A Duration too large for an int of milliseconds (about 24.8 days) makes toIntExact throw
        // ArithmeticException. A 30-second connect timeout becomes 30000.
        int connectTimeout = Math.toIntExact(clientProperties.getTimeouts().getConnect().toMillis());
        int requestTimeout = Math.toIntExact(clientProperties.getTimeouts().getResponse().toMillis());
        requestContext.put(CONNECT_TIMEOUT_PROPERTY, connectTimeout);
        requestContext.put(REQUEST_TIMEOUT_PROPERTY, requestTimeout);
        requestContext.put(INTERNAL_CONNECT_TIMEOUT_PROPERTY, connectTimeout);
        requestContext.put(INTERNAL_REQUEST_TIMEOUT_PROPERTY, requestTimeout);
    }

    private void applyHeaders(Map<String, Object> requestContext, ClientProperties clientProperties) {
        MultiValueMap<String, String> headers = new LinkedMultiValueMap<>();
        // Default headers go in first, and the auth strategy then adds to the same multimap. A
        // header name set by both ends up with several values.
        clientProperties.getDefaultHeaders().forEach(headers::add);
        apiAuthStrategyFactory.getStrategy(clientProperties.getAuth().getType())
                .apply("rdv-orange-soap", clientProperties, headers);
        // With no headers at all, HTTP_REQUEST_HEADERS is left unset on the request context.
        if (!headers.isEmpty()) {
            Map<String, List<String>> soapHeaders = new LinkedHashMap<>();
            // List.copyOf yields unmodifiable lists and throws NullPointerException if any header
            // value is null.
            headers.forEach((key, values) -> soapHeaders.put(key, List.copyOf(values)));
            requestContext.put(MessageContext.HTTP_REQUEST_HEADERS, soapHeaders);
            // Only the masked copy is logged; the request context keeps the real values.
            log.info("___ Orange RDV SOAP HTTP headers={}", maskHeaders(soapHeaders));
        }
    }

    private void applyTls(BindingProvider bindingProvider, ClientProperties clientProperties) {
        // A null context means the provider supplies no custom TLS for this configuration, and the
        // conduit keeps its defaults.
        SSLContext sslContext = tlsSocketFactoryProvider.createSslContext(clientProperties.getTls());
        if (sslContext == null) {
            log.info("___ Orange RDV SOAP TLS custom client certificate disabled");
            return;
        }
        // A new TLSClientParameters object replaces whatever the conduit had. Only the socket
        // factory is set on it; every other TLS option stays at its default.
        HTTPConduit httpConduit = (HTTPConduit) ClientProxy.getClient(bindingProvider).getConduit();
        TLSClientParameters tlsParameters = new TLSClientParameters();
        tlsParameters.setSSLSocketFactory(sslContext.getSocketFactory());
        httpConduit.setTlsClientParameters(tlsParameters);
        log.info("___ Orange RDV SOAP custom SSL socket factory configured");
    }

    private void configureMessageDump(ClientProperties clientProperties) {
        // Without a soap section, or with dumping disabled, nothing is changed. Nothing here
        // resets the properties, so once set they stay on for the JVM.
        if (clientProperties.getSoap() == null || !clientProperties.getSoap().isDumpMessages()) {
            return;
        }
        // Dumps raw SOAP/HTTP messages, which may contain sensitive data.
        System.setProperty(HTTP_CLIENT_DUMP_PROPERTY, Boolean.TRUE.toString());
        System.setProperty(HTTP_ADAPTER_DUMP_PROPERTY, Boolean.TRUE.toString());
        System.setProperty(INTERNAL_HTTP_CLIENT_DUMP_PROPERTY, Boolean.TRUE.toString());
        System.setProperty(INTERNAL_HTTP_ADAPTER_DUMP_PROPERTY, Boolean.TRUE.toString());
        log.warn("___ Orange RDV SOAP raw HTTP/SOAP dump enabled via JAX-WS system properties. "
                + "Payloads may contain sensitive data.");
    }

    private void applyEnvelopeLogging(BindingProvider bindingProvider, ClientProperties clientProperties) {
        Binding binding = bindingProvider.getBinding();
        // The chain is copied and reapplied through setHandlerChain, because JAX-WS only applies
        // handler changes that go through that setter.
        List<Handler> handlers = new ArrayList<>(binding.getHandlerChain());
        // These checks keep each handler type from being registered twice on the same binding.
        boolean prefixHandlerAlreadyRegistered = handlers.stream().anyMatch(RdvOrangeSoapNamespacePrefixHandler.class::isInstance);
        boolean loggingHandlerAlreadyRegistered = handlers.stream().anyMatch(SoapEnvelopeLoggingHandler.class::isInstance);
        // The namespace prefix handler is always installed, but the envelope logging handler is
        // installed only when message dumping is enabled.
        boolean envelopeLoggingEnabled = clientProperties.getSoap() != null && clientProperties.getSoap().isDumpMessages();
        boolean handlersChanged = false;
        if (!prefixHandlerAlreadyRegistered) {
            handlers.add(new RdvOrangeSoapNamespacePrefixHandler());
            handlersChanged = true;
        }
        if (envelopeLoggingEnabled && !loggingHandlerAlreadyRegistered) {
            handlers.add(new SoapEnvelopeLoggingHandler(CLIENT_LABEL));
            handlersChanged = true;
        }
        // The chain is reset only when a handler was actually added.
        if (handlersChanged) {
            binding.setHandlerChain(handlers);
        }
    }

    private Map<String, List<String>> maskHeaders(Map<String, List<String>> headers) {
        Map<String, List<String>> maskedHeaders = new LinkedHashMap<>();
        headers.forEach((key, values) -> {
            // Only the Authorization header, matched in any letter case, has its values replaced
            // by "___". Every other header is logged as configured.
            if ("authorization".equalsIgnoreCase(key)) {
                maskedHeaders.put(key, List.of("___"));
            } else {
                maskedHeaders.put(key, values);
            }
        });
        return maskedHeaders;
    }

    private String buildEndpoint(ClientProperties clientProperties) {
        String path = clientProperties.getSoap() != null ? clientProperties.getSoap().getPath() : "";
        if (path == null || path.isBlank() || "/".equals(path)) {
            return trimTrailingSlash(clientProperties.getBaseUrl());
        }
        if (isAbsoluteUrl(path)) {
            return trimTrailingSlash(path);
        }
        String baseUrl = trimTrailingSlash(clientProperties.getBaseUrl());
        String normalizedPath = path.startsWith("/") ? path : "/" + path;
        return baseUrl + normalizedPath;
    }

    private boolean isAbsoluteUrl(String value) {
        return value.startsWith("http://") || value.startsWith("https://");
    }

    private URL resolveWsdlUrl(ClientProperties clientProperties) {
        String wsdlResource = clientProperties.getSoap() != null ? clientProperties.getSoap().getWsdlResource() : null;
        if (wsdlResource == null || wsdlResource.isBlank()) {
            throw ExternalClientConfigurationException.missing("rdv-orange-soap", "soap.wsdl-resource");
        }
        // A leading slash is dropped, so "/wsdl/a.wsdl" is looked up as "wsdl/a.wsdl" from the
        // classpath root.
        String normalizedPath = wsdlResource.startsWith("/") ? wsdlResource.substring(1) : wsdlResource;
        try {
            // Any failure to resolve the resource, such as a missing file, is wrapped with the
            // configured name and the original cause.
            return new ClassPathResource(normalizedPath).getURL();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to resolve WSDL resource " + wsdlResource, e);
        }
    }

    private String trimTrailingSlash(String baseUrl) {
        if (baseUrl == null || baseUrl.isBlank()) {
            throw ExternalClientConfigurationException.missing("rdv-orange-soap", "base-url");
        }
        if (baseUrl.endsWith("/")) {
            return baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }
}
