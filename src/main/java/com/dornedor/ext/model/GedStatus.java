/*
 * Pairs each status with the text code used outside the program, and turns such codes back into
 * statuses by an exact, case-sensitive match.
 */
package com.dornedor.ext.model;

import java.util.Arrays;
import java.util.Optional;

public enum GedStatus {

    PURGED("PURGE"),
    PENDING("EN_ATTENTE"),
    CONFIRMED("CONFIRME");

    private final String value;

    GedStatus(String value) {
        this.value = value;
    }

    /**
     * Looks up the status whose external value matches the given text, ignoring surrounding whitespace.
     */
    public static Optional<GedStatus> fromValue(String value) {
        // Null or blank input yields empty instead of failing, and an unrecognised code also
        // yields empty.
        if (value != null && !value.trim().isEmpty()) {
            String normalizedValue = value.trim();
            return Arrays.stream(GedStatus.values()).filter(status -> status.value.equals(normalizedValue)).findFirst();
        }
        return Optional.empty();
    }

    public String value() {
        return value;
    }
}
