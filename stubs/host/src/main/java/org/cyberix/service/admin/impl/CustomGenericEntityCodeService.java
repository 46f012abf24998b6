// Stand-in of the host platform: generates the code of a new entity: its entity name and a number not used yet.
package org.cyberix.service.admin.impl;

import java.util.Locale;

import jakarta.ejb.Stateless;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.BusinessEntity;

@Stateless
public class CustomGenericEntityCodeService {

    @PersistenceContext
    private EntityManager entityManager;

    /** For example CUSTOMER_000042, the first free number after the count of entities of that kind. */
    public String getGenericEntityCode(BusinessEntity entity) throws BusinessException {
        String name = entityManager.getMetamodel().entity(entity.getClass()).getName();
        long number = entityManager.createQuery("SELECT COUNT(e) FROM " + name + " e", Long.class).getSingleResult();
        String code;
        do {
            code = String.format("%s_%06d", name.toUpperCase(Locale.ROOT), ++number);
        } while (entityManager.createQuery("SELECT COUNT(e) FROM " + name + " e WHERE e.code = :code", Long.class)
                .setParameter("code", code).getSingleResult() > 0);
        return code;
    }
}
