/*
 * Describes one multipart part by name, optional file name and content type, raw body bytes, and
 * whether it is a file upload. The text and file factories fill in defaults, and the helper
 * methods report the size, the effective content type, whether the body is textual, and the body
 * decoded as UTF-8.
 */
package com.dornedor.ext.api.client.multipart;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Source-agnostic multipart part. The part content is already materialized and
 * independent from JAX-RS input parts or servlet request parts.
 */
public record MultipartPart(String name, String fileName, String contentType, byte[] body, boolean file) {

    /**
     * A null or blank name throws, and a null body becomes an empty array, so size and the writers
     * never see null.
     */
    public MultipartPart {
        if (!hasText(name)) {
            throw new IllegalArgumentException("Multipart part name must be provided");
        }
        body = body == null ? new byte[0] : body;
    }

    /**
     * Text parts have no file name and always use text/plain; a null value gives an empty body.
     */
    public static MultipartPart text(String name, String value) {
        return new MultipartPart(name, null, "text/plain", value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8), false);
    }

    public static MultipartPart file(String name, String fileName, String contentType, byte[] body) {
        // A null or blank file name defaults to "upload.bin".
        String resolvedFileName = hasText(fileName) ? fileName : "upload.bin";
        return new MultipartPart(name, resolvedFileName, resolveContentType(contentType), body, true);
    }

    private static String resolveContentType(String contentType) {
        return hasText(contentType) ? contentType : "application/octet-stream";
    }

    private static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public long size() {
        return body.length;
    }

    /**
     * The stored content type may be null or blank when the record is built directly; it then
     * resolves to application/octet-stream.
     */
    public String resolvedContentType() {
        return resolveContentType(contentType);
    }

    /**
     * Non-file parts are always textual; files match on the lowercased type, so
     * "application/vnd.api+json" is textual and "image/png" is not.
     */
    public boolean textual() {
        if (!file) {
            return true;
        }
        String resolved = resolvedContentType().toLowerCase(Locale.ROOT);
        return resolved.startsWith("application/json")
                || resolved.startsWith("text/")
                || resolved.endsWith("+json")
                || resolved.endsWith("+xml")
                || resolved.startsWith("application/xml");
    }

    public String bodyAsUtf8() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
