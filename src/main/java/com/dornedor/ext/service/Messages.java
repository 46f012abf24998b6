package com.dornedor.ext.service;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages métier de l'extension, lus dans le bundle com/dornedor/ext/service/messages.properties
 * et formatés avec MessageFormat ({0}, {1}…).
 */
public final class Messages {

    private static final Locale LOCALE = Locale.FRENCH;
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dornedor.ext.service.messages", LOCALE);

    private Messages() {
        // Prevent instantiation.
    }

    /**
     * An unknown key gives the key itself. Arguments the caller does not pass (one key is used
     * with and without its argument) are printed as empty text instead of "{n}".
     */
    public static String msg(String key, Object... args) {
        String pattern;
        try {
            pattern = BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
        MessageFormat format = new MessageFormat(pattern, LOCALE);
        Object[] values = args == null ? new Object[0] : args;
        int expected = format.getFormatsByArgumentIndex().length;
        if (values.length < expected) {
            values = Arrays.copyOf(values, expected);
            Arrays.fill(values, args == null ? 0 : args.length, expected, "");
        }
        return format.format(values).trim();
    }
}
