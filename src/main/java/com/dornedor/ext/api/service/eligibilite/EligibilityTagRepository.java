/*
 * Runs one native SQL query that joins tags to their tag type and keeps the rows whose type code
 * equals the argument. Each row maps to Tag through the CyberixAdmin persistence unit.
 */
package com.dornedor.ext.api.service.eligibilite;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.util.List;

import org.cyberix.model.cpq.tags.Tag;

/** Lit les tags du catalogue d'un type donné (par exemple RESEAU, les opérateurs d'infrastructure). */
@ApplicationScoped
public class EligibilityTagRepository {

    private static final String TAGS_BY_TYPE = """
            SELECT tag.*
            FROM cpq_tag tag
            JOIN cpq_tag_type tag_type ON tag_type.id = tag.tag_type_id
            WHERE tag_type.code = :typeCode
            """;

    @PersistenceContext(unitName = "CyberixAdmin")
    EntityManager em;

    /**
     * The native query returns a raw List, hence the unchecked suppression. An unknown type code
     * gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public List<Tag> findTagsByTypeCode(String typeCode) {
        return em.createNativeQuery(TAGS_BY_TYPE, Tag.class)
                .setParameter("typeCode", typeCode)
                .getResultList();
    }
}
