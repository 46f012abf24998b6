// Stand-in of the host platform: the provider (tenant) whose custom fields hold the settings.
package org.cyberix.service.crm.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.crm.Provider;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class ProviderService extends PersistenceService<Provider> {

    public ProviderService() {
        super(Provider.class);
    }

    /** The provider: the first one stored, or null when there is none. */
    public Provider getProvider() {
        return list().stream().findFirst().orElse(null);
    }
}
