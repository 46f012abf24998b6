package com.dornedor.ext.api.client;

import java.util.List;
import java.util.Map;

/**
 * A downloaded binary with its media headers and the HTTP status of the response.
 */
public record BinaryResponse(byte[] body,
                             String contentType,
                             String contentDisposition,
                             int status,
                             Map<String, List<String>> headers) {
}
