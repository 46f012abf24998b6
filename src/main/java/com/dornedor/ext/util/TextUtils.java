package com.dornedor.ext.util;

import java.util.function.Function;

/**
 * Shared String helpers: blank checks and normalization of optional text values.
 */
public final class TextUtils {

    private TextUtils() {
        // Prevent instantiation.
    }

    /** True when the value is non-null and has at least one non-whitespace character. */
    public static boolean hasText(String value) {
        return value != null && !value.isBlank();
    }

    public static boolean isBlank(String value) {
        return !hasText(value);
    }

    /** A blank value gives null; a kept value is trimmed, e.g. " abc " becomes "abc". */
    public static String blankToNull(String value) {
        return isBlank(value) ? null : value.trim();
    }

    public static String trimToNull(String value) {
        return blankToNull(value);
    }

    /** The first value with text, unchanged, or null. */
    public static String firstNonBlank(String... values) {
        if (values != null) {
            for (String value : values) {
                if (hasText(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    /** Applies the normalizer to each value in order and returns the first non-null result. */
    public static String firstNormalized(Function<String, String> normalizer, String... values) {
        if (values != null) {
            for (String value : values) {
                String normalized = normalizer.apply(value);
                if (normalized != null) {
                    return normalized;
                }
            }
        }
        return null;
    }
}
