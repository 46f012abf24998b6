package com.dornedor.ext.api.client;

import com.dornedor.ext.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable description of one REST call: method, path template with "{name}" placeholders, path
 * variables, multi-valued query parameters, headers and typed body. Built by the *Endpoints classes
 * and run by AbstractRestClient.
 */
public final class RestRequest<T> {

    private final String method;
    private final String path;
    private final Map<String, Object> pathVariables;
    private final Map<String, List<String>> queryParams;
    private final Map<String, String> headers;
    private final T body;

    private RestRequest(Builder<T> builder) {
        this.method = builder.method;
        this.path = builder.path;
        this.pathVariables = Collections.unmodifiableMap(new LinkedHashMap<>(builder.pathVariables));
        Map<String, List<String>> query = new LinkedHashMap<>();
        builder.queryParams.forEach((key, values) -> query.put(key, Collections.unmodifiableList(new ArrayList<>(values))));
        this.queryParams = Collections.unmodifiableMap(query);
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
        this.body = builder.body;
    }

    public static <T> Builder<T> builder(String method) {
        return new Builder<>(method);
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getPathVariables() {
        return pathVariables;
    }

    public Map<String, List<String>> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    /**
     * Mutable builder: each method changes this builder and returns it, so a builder may be
     * completed after it was returned by an endpoint factory.
     */
    public static final class Builder<T> {

        private final String method;
        private String path;
        private final Map<String, Object> pathVariables = new LinkedHashMap<>();
        private final Map<String, List<String>> queryParams = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private T body;

        private Builder(String method) {
            this.method = method;
        }

        public Builder<T> path(String path) {
            this.path = path;
            return this;
        }

        public Builder<T> pathVariable(String name, String value) {
            pathVariables.put(name, value);
            return this;
        }

        /** A repeated key keeps every value, one pair per value. */
        public Builder<T> queryParam(String name, String value) {
            queryParams.computeIfAbsent(name, ignored -> new ArrayList<>()).add(value);
            return this;
        }

        /** Adds the parameter only when the value has text. */
        public Builder<T> queryParamIfPresent(String name, String value) {
            return TextUtils.hasText(value) ? queryParam(name, value) : this;
        }

        /** A header set twice keeps the last value. */
        public Builder<T> header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public RestRequest<T> build() {
            return new RestRequest<>(this);
        }
    }
}
