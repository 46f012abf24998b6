/*
 * Native-SQL access to equipment stock rows, where an equipment is found through any one of its
 * MAC, serial number or SIM, each matched against the same :identifiant parameter. Reservation
 * moves an available row of the requested type to reserved for a client and returns the mapped
 * row. Allocation, release and quarantine are updates whose row count is discarded. Both finders
 * go through find() and toEquipementStock, which reads the eleven COLUMNS by position.
 */
package com.dornedor.ext.service.stock;

import jakarta.ejb.Stateless;
import jakarta.persistence.Query;

import java.util.List;

/**
 * Repository for managing equipment stock rows stored in
 * {@code ce_v_stock_equipements}.
 */
@Stateless
public class EquipementStockRepository extends AbstractStockRepository {

    static final String TABLE = "ce_v_stock_equipements";
    /**
     * The order must match the indices read in toEquipementStock; the same list serves RETURNING
     * and the selects.
     */
    private static final String COLUMNS = """
            id, created, updated, type_equipement, etat, mac, no_serie, no_sim,
            allocation_date, no_client, last_import_batch_id
            """;

    /**
     * Reserve the first available equipment matching the requested inventory criteria.
     */
    public EquipementStock reserver(String typeEquipement, String identifiant, String noClient) {
        // The type is compared without regard to case on both sides, while identifiers must match
        // exactly. The subquery locks the lowest-id available row matching the type and identifier
        // and skips rows locked elsewhere, so if another transaction holds the only match the
        // method returns null at once instead of waiting.
        List<?> results = query("""
                update %1$s
                   set etat = :etatReserve,
                       no_client = :noClient,
                       updated = now()
                 where id = (
                       select id
                         from %1$s
                        where upper(etat) = :etatDisponible
                          and upper(type_equipement) = upper(:typeEquipement)
                          and (mac = :identifiant or no_serie = :identifiant or no_sim = :identifiant)
                        order by id
                        for update skip locked
                        limit 1
                 )
                 returning %2$s
                """.formatted(TABLE, COLUMNS))
                .setParameter("noClient", noClient)
                .setParameter("typeEquipement", typeEquipement)
                .setParameter("identifiant", identifiant)
                .getResultList();
        // Null means that no available row matched or that the match was locked by another
        // transaction.
        return results.isEmpty() ? null : toEquipementStock(results.getFirst());
    }

    /**
     * Allocate a reserved equipment to the customer that reserved it.
     */
    public void attribuer(String identifiant, String noClient) {
        // Only a row reserved by this client becomes allocated; a row reserved by another client
        // is left as it is.
        query("""
                update %s
                   set etat = :etatAttribue,
                       updated = now()
                 where no_client = :noClient
                   and (mac = :identifiant or no_serie = :identifiant or no_sim = :identifiant)
                   and upper(etat) = :etatReserve
                """.formatted(TABLE))
                .setParameter("noClient", noClient)
                .setParameter("identifiant", identifiant)
                .executeUpdate();
    }

    /**
     * Return a reserved equipment to the available stock.
     */
    public void rendreDisponible(String identifiant) {
        // With no client the release ignores who reserved the row; rendreDisponibleQuery leaves
        // out the client clause for a null noClient, so no noClient parameter is bound.
        rendreDisponibleQuery(identifiant, null).executeUpdate();
    }

    /**
     * Return a reserved equipment linked to the customer that reserved it.
     */
    public void rendreDisponible(String identifiant, String noClient) {
        // The client clause and this binding go together: rendreDisponibleQuery adds "and
        // no_client = :noClient" for a non-null client, and the parameter is bound here once the
        // query is built.
        rendreDisponibleQuery(identifiant, noClient)
                .setParameter("noClient", noClient)
                .executeUpdate();
    }

    /**
     * Send an allocated equipment to quarantine.
     */
    public void mettreEnQuarantaine(String identifiant, String noClient) {
        // Moves this client's row into quarantine from any other state, available and defective
        // included.
        query("""
                update %s
                   set etat = :etatQuarantaine,
                       updated = now()
                 where no_client = :noClient
                   and (mac = :identifiant or no_serie = :identifiant or no_sim = :identifiant)
                   and upper(etat) != :etatQuarantaine
                """.formatted(TABLE))
                .setParameter("noClient", noClient)
                .setParameter("identifiant", identifiant)
                .executeUpdate();
    }

    /**
     * Return all equipment rows matching the given MAC, serial number, or SIM.
     */
    public List<EquipementStock> findByIdentifiant(String identifiant) {
        // Passing null as noClient tells find() not to bind it, since this SQL has no client
        // clause. Several rows can match when identifiers overlap, e.g. one row's MAC equal to
        // another row's serial number.
        return find("""
                        select %s
                          from %s
                         where mac = :identifiant
                            or no_serie = :identifiant
                            or no_sim = :identifiant
                        """.formatted(COLUMNS, TABLE),
                identifiant,
                null);
    }

    /**
     * Return reserved or allocated equipment linked to a given client.
     */
    public List<EquipementStock> findReserveOuAttribue(String identifiant, String noClient) {
        // The format arguments come columns first, then table, to match select ... from.
        return find("""
                        select %s
                          from %s
                         where (mac = :identifiant or no_serie = :identifiant or no_sim = :identifiant)
                           and no_client = :noClient
                           and upper(etat) in (:etatReserve, :etatAttribue)
                        """.formatted(COLUMNS, TABLE),
                identifiant,
                noClient);
    }

    private Query rendreDisponibleQuery(String identifiant, String noClient) {
        // Example: for noClient "C1" the statement reads "where (mac = ...) and no_client =
        // :noClient and upper(etat) = :etatReserve", and for null a blank line takes the place of
        // the clause. Only reserved rows are released, so this query never returns allocated
        // equipment to the stock.
        var clientCondition = noClient == null ? "" : "and no_client = :noClient";
        return query("""
                        update %s
                           set etat = :etatDisponible,
                               no_client = null,
                               updated = now()
                         where (mac = :identifiant or no_serie = :identifiant or no_sim = :identifiant)
                           %s
                           and upper(etat) = :etatReserve
                        """.formatted(TABLE, clientCondition))
                .setParameter("identifiant", identifiant);
    }

    /**
     * noClient is bound only when given, because the SQL of findByIdentifiant has no such
     * placeholder; query() has already bound the state placeholders.
     */
    private List<EquipementStock> find(String sql, String identifiant, String noClient) {
        var query = query(sql).setParameter("identifiant", identifiant);
        if (noClient != null) {
            query.setParameter("noClient", noClient);
        }
        return query.getResultList().stream()
                .map(this::toEquipementStock)
                .toList();
    }

    /**
     * Indices 0 to 10 follow COLUMNS; index 8 (allocation_date) is the only date among the later
     * columns, and the record constructor then trims the strings and rejects a row that has none
     * of the three identifiers.
     */
    private EquipementStock toEquipementStock(Object result) {
        Object[] columns = (Object[]) result;
        return new EquipementStock(
                longValue(columns[0]),
                date(columns[1]),
                date(columns[2]),
                string(columns[3]),
                string(columns[4]),
                string(columns[5]),
                string(columns[6]),
                string(columns[7]),
                date(columns[8]),
                string(columns[9]),
                string(columns[10]));
    }
}
