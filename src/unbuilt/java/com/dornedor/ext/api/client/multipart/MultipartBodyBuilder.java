/*
 * Collects multipart parts and serializes them into a multipart/form-data body with a random
 * boundary, returned as a MultipartBody. Parts are added through the fluent textPart, filePart,
 * part and parts methods and are written in insertion order by build, which can also enforce a
 * byte limit. The static describe and buildCurlCommand methods render parts as a short summary or
 * as a curl command line and do not touch any builder state.
 */
package com.dornedor.ext.api.client.multipart;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

public final class MultipartBodyBuilder {

    /**
     * The boundary is the caller's prefix plus the 32 hex digits of a UUID with its four dashes
     * removed; it is fixed per instance, so repeated build calls reuse it.
     */
    private final String boundary;
    /**
     * Parts are written in the order they were added.
     */
    private final List<MultipartPart> parts = new ArrayList<>();

    private MultipartBodyBuilder(String boundaryPrefix) {
        this.boundary = boundaryPrefix + UUID.randomUUID().toString().replace("-", "");
    }

    public static MultipartBodyBuilder create(String boundaryPrefix) {
        return new MultipartBodyBuilder(boundaryPrefix);
    }

    /**
     * For example, a text part "note" and a 3-byte file part "doc" named "a.pdf" of type
     * application/pdf give "multipart[note={text}, doc{filename=a.pdf,
     * contentType=application/pdf, size=3}]"; text values never appear.
     */
    public static String describe(Collection<MultipartPart> parts) {
        StringJoiner joiner = new StringJoiner(", ", "multipart[", "]");
        parts.forEach(part -> joiner.add(describe(part)));
        return joiner.toString();
    }

    public static String describe(MultipartPart part) {
        if (!part.file()) {
            return part.name() + "={text}";
        }
        return part.name()
                + "{filename=" + part.fileName()
                + ", contentType=" + part.resolvedContentType()
                + ", size=" + part.size()
                + "}";
    }

    /**
     * The target and headers are single-quoted and escaped, while the method is appended as given.
     */
    public static String buildCurlCommand(String method, String target, Map<String, String> headers, Collection<MultipartPart> parts) {
        StringBuilder command = new StringBuilder();
        command.append("curl '").append(escapeShellValue(target)).append("' -X ").append(method);

        headers.forEach((name, value) -> {
            // A Content-Type header in any letter case is skipped, because curl -F sets its own
            // multipart Content-Type with a boundary.
            if (!"Content-Type".equalsIgnoreCase(name)) {
                command.append(" -H '").append(escapeShellValue(name)).append(": ").append(escapeShellValue(value)).append("'");
            }
        });

        parts.forEach(part -> appendCurlPart(command, part));
        return command.toString();
    }

    public static String escapeShellValue(String value) {
        // Each single quote becomes '"'"', which closes the quoted string, emits a double-quoted
        // quote and reopens it, so the value stays literal; null becomes empty.
        return value == null ? "" : value.replace("'", "'\"'\"'");
    }

    private static void appendCurlPart(StringBuilder command, MultipartPart part) {
        command.append(" -F '").append(escapeShellValue(part.name())).append("=");
        // Binary files are referenced as @./fileName, so curl reads the bytes from a file of that
        // name in the working directory instead of embedding them.
        if (part.file() && !part.textual()) {
            command.append("@./").append(escapeShellValue(part.fileName()))
                    .append(";type=").append(escapeShellValue(part.resolvedContentType()))
                    .append("'");
            return;
        }

        // Text parts and textual files are inlined as UTF-8; textual files also get ;filename= so
        // the part still carries a file name.
        command.append(escapeShellValue(part.bodyAsUtf8()))
                .append(";type=").append(escapeShellValue(part.resolvedContentType()));
        if (part.file()) {
            command.append(";filename=").append(escapeShellValue(part.fileName()));
        }
        command.append("'");
    }

    private static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public MultipartBodyBuilder textPart(String name, String value) {
        // Null, empty or whitespace-only values are dropped, so no empty text part is written.
        if (hasText(value)) {
            parts.add(MultipartPart.text(name, value));
        }
        return this;
    }

    public MultipartBodyBuilder filePart(String name, String fileName, String contentType, byte[] body) {
        // A null or empty body is still added, since MultipartPart turns null into an empty array.
        parts.add(MultipartPart.file(name, fileName, contentType, body));
        return this;
    }

    public MultipartBodyBuilder part(MultipartPart part) {
        if (part != null) {
            parts.add(part);
        }
        return this;
    }

    public MultipartBodyBuilder parts(Collection<MultipartPart> parts) {
        if (parts != null) {
            // Each element goes through part, so null elements are skipped; the parameter shadows
            // the field, but this::part still adds to the field.
            parts.forEach(this::part);
        }
        return this;
    }

    public MultipartBody build() {
        // Long.MAX_VALUE means no practical size limit.
        return build(Long.MAX_VALUE);
    }

    /**
     * The full body is built in memory before the size check, so the limit bounds the returned
     * body, not memory used while building; with no parts the body is only the closing delimiter.
     */
    public MultipartBody build(long maxBodyBytes) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        parts.forEach(part -> writePart(output, part));
        writeAscii(output, "--" + boundary + "--\r\n");
        // A body exactly equal to the limit is accepted; only a larger one throws.
        if (output.size() > maxBodyBytes) {
            throw new IllegalArgumentException("Multipart outbound request exceeds maximum size of " + maxBodyBytes + " bytes");
        }
        return new MultipartBody(output.toByteArray(), "multipart/form-data; boundary=" + boundary);
    }

    /**
     * Each part is written as the delimiter line, Content-Disposition, Content-Type, a blank line,
     * the raw body and a CRLF that ends the body before the next delimiter.
     */
    private void writePart(ByteArrayOutputStream output, MultipartPart part) {
        writeAscii(output, "--" + boundary + "\r\n");
        writeAscii(output, contentDisposition(part));
        writeAscii(output, "Content-Type: " + part.resolvedContentType() + "\r\n");
        writeAscii(output, "\r\n");
        // Body bytes are written unchanged, with no transfer encoding.
        output.writeBytes(part.body());
        writeAscii(output, "\r\n");
    }

    private String contentDisposition(MultipartPart part) {
        String value = "Content-Disposition: form-data; name=\"" + escapeHeaderValue(part.name()) + "\"";
        if (part.file()) {
            value += "; filename=\"" + escapeHeaderValue(part.fileName()) + "\"";
        }
        return value + "\r\n";
    }

    private void writeAscii(ByteArrayOutputStream output, String value) {
        // ISO-8859-1 maps each character to one byte; characters outside that range are replaced
        // by '?', so non-Latin-1 names are not preserved.
        output.writeBytes(value.getBytes(StandardCharsets.ISO_8859_1));
    }

    private String escapeHeaderValue(String value) {
        // Backslashes are escaped before quotes so the backslashes added for quotes are not
        // doubled, e.g. a"b becomes a\"b.
        return value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
