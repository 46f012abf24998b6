// Stand-in of the host platform: the host's message bundle (classpath messages.properties), formatted with MessageFormat.
package org.cyberix.commons.utils;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public class ResourceBundle {

    private final java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("messages");

    /** The message of the key with its {n} arguments filled in; an unknown key gives the key itself. */
    public String getString(String key, Object[] args) {
        try {
            return MessageFormat.format(bundle.getString(key), args == null ? new Object[0] : args);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
