package com.dornedor.ext.api.auth;

import com.dornedor.ext.api.properties.ClientProperties;

/**
 * Supplies the access token of a service and forgets it on demand.
 */
public interface AccessTokenProvider {

    String getAccessToken(String serviceKey, ClientProperties clientProperties);

    void invalidate(String serviceKey);
}
