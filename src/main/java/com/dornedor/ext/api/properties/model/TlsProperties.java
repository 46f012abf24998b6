/*
 * A mutable bean for one client's TLS settings, filled through setters. The enabled flag is a
 * primitive boolean, so it is false unless set. Both store types default to PKCS12. The key store
 * resource and password, the trust store resource and the trusted certificate resource all start
 * null.
 */
package com.dornedor.ext.api.properties.model;

/**
 * TLS material of a client: optional client key store, and trust from a trust store or trusted
 * certificates. Resources are "file:", "classpath:" or bare names.
 */
public class TlsProperties {

    private boolean enabled;
    /**
     * Set independently of trustStoreType, although both default to PKCS12.
     */
    private String keyStoreType = "PKCS12";
    private String keyStoreResource;
    private String keyStorePassword;
    private String trustStoreType = "PKCS12";
    private String trustStoreResource;
    /**
     * Starts as an empty string, while keyStorePassword starts null, so an unset trust store
     * password is "" and not null.
     */
    private String trustStorePassword = "";
    /**
     * Kept separate from trustStoreResource. Both can be set at once, and nothing in this bean
     * chooses between them.
     */
    private String trustedCertificateResource;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getKeyStoreType() {
        return keyStoreType;
    }

    public void setKeyStoreType(String keyStoreType) {
        this.keyStoreType = keyStoreType;
    }

    public String getKeyStoreResource() {
        return keyStoreResource;
    }

    public void setKeyStoreResource(String keyStoreResource) {
        this.keyStoreResource = keyStoreResource;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

    public String getTrustStoreType() {
        return trustStoreType;
    }

    public void setTrustStoreType(String trustStoreType) {
        this.trustStoreType = trustStoreType;
    }

    public String getTrustStoreResource() {
        return trustStoreResource;
    }

    public void setTrustStoreResource(String trustStoreResource) {
        this.trustStoreResource = trustStoreResource;
    }

    public String getTrustStorePassword() {
        return trustStorePassword;
    }

    public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    }

    public String getTrustedCertificateResource() {
        return trustedCertificateResource;
    }

    public void setTrustedCertificateResource(String trustedCertificateResource) {
        this.trustedCertificateResource = trustedCertificateResource;
    }
}
