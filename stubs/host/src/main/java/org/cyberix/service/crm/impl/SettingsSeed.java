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
                provider.setCfValue(key.substring(CF_PREFIX.length()), settings.getProperty(key).replace("${http.port}", httpPort));
            }
        }
    }
}
