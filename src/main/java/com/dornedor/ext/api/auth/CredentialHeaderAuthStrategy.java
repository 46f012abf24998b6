/*
 * Adds one fixed credential header per call, for the BASIC, API_KEY and BEARER_TOKEN auth types.
 * Both apply forms build the header name and value from the auth properties and hold no state
 * between calls.
 */
package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.AuthProperties;
import com.dornedor.ext.api.properties.ClientProperties;
import com.dornedor.ext.api.properties.model.AuthType;

import jakarta.ejb.Stateless;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.springframework.util.MultiValueMap;

/**
 * Static credentials sent in one header: BASIC as "Authorization: Basic base64(username:password)",
 * BEARER_TOKEN as "Authorization: Bearer token", API_KEY as the configured header name with the
 * key as value.
 */
@Stateless
public class CredentialHeaderAuthStrategy implements ApiAuthStrategy {

    @Override
    public boolean supports(AuthType authType) {
        return authType == AuthType.BASIC || authType == AuthType.API_KEY || authType == AuthType.BEARER_TOKEN;
    }

    @Override
    public void apply(String serviceKey, ClientProperties clientProperties, Map<String, String> headers) {
        AuthProperties auth = clientProperties.getAuth();
        // put replaces an existing header of the same name, while the MultiValueMap form below
        // adds beside it.
        headers.put(headerName(auth), headerValue(auth));
    }

    @Override
    public void apply(String serviceKey, ClientProperties clientProperties, MultiValueMap<String, String> headers) {
        AuthProperties auth = clientProperties.getAuth();
        headers.add(headerName(auth), headerValue(auth));
    }

    private String headerName(AuthProperties auth) {
        // Only API_KEY uses the configured header name; the other types always write
        // Authorization.
        return auth.getType() == AuthType.API_KEY ? auth.getHeaderName() : "Authorization";
    }

    private String headerValue(AuthProperties auth) {
        return switch (auth.getType()) {
            case API_KEY -> auth.getApiKey();
            case BEARER_TOKEN -> "Bearer " + auth.getBearerToken();
            // The default branch covers BASIC and any other non-null type. For example, username
            // "user" and password "pass" give "Basic dXNlcjpwYXNz". A null type makes the switch
            // throw NullPointerException.
            default -> "Basic " + Base64.getEncoder().encodeToString(
                    (auth.getUsername() + ":" + auth.getPassword()).getBytes(StandardCharsets.UTF_8));
        };
    }
}
