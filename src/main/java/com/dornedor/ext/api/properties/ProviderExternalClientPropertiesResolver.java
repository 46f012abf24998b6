/*
 * Reads custom field values from the current provider entity, looked up through CDI, for use as
 * external client configuration. One path fills a fixed mapping from custom field codes to
 * property names and keeps only trimmed values that have text; the public methods fetch a single
 * field, every value of a multi-valued field, or every field that has a value. Except for resolve,
 * these entry points log failures and return null, an empty list or an empty map instead of
 * throwing. Nothing is cached: the provider is fetched again on each call.
 */
package com.dornedor.ext.api.properties;

import com.dornedor.ext.api.properties.provider.ProviderExternalClientProviderProperties;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.spi.CDI;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.StreamSupport;

import org.cyberix.model.ICustomFieldEntity;
import org.cyberix.service.crm.impl.ProviderService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApplicationScoped
/**
 * Provider-scoped property resolver for external integrations.
 * Purpose: resolve configured provider values from custom fields.
 * Inputs/outputs: custom field codes; provider values, or nulls / empty collections.
 * Edge cases: missing provider context or unset values yield empty results.
 */
public class ProviderExternalClientPropertiesResolver {

    private static final Logger log = LoggerFactory.getLogger(ProviderExternalClientPropertiesResolver.class);

    /**
     * Read once when the class loads; its iteration order sets the key order of the map built by
     * resolve.
     */
    private static final Map<String, String> PROVIDER_FIELDS = ProviderExternalClientProviderProperties.providerFields();

    /**
     * IllegalStateException, which CDI.current() throws when no container is available, is logged
     * only at debug level; any other error is logged as a warning. Both cases end in an empty map.
     */
    Map<String, String> resolveFromCurrentProvider() {
        try {
            return resolve(CDI.current().select(ProviderService.class).get());
        } catch (IllegalStateException e) {
            log.debug("___ CDI context unavailable while resolving Provider external client properties");
        } catch (Exception e) {
            log.warn("___ Unable to resolve Provider external client properties: {}", e.getMessage());
        }
        return Map.of();
    }

    /**
     * Works on a given service, so it needs no CDI lookup. A null service or provider gives an
     * immutable empty map; otherwise the result is a mutable, insertion-ordered map holding only
     * fields with text. Errors from the provider are not caught here.
     */
    Map<String, String> resolve(ProviderService providerService) {
        if (providerService == null) {
            return Map.of();
        }
        ICustomFieldEntity provider = providerService.getProvider();
        if (provider == null) {
            return Map.of();
        }

        Map<String, String> properties = new LinkedHashMap<>();
        PROVIDER_FIELDS.forEach((cfCode, propertyName) -> putIfPresent(properties, propertyName, provider, cfCode));
        return properties;
    }

    /**
     * Valeur d'un champ personnalisé Provider connu uniquement à l'exécution.
     * Retourne {@code null} si absent ou en cas d'erreur.
     */
    public String resolveProviderField(String customFieldCode) {
        // A null or blank code returns before CDI is touched. The code is trimmed before lookup,
        // so " X " reads field X, and a multi-valued field yields the string form of its first
        // element.
        if (!TextUtils.hasText(customFieldCode)) {
            return null;
        }
        try {
            ProviderService providerService = CDI.current().select(ProviderService.class).get();
            ICustomFieldEntity provider = providerService.getProvider();
            return provider == null ? null : cfValueAsString(provider, customFieldCode.trim());
        } catch (Exception e) {
            log.warn("___ Unable to resolve Provider property {}: {}", customFieldCode, e.getMessage());
            return null;
        }
    }

    /** Valeurs multiples d'un champ personnalisé Provider (liste, liste de chaînes…). */
    public List<Object> resolveProviderFieldValues(String customFieldCode) {
        if (!TextUtils.hasText(customFieldCode)) {
            return List.of();
        }
        try {
            ProviderService providerService = CDI.current().select(ProviderService.class).get();
            ICustomFieldEntity provider = providerService.getProvider();
            if (provider == null) {
                return List.of();
            }
            Object raw = provider.getCfValue(customFieldCode.trim());
            if (raw == null) {
                return List.of();
            }
            // Any Iterable is copied into an immutable list in iteration order; Stream.toList
            // allows null elements, so null items are kept. A single value is wrapped as a
            // one-element list.
            if (raw instanceof Iterable<?> iterable) {
                return StreamSupport.stream(iterable.spliterator(), false)
                        .map(Object.class::cast)
                        .toList();
            }
            return List.of(raw);
        } catch (Exception e) {
            log.warn("___ Unable to resolve Provider property values {}: {}", customFieldCode, e.getMessage());
            return List.of();
        }
    }

    /** Tous les champs perso Provider avec une valeur. */
    public Map<String, String> resolveAllProviderFields() {
        try {
            ProviderService providerService = CDI.current().select(ProviderService.class).get();
            ICustomFieldEntity provider = providerService.getProvider();
            if (provider == null || provider.getCfValuesAsValues() == null) {
                return Map.of();
            }
            Map<String, String> result = new LinkedHashMap<>();
            provider.getCfValuesAsValues().forEach((code, value) -> {
                // Both the code and the string form of the value must have text, and the stored
                // value is trimmed. Multi-valued fields are stored via their whole toString here,
                // unlike the first-item rule in cfValueAsString.
                if (TextUtils.hasText(code) && value != null && TextUtils.hasText(String.valueOf(value))) {
                    result.put(code, String.valueOf(value).trim());
                }
            });
            return result;
        } catch (Exception e) {
            log.warn("___ Unable to list Provider properties: {}", e.getMessage());
            return Map.of();
        }
    }

    /**
     * Missing or blank values are left out, so the resulting key set shows exactly which
     * properties are configured.
     */
    private void putIfPresent(Map<String, String> properties, String propertyName, ICustomFieldEntity provider, String cfCode) {
        String value = cfValueAsString(provider, cfCode);
        if (TextUtils.hasText(value)) {
            properties.put(propertyName, value.trim());
        }
    }

    private String cfValueAsString(ICustomFieldEntity provider, String cfCode) {
        Object cfValue = provider.getCfValue(cfCode);
        if (cfValue == null) {
            return null;
        }
        // For multi-valued fields only the first item is used
        if (cfValue instanceof Iterable<?> values) {
            // An empty collection or a null first element yields null, which putIfPresent then
            // skips.
            Iterator<?> iterator = values.iterator();
            if (iterator.hasNext()) {
                Object item = iterator.next();
                return item == null ? null : item.toString();
            }
            return null;
        }
        // Any other single value is rendered with its own toString.
        return cfValue.toString();
    }
}
