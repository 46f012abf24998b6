// Stand-in of the host platform: at start, seeds the provider and its custom fields (the outside clients'
// settings) from stand-in-settings.properties, so that a local run points every client at this machine.
package org.cyberix.service.crm.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import jakarta.annotation.PostConstruct;
import jakarta.ejb.Singleton;
import jakarta.ejb.Startup;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.cyberix.model.crm.Provider;

@Singleton
@Startup
public class SettingsSeed {

    private static final String CF_PREFIX = "provider.cf.";

    @PersistenceContext(unitName = "CyberixAdmin")
    private EntityManager entityManager;

    @PostConstruct
    void seed() {
        Properties settings = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/stand-in-settings.properties")) {
            settings.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in-settings.properties unreadable", e);
        }
        // the stand-ins are served by this server: its HTTP port follows the socket-binding offset
        String httpPort = String.valueOf(8080 + Integer.getInteger("jboss.socket.binding.port-offset", 0));
        Provider provider = entityManager.createQuery("select p from Provider p order by p.id", Provider.class)
                .setMaxResults(1).getResultStream().findFirst().orElse(null);
        if (provider == null) {
            provider = new Provider();
            provider.setCode(settings.getProperty("provider.code", "DEFAULT"));
            entityManager.persist(provider);
        }
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(CF_PREFIX)) {
                String value = systemProperties(settings.getProperty(key).replace("${http.port}", httpPort)).trim();
                // [a,b,c] is a multi-valued field (a list); (boolean)x and (long)n are typed fields
                provider.setCfValue(key.substring(CF_PREFIX.length()), value.startsWith("[") && value.endsWith("]")
                        ? java.util.Arrays.stream(value.substring(1, value.length() - 1).split(",")).map(String::trim).toList()
                        : value.startsWith("(boolean)") ? (Object) Boolean.valueOf(value.substring(9)) : value.startsWith("(long)") ? (Object) Long.valueOf(value.substring(6)) : value);
            }
        }
    }

    /** Other ${name} placeholders are system properties of the server (e.g. jboss.server.data.dir), kept as they are when unset. */
    private static String systemProperties(String value) {
        return java.util.regex.Pattern.compile("\\$\\{([^}]+)}").matcher(value)
                .replaceAll(match -> java.util.regex.Matcher.quoteReplacement(System.getProperty(match.group(1), match.group())));
    }
}
