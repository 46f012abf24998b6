// Stand-in of the host platform: account operation templates (find by code).
package org.cyberix.service.payments.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.payments.OCCTemplate;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class OCCTemplateService extends PersistenceService<OCCTemplate> {

    public OCCTemplateService() {
        super(OCCTemplate.class);
    }
}
