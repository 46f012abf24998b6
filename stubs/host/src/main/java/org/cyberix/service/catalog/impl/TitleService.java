// Stand-in of the host platform: titles and legal entity types (find by code).
package org.cyberix.service.catalog.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.shared.Title;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class TitleService extends PersistenceService<Title> {

    public TitleService() {
        super(Title.class);
    }
}
