/*
 * Equipment type codes whose string form is the constant name; fromCode maps text back to a type,
 * ignoring case.
 */
package com.dornedor.ext.service.catalog;

import java.util.Arrays;

public enum TypeEquipement {
    V261AD,
    V281SD,
    SAT_V281SD,
    DOMINO,
    SIM,
    VBOXTV2,
    CN,
    HD,
    MICRONODE,
    LINKED_SIM,
    LINKED_TEL;

    public String code() {
        return name();
    }

    /**
     * Returns null for null or unknown codes. For example, "sim" gives SIM and "SIM2" gives null.
     */
    public static TypeEquipement fromCode(String code) {
        if (code == null) {
            return null;
        }

        return Arrays.stream(values())
                .filter(type -> type.code().equalsIgnoreCase(code))
                .findFirst()
                .orElse(null);
    }
}
