/*
 * Holds the constants for identifiers made of the RUM prefix and thirteen uppercase letters or
 * digits, matching RUM_PATTERN; it cannot be instantiated.
 */
package com.dornedor.ext.api.config.mandate;

public final class RumConfiguration {
    public static final String PREFIX = "RUM";
    public static final int SUFFIX_LENGTH = 13;
    public static final int MAX_ATTEMPTS = 100;
    public static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public static final String RUM_PATTERN = "^RUM[A-Z0-9]{13}$";

    private RumConfiguration() {
    }
}
