/*
 * Reads custom-field values as text: parseValues builds a CustomFieldValues from serialized text,
 * rawStringValue returns a stored value's toString, and the two other readers pass that raw text
 * through different TextUtils steps.
 */
package com.dornedor.ext.util;

import java.util.Locale;

import org.cyberix.model.crm.custom.CustomFieldValues;

/**
 * Centralizes access to Opencell custom-field values.
 */
public final class CustomFieldUtils {

    private CustomFieldUtils() {
        // Prevent instantiation.
    }

    /**
     * A null input yields a newly constructed instance rather than null.
     */
    public static CustomFieldValues parseValues(String serializedValues) {
        return serializedValues == null ? new CustomFieldValues() : new CustomFieldValues(serializedValues);
    }

    public static String stringValue(CustomFieldValues customFields, String code) {
        return TextUtils.trimToNull(rawStringValue(customFields, code));
    }

    public static String normalizedStringValue(CustomFieldValues customFields, String code) {
        return TextUtils.blankToNull(rawStringValue(customFields, code));
    }

    /**
     * Returns null both when the container is null and when the code has no value.
     */
    public static String rawStringValue(CustomFieldValues customFields, String code) {
        if (customFields == null) {
            return null;
        }
        Object value = customFields.getValue(code);
        return value == null ? null : value.toString();
    }

    /**
     * Locale.ROOT keeps the result independent of the default locale, e.g. "CF_UA_V_INSEE" becomes
     * "cf_ua_v_insee"; a null code throws NullPointerException.
     */
    public static String customTableColumn(String code) {
        return code.toLowerCase(Locale.ROOT);
    }
}
