/*
 * Base for the stock repositories: it holds the injected EntityManager, builds native queries with
 * their state placeholders already bound, and offers null-tolerant converters for raw result
 * columns.
 */
package com.dornedor.ext.service.stock;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.Query;

import java.util.Date;

/**
 * Base class for the stock repositories. Queries are native SQL against the stock tables of the
 * "CyberixAdmin" persistence unit.
 */
abstract class AbstractStockRepository {

    @PersistenceContext(unitName = "CyberixAdmin")
    protected EntityManager entityManager;

    /**
     * Each :etatXxx parameter is bound only when the SQL text contains it, because JPA rejects
     * setting a parameter that the query lacks; callers bind only their own parameters. The value
     * bound is the enum name, e.g. RESERVE, which the SQL compares with upper(etat).
     */
    protected Query query(String sql) {
        Query query = entityManager.createNativeQuery(sql);
        if (sql.contains(":etatDisponible")) {
            query.setParameter("etatDisponible", Etat.DISPONIBLE.name());
        }
        if (sql.contains(":etatReserve")) {
            query.setParameter("etatReserve", Etat.RESERVE.name());
        }
        if (sql.contains(":etatAttribue")) {
            query.setParameter("etatAttribue", Etat.ATTRIBUE.name());
        }
        if (sql.contains(":etatQuarantaine")) {
            query.setParameter("etatQuarantaine", Etat.QUARANTAINE.name());
        }
        if (sql.contains(":etatDefectueux")) {
            query.setParameter("etatDefectueux", Etat.DEFECTUEUX.name());
        }
        return query;
    }

    /**
     * Any Number is converted to long, so an Integer or BigDecimal id works; anything else, null
     * included, gives null.
     */
    protected static Long longValue(Object value) {
        return value instanceof Number number ? number.longValue() : null;
    }

    protected static String string(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Builds a new Date from the same time, so a subclass such as java.sql.Timestamp comes back as
     * a plain Date; a non-Date value gives null.
     */
    protected static Date date(Object value) {
        return value instanceof Date date ? new Date(date.getTime()) : null;
    }
}
