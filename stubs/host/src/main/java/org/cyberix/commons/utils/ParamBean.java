// Stand-in of the host platform: application settings read from a properties file.
package org.cyberix.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings come from the classpath file cyberix.properties, overlaid by the file named by the system
 * property cyberix.properties when it is set. Values may hold ${name:default} placeholders, replaced by
 * the system property name (or the default when it is not set).
 */
public class ParamBean {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}:]+)(?::([^}]*))?}");
    private static volatile ParamBean instance;

    private final Properties properties = new Properties();

    ParamBean() {
        try (InputStream in = ParamBean.class.getClassLoader().getResourceAsStream("cyberix.properties")) {
            if (in != null) {
                properties.load(in);
            }
            String file = System.getProperty("cyberix.properties");
            if (file != null && Files.isReadable(Path.of(file))) {
                try (InputStream extra = Files.newInputStream(Path.of(file))) {
                    properties.load(extra);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ParamBean getInstance() {
        if (instance == null) {
            synchronized (ParamBean.class) {
                if (instance == null) {
                    instance = new ParamBean();
                }
            }
        }
        return instance;
    }

    public String getProperty(String key, String defaultValue) {
        String value = properties.getProperty(key);
        return value == null ? defaultValue : resolve(value);
    }

    private static String resolve(String value) {
        Matcher matcher = PLACEHOLDER.matcher(value);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String replacement = System.getProperty(matcher.group(1), matcher.group(2) == null ? "" : matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        return matcher.appendTail(result).toString();
    }
}
