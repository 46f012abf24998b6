/*
 * Authentication strategy chosen for AuthType.NONE: supports matches only that value, and both
 * apply overloads leave the headers untouched. It does not override the unauthorized-retry or
 * invalidation hooks.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.model.AuthType;

import jakarta.ejb.Stateless;

import java.util.Map;

import org.springframework.util.MultiValueMap;

@Stateless
public class NoAuthStrategy implements ApiAuthStrategy {

    @Override
    public boolean supports(AuthType authType) {
        return authType == AuthType.NONE;
    }

    @Override
    public void apply(String serviceKey, ClientProperties clientProperties, Map<String, String> headers) {
        // No header is added.
    }

    @Override
    public void apply(String serviceKey, ClientProperties clientProperties, MultiValueMap<String, String> headers) {
        // No header is added.
    }
}
