/*
 * Checks that a webhook request carries a fresh timestamp and a valid HMAC signature over a
 * configured canonical string. authenticate first requires all three inputs. It then parses the
 * timestamp in the configured format and rejects it if it falls outside the allowed clock skew.
 * Next it builds the canonical string, computes the MAC with the configured algorithm and secret,
 * and compares the result with the decoded header value. Authentication failures surface as
 * NotAuthorizedException, while a missing or unsupported setting surfaces as
 * ServiceUnavailableException. Settings are read on every call.
 */
package com.dornedor.ext.api.service.docapost.webhook;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotAuthorizedException;
import jakarta.ws.rs.ServiceUnavailableException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@ApplicationScoped
public class DocapostWebhookAuthenticator {

    @Inject
    DocapostWebhookConfiguration configuration;

    /**
     * The clock is UTC-based and can be replaced through the second constructor, so the skew check
     * can run against a fixed instant.
     */
    private Clock clock = Clock.systemUTC();

    public DocapostWebhookAuthenticator() {
    }

    DocapostWebhookAuthenticator(DocapostWebhookConfiguration configuration, Clock clock) {
        this.configuration = configuration;
        this.clock = clock;
    }

    public void authenticate(String rawBody, String signature, String timestamp) {
        if (rawBody == null || signature == null || timestamp == null) {
            throw unauthorized();
        }
        try {
            var requestTime = parseTimestamp(
                    timestamp,
                    configuration.normalizedRequired("timestamp-format")
            );
            // The absolute difference rejects timestamps too far in the past and too far in the
            // future alike: with clock-skew-seconds 300, a request stamped 120 seconds ahead
            // passes and one stamped 301 seconds behind fails.
            long skew = Math.abs(Duration.between(requestTime, clock.instant()).getSeconds());
            if (skew > configuration.clockSkewSeconds()) {
                throw unauthorized();
            }
            var pattern = configuration.required("canonical-pattern");
            if (!pattern.contains("{rawBody}")) {
                throw new IllegalStateException("TODO DOCAPOSTE_CANONICAL_STRING must contain {rawBody}");
            }
            // {timestamp} is replaced before the body is inserted, so a body that contains the
            // text {timestamp} is signed exactly as received. Example: pattern
            // {timestamp}.{rawBody}, timestamp 1700000000 and body {"a":1} give
            // 1700000000.{"a":1}.
            var canonical = pattern.replace("{timestamp}", timestamp).replace("{rawBody}", rawBody);
            var algorithm = configuration.required("hmac-algorithm");
            var mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(configuration.required("secret").getBytes(StandardCharsets.UTF_8), algorithm));
            byte[] expected = mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8));
            byte[] received = decodeSignature(stripConfiguredPrefix(signature));
            // MessageDigest.isEqual compares the whole arrays without stopping at the first
            // differing byte, and arrays of different lengths compare unequal.
            if (!MessageDigest.isEqual(expected, received)) {
                throw unauthorized();
            }
        } catch (NotAuthorizedException exception) {
            throw exception;
        } catch (IllegalStateException exception) {
            // Missing or unsupported configuration
            throw new ServiceUnavailableException("Docaposte webhook is not configured");
        } catch (Exception exception) {
            // Anything else, such as malformed hex or Base64, an unknown MAC algorithm name or an
            // out-of-range epoch value, is reported as failed authentication.
            throw unauthorized();
        }
    }

    /**
     * With prefix v1= configured, the header v1=ab12 yields ab12 and a header without the prefix
     * is rejected. With no prefix configured, the header is only trimmed.
     */
    private String stripConfiguredPrefix(String signature) {
        String prefix = configuration.optional("signature-prefix");
        if (prefix == null || prefix.isEmpty()) {
            return signature.trim();
        }
        if (!signature.startsWith(prefix)) {
            throw unauthorized();
        }
        return signature.substring(prefix.length()).trim();
    }

    private byte[] decodeSignature(String signature) {
        // The encoding name is upper-cased first, so hex, Hex and HEX all select the same decoder.
        // An unknown name is a configuration error, not an authentication failure.
        return switch (configuration.normalizedRequired("signature-encoding")) {
            case "HEX" -> HexFormat.of().parseHex(signature);
            case "BASE64" -> Base64.getDecoder().decode(signature);
            case "BASE64URL" -> Base64.getUrlDecoder().decode(signature);
            default -> throw new IllegalStateException("TODO DOCAPOSTE_SIGNATURE_ENCODING is unsupported");
        };
    }

    private Instant parseTimestamp(String value, String format) {
        try {
            // Only number and date parse errors become authentication failures here. The
            // IllegalStateException for an unknown format escapes this catch and ends as service
            // unavailable.
            return switch (format) {
                case "ISO_INSTANT" -> Instant.parse(value);
                case "EPOCH_SECONDS" -> Instant.ofEpochSecond(Long.parseLong(value));
                case "EPOCH_MILLIS" -> Instant.ofEpochMilli(Long.parseLong(value));
                default -> throw new IllegalStateException("TODO DOCAPOSTE_TIMESTAMP_FORMAT is unsupported");
            };
        } catch (NumberFormatException | DateTimeParseException exception) {
            throw unauthorized();
        }
    }

    private NotAuthorizedException unauthorized() {
        return new NotAuthorizedException("Invalid Docaposte webhook authentication");
    }
}
