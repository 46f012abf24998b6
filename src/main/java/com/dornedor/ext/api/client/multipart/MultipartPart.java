/*
 * Immutable value for one form field, holding its name, optional file name and content type, raw
 * bytes and a file flag. The text and file factories fill in defaults. MultipartBodyBuilder reads
 * the part through resolvedContentType, textual and bodyAsUtf8.
 */
package com.dornedor.ext.api.client.multipart;

import com.dornedor.ext.util.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Immutable multipart part. */
public record MultipartPart(
        String name,
        String fileName,
        String contentType,
        byte[] body,
        boolean file) {

    /**
     * A blank name is rejected for every construction path. A null body is replaced by an empty
     * array, so size(), body() and bodyAsUtf8() never meet null.
     */
    public MultipartPart {
        if (!TextUtils.hasText(name)) {
            throw new IllegalArgumentException("Multipart part name must be provided");
        }
        body = body == null ? new byte[0] : body;
    }

    public static MultipartPart text(String name, String value) {
        // Text parts always carry text/plain, have no file name and store their value as UTF-8
        // bytes. A null value gives an empty body.
        return new MultipartPart(name, null, "text/plain", value == null ? new byte[0] : value.getBytes(java.nio.charset.StandardCharsets.UTF_8), false);
    }

    public static MultipartPart file(String name, String fileName, String contentType, byte[] body) {
        // A blank file name falls back to "upload.bin", so file parts always get a filename
        // attribute.
        String effectiveName = TextUtils.hasText(fileName) ? fileName : "upload.bin";
        return new MultipartPart(name, effectiveName, resolveContentType(contentType), body, true);
    }

    private static String resolveContentType(String contentType) {
        return TextUtils.hasText(contentType) ? contentType : "application/octet-stream";
    }

    public long size() {
        return body.length;
    }

    /** Resolves the content type used by this part, with a sane default. */
    public String resolvedContentType() {
        // The canonical constructor can store a null or blank content type, so the default is
        // applied again whenever the type is read.
        return resolveContentType(contentType);
    }

    /** Returns true when this part can be represented as a safe UTF-8 string for diagnostics. */
    public boolean textual() {
        // Text parts are always textual. File parts are matched on the lower-cased content type,
        // so "Application/JSON; charset=UTF-8" and "application/ld+json" count as textual, while
        // "image/png" and the octet-stream default do not.
        if (!file) {
            return true;
        }
        String effectiveContentType = resolvedContentType()
                .toLowerCase(Locale.ROOT);
        return effectiveContentType.startsWith("application/json")
                || effectiveContentType.startsWith("text/")
                || effectiveContentType.endsWith("+json")
                || effectiveContentType.endsWith("+xml")
                || effectiveContentType.startsWith("application/xml");
    }

    public String bodyAsUtf8() {
        // Byte sequences that are not valid UTF-8 are decoded as replacement characters instead of
        // failing.
        return new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
