// Stand-in of the host platform: common operations of the services over one entity class; create and update fire the @Created/@Updated events.
package org.cyberix.service.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.util.pagination.PaginationConfiguration;
import org.cyberix.event.qualifier.Created;
import org.cyberix.event.qualifier.Updated;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.ICustomFieldEntity;
import org.cyberix.model.crm.custom.CustomFieldValues;

public abstract class PersistenceService<E extends BaseEntity> {

    @PersistenceContext
    protected EntityManager entityManager;

    @Inject
    @Created
    private Event<BaseEntity> createdEvent;

    @Inject
    @Updated
    private Event<BaseEntity> updatedEvent;

    private final Class<E> entityClass;

    protected PersistenceService(Class<E> entityClass) {
        this.entityClass = entityClass;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    public E findById(Long id) {
        return id == null ? null : entityManager.find(entityClass, id);
    }

    public E findByCode(String code) {
        if (code == null) {
            return null;
        }
        return entityManager.createQuery("SELECT e FROM " + entityName() + " e WHERE e.code = :code ORDER BY e.id", entityClass)
                .setParameter("code", code).setMaxResults(1).getResultStream().findFirst().orElse(null);
    }

    public List<E> list() {
        return entityManager.createQuery("SELECT e FROM " + entityName() + " e ORDER BY e.id", entityClass).getResultList();
    }

    /**
     * Entities matching every filter: the filter "cfValues" (CustomFieldValues) requires each of its custom
     * field values, any other filter is an attribute of the entity that must equal the value.
     */
    public List<E> list(PaginationConfiguration configuration) {
        Map<String, Object> filters = new LinkedHashMap<>(configuration.getFilters());
        Object cfValues = filters.remove("cfValues");
        StringBuilder jpql = new StringBuilder("SELECT e FROM ").append(entityName()).append(" e WHERE 1 = 1");
        List<Object> parameters = new ArrayList<>();
        filters.forEach((field, value) -> {
            entityManager.getMetamodel().entity(entityClass).getAttribute(field); // rejects an unknown attribute
            parameters.add(value);
            jpql.append(" AND e.").append(field).append(" = ?").append(parameters.size());
        });
        TypedQuery<E> query = entityManager.createQuery(jpql.append(" ORDER BY e.id").toString(), entityClass);
        for (int i = 0; i < parameters.size(); i++) {
            query.setParameter(i + 1, parameters.get(i));
        }
        Map<String, Object> cf = cfValues instanceof CustomFieldValues values ? values.getValues() : Map.of();
        return query.getResultList().stream()
                .filter(e -> cf.entrySet().stream().allMatch(c -> e instanceof ICustomFieldEntity cfe && Objects.equals(cfe.getCfValue(c.getKey()), c.getValue())))
                .toList();
    }

    public void create(E entity) throws BusinessException {
        entityManager.persist(entity);
        createdEvent.fire(entity);
    }

    public E update(E entity) throws BusinessException {
        E updated = entityManager.merge(entity);
        updatedEvent.fire(updated);
        return updated;
    }

    public void remove(E entity) throws BusinessException {
        entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
    }

    protected String entityName() {
        return entityManager.getMetamodel().entity(entityClass).getName();
    }
}
