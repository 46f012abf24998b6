package com.dornedor.ext.api.properties.model;

/** Authentication scheme used by a client. */
public enum AuthType {
    /** No authentication. */
    NONE,
    /** HTTP Basic Auth (login + password). */
    BASIC,
    /** API key. */
    API_KEY,
    /** Bearer token. */
    BEARER_TOKEN,
    /** Altitude proprietary credentials. */
    ALTITUDE_CREDENTIALS,
    /** OAuth 2.0 client credentials flow. */
    OAUTH2_CLIENT_CREDENTIALS
}
