/*
 * Resolves webhook settings by suffix and returns the first non-blank value, trimmed. Sources are
 * tried in turn: the external client registry, a JVM system property prefixed docapost.webhook.,
 * then an environment variable. required turns an absent value into IllegalStateException, which
 * the authenticator translates into a service-unavailable response. The typed accessors build on
 * required and optional.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Locale;

@ApplicationScoped
public class DocapostWebhookConfiguration {

    @Inject
    ExternalClientConfigurationRegistry registry;

    public String required(String suffix) {
        String key = ExternalClientKeys.property("docapost", "webhook." + suffix);
        String value = optional(suffix);
        // Blank counts as missing, matching optional, which already returns null for blank
        // sources.
        if (value == null || value.isBlank()) {
            throw new IllegalStateException("TODO DOCAPOSTE: missing webhook configuration " + key);
        }
        return value.trim();
    }

    public String optional(String suffix) {
        String providerValue = registry.getConfiguredProperty(ExternalClientKeys.property("docapost", "webhook." + suffix), null);
        if (providerValue != null && !providerValue.isBlank()) {
            return providerValue.trim();
        }
        String systemValue = System.getProperty("docapost.webhook." + suffix);
        if (systemValue != null && !systemValue.isBlank()) {
            return systemValue.trim();
        }
        // The suffix is upper-cased, and dots and hyphens become underscores: clock-skew-seconds
        // is looked up as DOCAPOST_WEBHOOK_CLOCK_SKEW_SECONDS, and payload.status-pointer as
        // DOCAPOST_WEBHOOK_PAYLOAD_STATUS_POINTER.
        String environmentName = "DOCAPOST_WEBHOOK_" + suffix.toUpperCase(Locale.ROOT).replace('.', '_').replace('-', '_');
        String environmentValue = System.getenv(environmentName);
        return environmentValue != null && !environmentValue.isBlank() ? environmentValue.trim() : null;
    }

    public long clockSkewSeconds() {
        // A non-numeric value throws NumberFormatException here rather than IllegalStateException.
        return Long.parseLong(required("clock-skew-seconds"));
    }

    public int successHttpCode() {
        int status = Integer.parseInt(required("success-http-code"));
        // The range is inclusive: 200 and 299 pass, 199 and 300 are rejected.
        if (status < 200 || status > 299) {
            throw new IllegalStateException("TODO DOCAPOSTE_SUCCESS_HTTP_CODE must be a 2xx status");
        }
        return status;
    }

    public boolean requireHttps() {
        String configured = optional("require-https");
        if (configured != null) {
            // Boolean.parseBoolean is true only for true in any letter case, so values such as yes
            // or 1 turn the requirement off.
            return Boolean.parseBoolean(configured);
        }
        // Without explicit configuration, HTTPS is required outside the local and dev environments.
        return !"local".equalsIgnoreCase(registry.getAppEnvironment()) && !"dev".equalsIgnoreCase(registry.getAppEnvironment());
    }

    public String normalizedRequired(String suffix) {
        // Locale.ROOT keeps upper-casing independent of the server's default locale, so switch
        // labels such as ISO_INSTANT match reliably.
        return required(suffix).toUpperCase(Locale.ROOT);
    }
}
