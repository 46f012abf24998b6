package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.model.AuthType;

import java.util.Map;

import org.springframework.util.MultiValueMap;

/**
 * Adds the authentication headers of one auth type to an outgoing call. The Map form serves the
 * REST clients, the MultiValueMap form the SOAP clients.
 */
public interface ApiAuthStrategy {

    boolean supports(AuthType authType);

    void apply(String serviceKey, ClientProperties clientProperties, Map<String, String> headers);

    void apply(String serviceKey, ClientProperties clientProperties, MultiValueMap<String, String> headers);

    /** Whether a 401/403 may be replayed once after {@link #invalidate(String)}. */
    default boolean supportsUnauthorizedRetry() {
        return false;
    }

    /** Drops any cached credential of the service; nothing to drop by default. */
    default void invalidate(String serviceKey) {
    }
}
