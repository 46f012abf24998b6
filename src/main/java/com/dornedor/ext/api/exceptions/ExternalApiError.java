/*
 * Holds the details of one failed external call as a read-only value: a correlation id, an error
 * code and message, the service key, protocol and operation that were called, and the upstream
 * status and body. The constructor sets all eight fields once and only getters expose them, so an
 * instance never changes after it is built.
 */
package com.dornedor.ext.api.exceptions;

/**
 * Immutable JSON body of the 502/503/504 sent when an external call fails.
 */
public class ExternalApiError {

    private final String correlationId;
    private final String code;
    private final String message;
    private final String serviceKey;
    private final String protocol;
    private final String operation;
    /**
     * A boxed Integer rather than an int, so it can be null.
     */
    private final Integer upstreamStatus;
    private final String upstreamBody;

    public ExternalApiError(String correlationId, String code, String message, String serviceKey, String protocol,
                            String operation, Integer upstreamStatus, String upstreamBody) {
        this.correlationId = correlationId;
        this.code = code;
        this.message = message;
        this.serviceKey = serviceKey;
        this.protocol = protocol;
        this.operation = operation;
        this.upstreamStatus = upstreamStatus;
        this.upstreamBody = upstreamBody;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getOperation() {
        return operation;
    }

    public Integer getUpstreamStatus() {
        return upstreamStatus;
    }

    public String getUpstreamBody() {
        return upstreamBody;
    }
}
