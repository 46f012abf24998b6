/*
 * Produces log-ready copies of request headers and bodies. sanitize copies headers into a new
 * insertion-ordered map, masking credential-style header values. sanitizeBody masks each listed
 * field in JSON, XML and form encodings, then anything shaped like an email address, then caps the
 * length.
 */
package com.dornedor.ext.api.auth;

import jakarta.ejb.Stateless;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@Stateless
public class SensitiveDataSanitizer {

    private static final int MAX_BODY_LOG_LENGTH = 500;
    private static final String MASK = "***";

    private static final List<String> SENSITIVE_BODY_FIELDS = List.of(
            "customerId",
            "customerReference",
            "refClient",
            "refFacture",
            "invoiceReference",
            "invoiceAmount",
            "invoiceDate",
            "montantFacture",
            "dateFacture",
            "email",
            "recipient",
            "phone",
            "msisdn",
            "iban",
            "bic",
            "firstname",
            "lastname",
            "firstName",
            "lastName",
            "nom",
            "prenom"
    );

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}",
            Pattern.CASE_INSENSITIVE
    );

    public Map<String, String> sanitize(Map<String, String> headers) {
        Map<String, String> sanitized = new LinkedHashMap<>();
        // Header names are compared ignoring case, so "authorization" is masked as well as
        // "Authorization".
        headers.forEach((name, value) -> sanitized.put(name, isSensitive(name) ? MASK : value));
        return sanitized;
    }

    public String sanitizeBody(String body) {
        if (body == null) {
            return null;
        }

        String sanitized = sanitizeBodyFields(body);
        // This runs after field masking, so addresses under field names not in the list, or in
        // free text, are masked too.
        sanitized = EMAIL_PATTERN.matcher(sanitized).replaceAll(MASK);

        // Truncation comes last, so the limit applies to the masked text; a 520-character result
        // becomes its first 500 characters followed by "...(truncated)".
        return sanitized.length() > MAX_BODY_LOG_LENGTH
                ? sanitized.substring(0, MAX_BODY_LOG_LENGTH) + "...(truncated)"
                : sanitized;
    }

    private boolean isSensitive(String headerName) {
        return "Authorization".equalsIgnoreCase(headerName)
                || "X-PES-API-TOKEN".equalsIgnoreCase(headerName)
                || "X-API-KEY".equalsIgnoreCase(headerName)
                || "API-KEY".equalsIgnoreCase(headerName);
    }

    private String sanitizeBodyFields(String body) {
        String sanitized = body;

        for (String fieldName : SENSITIVE_BODY_FIELDS) {
            sanitized = maskJsonField(sanitized, fieldName);
            sanitized = maskXmlField(sanitized, fieldName);
            sanitized = maskFormField(sanitized, fieldName);
        }

        return sanitized;
    }

    private String maskJsonField(String body, String fieldName) {
        return body
                .replaceAll(
                        "(?i)(\"" + Pattern.quote(fieldName) + "\"\\s*:\\s*\")([^\"]*)(\")",
                        "$1" + MASK + "$3")
                .replaceAll(
                        "(?i)(\"" + Pattern.quote(fieldName) + "\"\\s*:\\s*)(-?\\d+(?:\\.\\d+)?)",
                        "$1\"" + MASK + "\"");
    }

    private String maskXmlField(String body, String fieldName) {
        // (?s) lets the lazy .*? span line breaks, \b stops <phone> from matching <phoneType>, and
        // attributes in the opening tag are kept.
        return body.replaceAll(
                "(?is)(<" + Pattern.quote(fieldName) + "\\b[^>]*>)(.*?)(</" + Pattern.quote(fieldName) + ">)",
                "$1" + MASK + "$3");
    }

    private String maskFormField(String body, String fieldName) {
        // The value runs up to & or whitespace, so refClient=42&x=1 becomes refClient=***&x=1; \b
        // stops a match inside a longer name such as myrefClient=.
        return body.replaceAll(
                "(?i)(\\b" + Pattern.quote(fieldName) + "=)([^&\\s]+)",
                "$1" + MASK);
    }
}
