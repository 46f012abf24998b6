/*
 * Builds and caches JAX-RS clients for external REST services, each with connect and read timeouts
 * and an optional TLS setup. getClient builds a client from the registry's properties on the first
 * request for a service key and reuses it after that. createAdHocClient builds an uncached client
 * for any base URL. TLS comes from a trust-all context when the insecure flag is set, otherwise
 * from a configured trust store or from JVM default trust merged with certificates read from a
 * resource, plus an optional client key store. close, run before destruction, closes the cached
 * clients.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.model.TlsProperties;
import com.dornedor.ext.util.TextUtils;

import jakarta.annotation.PreDestroy;
import jakarta.ejb.Singleton;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class ExternalWebClientFactory {

    private static final Logger log = LoggerFactory.getLogger(ExternalWebClientFactory.class);

    @Inject
    private ExternalClientConfigurationRegistry externalClientConfigurationRegistry;

    /**
     * Keyed by service key. ConcurrentHashMap.computeIfAbsent builds a service's client at most
     * once even when calls overlap. Ad hoc clients never enter this map.
     */
    private final Map<String, Client> clients = new ConcurrentHashMap<>();

    public ExternalWebClientFactory() {
    }

    public ExternalWebClientFactory(ExternalClientConfigurationRegistry externalClientConfigurationRegistry) {
        this.externalClientConfigurationRegistry = externalClientConfigurationRegistry;
    }

    public Client getClient(String serviceKey) {
        // If the registry lookup or client creation throws, nothing is cached, so the next call
        // for the same key tries again.
        return clients.computeIfAbsent(serviceKey, key -> {
            ClientProperties properties = externalClientConfigurationRegistry.getRequiredClient(key);
            return createClient(properties.getBaseUrl(), properties);
        });
    }

    /**
     * The caller owns this client and must close it, because close() only reaches cached clients.
     */
    public Client createAdHocClient(String baseUrl, ClientProperties properties) {
        return createClient(baseUrl, properties);
    }

    @PreDestroy
    public void close() {
        // Each close is wrapped so that one failing client does not stop the rest from being
        // closed.
        clients.values().forEach(client -> {
            try {
                client.close();
            } catch (RuntimeException exception) {
                log.warn("___ Unable to close external REST client", exception);
            }
        });
        clients.clear();
    }

    private Client createClient(String baseUrl, ClientProperties properties) {
        // toMillis truncates, so a 1500-microsecond timeout becomes 1 ms.
        ClientBuilder builder = ClientBuilder.newBuilder()
                .connectTimeout(properties.getTimeouts().getConnect().toMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(properties.getTimeouts().getRead().toMillis(), TimeUnit.MILLISECONDS);
        // The insecure flag is checked first and wins over tls.enabled. With neither set, the
        // builder keeps its default SSL settings.
        if (properties.isInsecureTrustAllCertificates()) {
            builder.sslContext(buildInsecureSslContext())
                    .hostnameVerifier(trustAllHostnameVerifier());
        } else if (properties.getTls().isEnabled()) {
            builder.sslContext(buildTrustStoreSslContext(baseUrl, properties));
        }
        return builder.build();
    }

    private SSLContext buildInsecureSslContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { new TrustAllManager() }, new SecureRandom());
            return sslContext;
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to create insecure SSL context", exception);
        }
    }

    private HostnameVerifier trustAllHostnameVerifier() {
        return (hostname, session) -> true;
    }

    private SSLContext buildTrustStoreSslContext(String baseUrl, ClientProperties properties) {
        try {
            TlsProperties tlsProperties = properties.getTls();
            log.info(
                    "Initializing REST TLS trust configuration baseUrl={} trustStoreResource={} trustStoreType={} trustedCertificateResource={}",
                    baseUrl,
                    tlsProperties.getTrustStoreResource(),
                    tlsProperties.getTrustStoreType(),
                    tlsProperties.getTrustedCertificateResource());

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Key managers may be null, which SSLContext.init takes as offering no client
            // certificate; loadTrustManagers throws before init when no trust source is
            // configured.
            sslContext.init(
                    loadKeyManagers(tlsProperties),
                    loadTrustManagers(tlsProperties),
                    new SecureRandom());
            return sslContext;
        } catch (Exception exception) {
            // Any failure, such as a missing trust configuration or an unreadable resource, is
            // rethrown unchecked with the base URL, so getClient caches nothing for that key.
            throw new IllegalStateException("Unable to create TLS context for external REST client " + baseUrl,
                    exception);
        }
    }

    private KeyManager[] loadKeyManagers(TlsProperties tlsProperties) throws Exception {
        if (!TextUtils.hasText(tlsProperties.getKeyStoreResource())) {
            return null;
        }

        KeyStore keyStore = KeyStore.getInstance(tlsProperties.getKeyStoreType());
        // An empty or missing password becomes null. The same array opens the store and unlocks
        // its private keys, so both must share one password.
        char[] password = TextUtils.hasText(tlsProperties.getKeyStorePassword())
                ? tlsProperties.getKeyStorePassword().toCharArray()
                : null;

        try (InputStream inputStream = openResource(tlsProperties.getKeyStoreResource())) {
            keyStore.load(inputStream, password);
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        log.info("REST TLS client keystore loaded resource={} type={}",
                tlsProperties.getKeyStoreResource(),
                tlsProperties.getKeyStoreType());
        return keyManagerFactory.getKeyManagers();
    }

    private TrustManager[] loadTrustManagers(TlsProperties tlsProperties) throws Exception {
        // A configured trust store replaces JVM default trust entirely; a certificate resource is
        // used only when no trust store is set.
        if (TextUtils.hasText(tlsProperties.getTrustStoreResource())) {
            KeyStore trustStore = loadConfiguredTrustStore(tlsProperties);
            log.info("REST TLS truststore loaded resource={} type={}",
                    tlsProperties.getTrustStoreResource(),
                    tlsProperties.getTrustStoreType());
            return trustManagersFor(trustStore);
        }

        if (TextUtils.hasText(tlsProperties.getTrustedCertificateResource())) {
            return mergeDefaultTrustManagersWithConfiguredCertificates(tlsProperties.getTrustedCertificateResource());
        }

        throw new IllegalStateException(
                "TLS is enabled but neither trust-store-resource nor trusted-certificate-resource is configured");
    }

    private KeyStore loadConfiguredTrustStore(TlsProperties tlsProperties) throws Exception {
        KeyStore trustStore = KeyStore.getInstance(tlsProperties.getTrustStoreType());
        char[] password = TextUtils.hasText(tlsProperties.getTrustStorePassword())
                ? tlsProperties.getTrustStorePassword().toCharArray()
                : null;

        try (InputStream inputStream = openResource(tlsProperties.getTrustStoreResource())) {
            trustStore.load(inputStream, password);
        }

        return trustStore;
    }

    private TrustManager[] mergeDefaultTrustManagersWithConfiguredCertificates(String certificateResource)
            throws Exception {
        // Passing null makes the factory use the JVM's default trust store.
        TrustManager[] defaultTrustManagers = trustManagersFor(null);
        KeyStore certificateTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading from null input creates an empty in-memory store to hold the configured
        // certificates.
        certificateTrustStore.load(null, null);

        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        try (InputStream inputStream = openResource(certificateResource)) {
            // generateCertificates reads every certificate in the stream, so a file holding
            // several certificates yields several entries.
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);
            int index = 0;
            for (Certificate certificate : certificates) {
                // Aliases only need to be unique within this temporary store, e.g. external-rest-0
                // and external-rest-1 for a two-certificate file.
                certificateTrustStore.setCertificateEntry("external-rest-" + index, certificate);
                index++;
            }
            log.info(
                    "___ REST TLS trusted certificates loaded resource={} count={} withDefaultJvmTrust=true",
                    certificateResource,
                    certificates.size());
        }

        // The default managers come first, so a chain the JVM already trusts is accepted before
        // the configured certificates are consulted.
        return mergeX509TrustManagers(defaultTrustManagers, trustManagersFor(certificateTrustStore));
    }

    private TrustManager[] trustManagersFor(KeyStore trustStore) throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(trustStore);
        return trustManagerFactory.getTrustManagers();
    }

    private TrustManager[] mergeX509TrustManagers(
            TrustManager[] first,
            TrustManager[] second) {
        List<X509TrustManager> x509TrustManagers = new ArrayList<>();
        addX509TrustManagers(first, x509TrustManagers);
        addX509TrustManagers(second, x509TrustManagers);

        if (x509TrustManagers.isEmpty()) {
            throw new IllegalStateException("No X509 trust manager available for REST TLS client");
        }

        return new TrustManager[] { new CompositeX509TrustManager(x509TrustManagers) };
    }

    private void addX509TrustManagers(TrustManager[] trustManagers, List<X509TrustManager> target) {
        if (trustManagers == null) {
            return;
        }
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager x509TrustManager) {
                target.add(x509TrustManager);
            }
        }
    }

    private InputStream openResource(String resource) throws Exception {
        // "file:/x" opens /x directly. "classpath:x" or a bare name is looked up on the context
        // class loader with one leading slash removed, since class loader names carry none. If
        // that lookup finds nothing, the original string is opened as a file, so "/etc/ca.pem"
        // tries the class path entry "etc/ca.pem" and then the file "/etc/ca.pem".
        if (resource.startsWith("file:")) {
            return new FileInputStream(resource.substring("file:".length()));
        }
        String classpathResource = resource.startsWith("classpath:") ? resource.substring("classpath:".length())
                : resource;
        if (classpathResource.startsWith("/")) {
            classpathResource = classpathResource.substring(1);
        }
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(classpathResource);
        if (inputStream != null) {
            return inputStream;
        }
        return new FileInputStream(resource);
    }

    /**
     * Accepts every chain by returning without throwing, and advertises no accepted issuers.
     */
    private static class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Trusts a chain when any delegate trusts it. The delegate list is copied, so later changes to
     * the caller's list have no effect.
     */
    private static class CompositeX509TrustManager implements X509TrustManager {

        private final List<X509TrustManager> trustManagers;

        private CompositeX509TrustManager(List<X509TrustManager> trustManagers) {
            this.trustManagers = List.copyOf(trustManagers);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            checkTrusted(trustManager -> trustManager.checkClientTrusted(chain, authType));
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            checkTrusted(trustManager -> trustManager.checkServerTrusted(chain, authType));
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return trustManagers.stream()
                    .flatMap(trustManager -> Arrays.stream(trustManager.getAcceptedIssuers()))
                    .toArray(X509Certificate[]::new);
        }

        /**
         * Delegates are tried in order and the first success returns. If all reject, the last
         * exception is rethrown, so with default and configured managers the configured store's
         * error is the one that surfaces.
         */
        private void checkTrusted(TrustCheck trustCheck) throws CertificateException {
            CertificateException lastException = null;
            for (X509TrustManager trustManager : trustManagers) {
                try {
                    trustCheck.check(trustManager);
                    return;
                } catch (CertificateException exception) {
                    lastException = exception;
                }
            }
            if (lastException != null) {
                throw lastException;
            }
            // Reached only with an empty delegate list, which mergeX509TrustManagers never passes
            // because it throws first.
            throw new CertificateException("No trust manager accepted the certificate chain");
        }
    }

    /**
     * Like a Consumer, but allowed to throw the checked CertificateException that the trust
     * manager methods declare.
     */
    @FunctionalInterface
    private interface TrustCheck {

        void check(X509TrustManager trustManager) throws CertificateException;
    }
}
