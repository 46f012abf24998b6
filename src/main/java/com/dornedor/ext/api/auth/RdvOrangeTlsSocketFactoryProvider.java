/*
 * Builds a TLS SSLContext from TLS properties, pairing a client key store with either a trust
 * store made from a certificate file or the JVM default trust material. createSslContext first
 * checks that the key store location and password have text, then loads both stores through
 * resolveResource, which tries a middleware subfolder when a relative location does not exist. It
 * then initialises the context with the key and trust managers. Certificates from both stores are
 * logged as they load. The resource loader is the only state and is fixed at construction.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.model.TlsProperties;

import jakarta.ejb.Stateless;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Enumeration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.StringUtils;

@Stateless
public class RdvOrangeTlsSocketFactoryProvider {

    private static final Logger log = LoggerFactory.getLogger(RdvOrangeTlsSocketFactoryProvider.class);

    /**
     * With the default loader, file: locations are read from the file system, while classpath:
     * locations and plain paths such as ./certs/a.p12 are looked up on the class path.
     */
    private final ResourceLoader resourceLoader;

    public RdvOrangeTlsSocketFactoryProvider() {
        this(new DefaultResourceLoader());
    }

    RdvOrangeTlsSocketFactoryProvider(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    /**
     * Returns null when TLS is disabled, so callers must allow for a missing context. Missing
     * settings throw ExternalClientConfigurationException before the try; every later failure,
     * checked or not, is wrapped in IllegalStateException with its cause kept.
     */
    public SSLContext createSslContext(TlsProperties tlsProperties) {
        if (!tlsProperties.isEnabled()) {
            return null;
        }

        validateTlsProperties(tlsProperties);

        try {
            log.info("___ Initializing Orange RDV TLS keyStoreResource={} keyStoreType={} trustedCertificateResource={}",
            tlsProperties.getKeyStoreResource(), tlsProperties.getKeyStoreType(), tlsProperties.getTrustedCertificateResource());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password opens the store in loadKeyStore and recovers its private keys
            // here, so each key must be protected by the store's password.
            keyManagerFactory.init(loadKeyStore(tlsProperties), tlsProperties.getKeyStorePassword().toCharArray());

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null trust store makes the TrustManagerFactory fall back to the JVM default trust
            // material.
            trustManagerFactory.init(loadTrustStore(tlsProperties));

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(
                keyManagerFactory.getKeyManagers(),
                trustManagerFactory.getTrustManagers(),
                new SecureRandom());
            return sslContext;
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to initialize Orange RDV TLS configuration", exception);
        }
    }

    /**
     * Only the key store location and password are required. The type and the trusted certificate
     * file are not checked here, and errors are reported under one fixed service key whatever the
     * caller.
     */
    private void validateTlsProperties(TlsProperties tlsProperties) {
        if (!StringUtils.hasText(tlsProperties.getKeyStoreResource())) {
            throw ExternalClientConfigurationException.missing("rdv-orange-soap", "tls.key-store-resource");
        }
        if (!StringUtils.hasText(tlsProperties.getKeyStorePassword())) {
            throw ExternalClientConfigurationException.missing("rdv-orange-soap", "tls.key-store-password");
        }
    }

    private KeyStore loadKeyStore(TlsProperties tlsProperties) throws Exception {
        // The configured type, for example PKCS12 or JKS, must be one the JVM provides, or
        // getInstance throws and the caller wraps it.
        KeyStore keyStore = KeyStore.getInstance(tlsProperties.getKeyStoreType());
        // If neither the location nor its fallback exists, opening the stream below fails, and
        // createSslContext turns that into its IllegalStateException.
        Resource resource = resolveResource(tlsProperties.getKeyStoreResource(), "keystore");
        try (InputStream inputStream = resource.getInputStream()) {
            keyStore.load(inputStream, tlsProperties.getKeyStorePassword().toCharArray());
        }
        logKeyStoreCertificates(keyStore);
        return keyStore;
    }

    private KeyStore loadTrustStore(TlsProperties tlsProperties) throws Exception {
        if (!StringUtils.hasText(tlsProperties.getTrustedCertificateResource())) {
            log.info("___ Orange RDV TLS using JVM default truststore");
            return null;
        }

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, which must happen before certificate entries
        // can be set.
        trustStore.load(null, null);

        Resource resource = resolveResource(tlsProperties.getTrustedCertificateResource(), "trusted certificate");
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        try (InputStream inputStream = resource.getInputStream()) {
            // Every certificate in the file is read, so one file may hold a chain or a bundle.
            // Each becomes a trusted entry under the fixed prefix plus its position in the file,
            // starting at 0.
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);
            int index = 0;
            for (Certificate certificate : certificates) {
                trustStore.setCertificateEntry("rdv-orange-" + index, certificate);
                logCertificateDetails("trustCertificate[" + index + "]", certificate);
                index++;
            }
        }
        return trustStore;
    }

    /**
     * The configured location wins when it exists. Otherwise the middleware fallback is used if it
     * exists; if neither does, the original missing resource is returned so the error names the
     * configured path.
     */
    private Resource resolveResource(String location, String label) {
        Resource resource = resourceLoader.getResource(location);
        if (resource.exists()) {
            return resource;
        }

        String fallbackLocation = buildMiddlewareFallbackLocation(location);
        if (fallbackLocation != null) {
            Resource fallbackResource = resourceLoader.getResource(fallbackLocation);
            if (fallbackResource.exists()) {
                log.warn("___ Orange RDV TLS {} resource not found at {}. Using fallback {}", label, location, fallbackLocation);
                return fallbackResource;
            }
        }
        return resource;
    }

    /**
     * Only relative file paths get a fallback: "file:./certs/a.p12" becomes
     * "file:./middleware/certs/a.p12", "./certs/ca.pem" becomes "./middleware/certs/ca.pem", and a
     * classpath: or absolute location gives null.
     */
    private String buildMiddlewareFallbackLocation(String location) {
        if (!StringUtils.hasText(location)) {
            return null;
        }
        if (location.startsWith("file:./")) {
            return "file:./middleware/" + location.substring("file:./".length());
        }
        if (location.startsWith("./")) {
            return "./middleware/" + location.substring("./".length());
        }
        return null;
    }

    /**
     * Logs every alias with its key-entry flag. For a key entry, getCertificate returns the first
     * certificate of its chain, which is then detailed.
     */
    private void logKeyStoreCertificates(KeyStore keyStore) throws Exception {
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            Certificate certificate = keyStore.getCertificate(alias);
            log.info("___ Orange RDV TLS keyStore alias={} keyEntry={} certificatePresent={}",
                alias, keyStore.isKeyEntry(alias), certificate != null);
            if (certificate != null) {
                logCertificateDetails("keyStoreCertificate[" + alias + "]", certificate);
            }
        }
    }

    private void logCertificateDetails(String prefix, Certificate certificate) {
        // X.509 certificates log subject, issuer, serial and validity dates; any other type logs
        // only its type and public key algorithm.
        if (certificate instanceof X509Certificate x509Certificate) {
            log.info("___ Orange RDV TLS {} subject={} issuer={} serial={} notBefore={} notAfter={}",
                prefix,
                x509Certificate.getSubjectX500Principal(),
                x509Certificate.getIssuerX500Principal(),
                x509Certificate.getSerialNumber(),
                x509Certificate.getNotBefore(),
                x509Certificate.getNotAfter());
        } else {
            log.info("___ Orange RDV TLS {} type={} publicKeyAlgorithm={}",
                prefix, certificate.getType(), certificate.getPublicKey().getAlgorithm());
        }
    }
}
