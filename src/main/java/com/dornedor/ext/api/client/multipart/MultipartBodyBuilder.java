/*
 * Collects form fields in insertion order and turns them into a multipart/form-data byte body with
 * a boundary generated per builder instance. It also offers static helpers that render parts as
 * log text or as an approximate curl command. The builder methods append to the shared parts list.
 * build() then writes every part framed by the boundary, appends the closing delimiter and only
 * afterwards compares the finished size with the limit. Because the boundary is fixed at
 * construction, repeated builds of one instance share it, and the returned content type carries
 * that same boundary.
 */
package com.dornedor.ext.api.client.multipart;

import com.dornedor.ext.util.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

/** Builds and describes multipart/form-data bodies. */
public final class MultipartBodyBuilder {

    /**
     * The prefix is followed by the 32 hex digits of a random UUID with its dashes removed, so a
     * prefix "----x" yields a 37-character boundary.
     */
    private final String boundary;
    private final List<MultipartPart> parts = new ArrayList<>();

    private MultipartBodyBuilder(String boundaryPrefix) {
        this.boundary = boundaryPrefix + UUID.randomUUID().toString().replace("-", "");
    }

    public static MultipartBodyBuilder create(String boundaryPrefix) {
        return new MultipartBodyBuilder(boundaryPrefix);
    }

    /**
     * Text values are never printed, only their names. For example, one text part and one file
     * part render as "multipart[a={text}, doc{filename=f.pdf, contentType=application/pdf,
     * size=10}]", and an empty collection renders as "multipart[]".
     */
    public static String describe(Collection<MultipartPart> parts) {
        StringJoiner sj = new StringJoiner(", ", "multipart[", "]");
        parts.forEach(part -> sj.add(describe(part)));
        return sj.toString();
    }

    public static String describe(MultipartPart part) {
        if (!part.file()) {
            return part.name() + "={text}";
        }
        return part.name() + "{filename=" + part.fileName() + ", contentType=" + part.resolvedContentType() + ", size=" + part.size() + "}";
    }

    /** Builds an approximate best-effort curl diagnostic command. */
    public static String buildCurlCommand(String method, String url, Map<String, String> headers, Collection<MultipartPart> parts) {
        StringBuilder sb = new StringBuilder();
        sb.append("curl '").append(escapeShellValue(url)).append("' -X ").append(method);
        // Content-Type is dropped in any letter case, because curl -F generates its own multipart
        // Content-Type with its own boundary.
        headers.forEach((name, value) -> {
            if (!"Content-Type".equalsIgnoreCase(name)) {
                sb.append(" -H '").append(escapeShellValue(name)).append(": ").append(escapeShellValue(value)).append("'");
            }
        });
        parts.forEach(part -> appendCurlPart(sb, part));
        return sb.toString();
    }

    /** Escapes a value for a single-quoted shell string. */
    public static String escapeShellValue(String value) {
        // Each quote ends the single-quoted string, adds a double-quoted quote and reopens the
        // string, so it's becomes it'"'"'s. A null value becomes an empty string.
        return value == null ? "" : value.replace("'", "'\"'\"'");
    }

    private static void appendCurlPart(StringBuilder sb, MultipartPart part) {
        sb.append(" -F '").append(escapeShellValue(part.name())).append("=");
        // Text parts and file parts that textual() accepts are inlined as their UTF-8 body. Only
        // the file variant adds a filename. Binary file parts are referenced as @./fileName, so
        // curl reads them from a file of that name in the current directory.
        if (!part.file() || part.textual()) {
            sb.append(escapeShellValue(part.bodyAsUtf8()))
                .append(";type=").append(escapeShellValue(part.resolvedContentType()));
            if (part.file()) {
                sb.append(";filename=").append(escapeShellValue(part.fileName()));
            }
            sb.append("'");
            return;
        }
        sb.append("@./").append(escapeShellValue(part.fileName()))
            .append(";type=").append(escapeShellValue(part.resolvedContentType()))
            .append("'");
    }

    /**
     * A value that TextUtils.hasText rejects adds nothing, so the field is absent from the body
     * rather than sent empty.
     */
    public MultipartBodyBuilder textPart(String name, String value) {
        if (TextUtils.hasText(value)) {
            parts.add(MultipartPart.text(name, value));
        }
        return this;
    }

    /**
     * The part is always added. A null data array becomes an empty body, and a blank file name or
     * content type gets the defaults from MultipartPart.file.
     */
    public MultipartBodyBuilder filePart(String name, String fileName, String contentType, byte[] data) {
        parts.add(MultipartPart.file(name, fileName, contentType, data));
        return this;
    }

    public MultipartBodyBuilder part(MultipartPart part) {
        if (part != null) {
            parts.add(part);
        }
        return this;
    }

    /**
     * Each element goes through part(), so null entries are skipped without failing.
     */
    public MultipartBodyBuilder parts(Collection<MultipartPart> parts) {
        if (parts != null) {
            parts.forEach(this::part);
        }
        return this;
    }

    public MultipartBody build() {
        return build(Long.MAX_VALUE);
    }

    /** Builds the multipart body and rejects it when it exceeds the configured limit. */
    public MultipartBody build(long maxSizeBytes) {
        // The entire body is assembled in memory first, and the size check below only runs on the
        // finished buffer.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        parts.forEach(part -> writePart(baos, part));
        // The closing delimiter is always written, so with no parts the body is just "--" +
        // boundary + "--\r\n".
        writeAscii(baos, "--" + boundary + "--\r\n");
        // The measured size includes the boundaries and part headers, not only the payload bytes.
        if (baos.size() > maxSizeBytes) {
            throw new IllegalArgumentException("Multipart outbound request exceeds maximum size of " + maxSizeBytes + " bytes");
        }
        return new MultipartBody(baos.toByteArray(), "multipart/form-data; boundary=" + boundary);
    }

    /**
     * Each part is written as a delimiter line, a Content-Disposition line, a Content-Type line, a
     * blank line, the raw body and a trailing CRLF that precedes the next delimiter.
     */
    private void writePart(ByteArrayOutputStream baos, MultipartPart part) {
        writeAscii(baos, "--" + boundary + "\r\n");
        writeAscii(baos, contentDisposition(part));
        writeAscii(baos, "Content-Type: " + part.resolvedContentType() + "\r\n");
        writeAscii(baos, "\r\n");
        baos.writeBytes(part.body());
        writeAscii(baos, "\r\n");
    }

    private String contentDisposition(MultipartPart part) {
        String value = "Content-Disposition: form-data; name=\"" + escapeHeaderValue(part.name()) + "\"";
        if (part.file()) {
            value += "; filename=\"" + escapeHeaderValue(part.fileName()) + "\"";
        }
        return value + "\r\n";
    }

    /**
     * ISO-8859-1 encoding turns any character outside that charset, for example in a file name,
     * into '?'.
     */
    private void writeAscii(ByteArrayOutputStream baos, String value) {
        baos.writeBytes(value.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Backslashes are doubled before quotes are escaped. If the order were reversed, the backslash
     * added in front of each quote would itself be doubled.
     */
    private String escapeHeaderValue(String value) {
        return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
