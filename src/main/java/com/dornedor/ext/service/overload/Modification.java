/*
 * Holds one named field's old and new values; hasChanged compares them with null-safe equality.
 */
package com.dornedor.ext.service.overload;

import java.util.Objects;

public record Modification(String name, Object oldValue, Object newValue) {

    public boolean hasChanged() {
        return !Objects.equals(oldValue, newValue);
    }
}
