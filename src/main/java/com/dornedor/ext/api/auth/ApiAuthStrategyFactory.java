package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.model.AuthType;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

/**
 * Picks the deployed ApiAuthStrategy that supports the configured auth type.
 */
@ApplicationScoped
public class ApiAuthStrategyFactory {

    @Inject
    @Any
    private Instance<ApiAuthStrategy> strategies;

    /**
     * The first strategy whose supports(type) is true. A null type is read as NONE. No match
     * throws, naming the type.
     */
    public ApiAuthStrategy getStrategy(AuthType authType) {
        AuthType type = authType == null ? AuthType.NONE : authType;
        for (ApiAuthStrategy strategy : strategies) {
            if (strategy.supports(type)) {
                return strategy;
            }
        }
        throw new IllegalStateException("No authentication strategy for auth type " + type);
    }
}
