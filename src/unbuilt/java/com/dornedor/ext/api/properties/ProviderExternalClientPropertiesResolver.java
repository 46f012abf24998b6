package com.dornedor.ext.api.properties;

import com.dornedor.ext.api.properties.provider.ProviderExternalClientProviderProperties;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.spi.CDI;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cyberix.model.ICustomFieldEntity;
import org.cyberix.service.crm.impl.ProviderService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads external client settings from custom fields on the Provider entity, keyed either by CF
 * code or by the client property name mapped in PROVIDER_FIELDS.
 */
@ApplicationScoped
public class ProviderExternalClientPropertiesResolver {

    private static final Logger log = LoggerFactory.getLogger(ProviderExternalClientPropertiesResolver.class);
    /**
     * Built once at class load. Iteration order is the declaration order of the per-client tables,
     * and that order is kept in every map resolve returns.
     */
    private static final Map<String, String> PROVIDER_FIELDS = ProviderExternalClientProviderProperties.providerFields();

    /**
     * CDI.current() throws IllegalStateException when no CDI container is reachable, so that case
     * logs at debug only. Any other failure logs a warning. Both return an empty immutable map.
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
     * Takes the service as a parameter so it can be called without CDI. A null service or provider
     * gives an immutable empty map. Otherwise the result is a mutable map holding only non-blank,
     * trimmed values.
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
     * Resolve a single Provider field by CF code on demand.
     *
     * @param fieldCode OC Custom Field code (e.g. {@code CF_P_V_URL_ALTITUDE}).
     * @return the value as a string (first element for multi-valued fields), or {@code null} when the field is unset, the provider is unavailable, or the
     *         resolution fails. Logs a warning on resolution errors so a missing value is easy to diagnose.
     */
    public String resolveProviderField(String fieldCode) {
        if (!TextUtils.hasText(fieldCode)) {
            return null;
        }
        try {
            ProviderService providerService = CDI.current().select(ProviderService.class).get();
            ICustomFieldEntity provider = providerService.getProvider();
            if (provider == null) {
                return null;
            }
            // Only the code is trimmed, so " CF_X " finds CF_X. The returned value is not trimmed
            // here, unlike in the map-returning methods.
            return cfValueAsString(provider, fieldCode.trim());
        } catch (Exception e) {
            log.warn("___ Unable to resolve Provider property {}: {}", fieldCode, e.getMessage());
            return null;
        }
    }

    /**
     * Return every {@code cfCode → trimmed value} pair currently set on the Provider entity.
     *
     * @return a {@code LinkedHashMap} of trimmed values; an empty map when the Provider is unavailable or exposes no values.
     */
    public Map<String, String> resolveAllProviderFields() {
        try {
            ProviderService providerService = CDI.current().select(ProviderService.class).get();
            ICustomFieldEntity provider = providerService.getProvider();
            if (provider == null || provider.getCfValuesAsValues() == null) {
                return Map.of();
            }
            Map<String, String> result = new LinkedHashMap<>();
            provider.getCfValuesAsValues().forEach((code, value) -> {
                // String.valueOf never returns null for a non-null value. Blank strings are
                // dropped. Multi-valued fields are rendered whole by toString, not reduced to
                // their first element as in cfValueAsString.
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

    private void putIfPresent(Map<String, String> properties, String propertyName, ICustomFieldEntity provider, String cfCode) {
        String value = cfValueAsString(provider, cfCode);
        if (TextUtils.hasText(value)) {
            properties.put(propertyName, value.trim());
        }
    }

    /**
     * An Iterable yields only its first element, so ["a","b"] gives "a". An empty iterable or a
     * null first element gives null.
     */
    private String cfValueAsString(ICustomFieldEntity entity, String cfCode) {
        Object value = entity.getCfValue(cfCode);
        if (value == null) {
            return null;
        }
        if (value instanceof Iterable<?> iterable) {
            Iterator<?> iterator = iterable.iterator();
            if (iterator.hasNext()) {
                Object item = iterator.next();
                return item == null ? null : item.toString();
            }
            return null;
        }
        return value.toString();
    }
}
