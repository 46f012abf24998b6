/*
 * Native-SQL access to coupleur stock rows. A client reserves the first free coupleur of an SRO,
 * then the reservation is allocated or released by matching the SRO, coupleur, slot and client.
 * Reservation and lookup both return the ten columns in COLUMNS, which toCoupleurStock reads by
 * position, so the column order there and in the mapper must change together.
 */
package com.dornedor.ext.service.stock;

import jakarta.ejb.Stateless;

import java.util.List;

/**
 * Repository for managing coupleur stock rows stored in {@code ce_v_stock_coupleurs}.
 */
@Stateless
public class CoupleurStockRepository extends AbstractStockRepository {

    static final String TABLE = "ce_v_stock_coupleurs";
    /**
     * Shared by the RETURNING clause of reserver and by the lookup select.
     */
    private static final String COLUMNS = """
            id, created, updated, etat, sro, baie, coupleur, slot, no_client, olt
            """;

    /**
     * Reserve the first available coupleur for the given SRO and client.
     */
    public CoupleurStock reserver(String sro, String noClient) {
        // %1$s puts the table name into both the update and its subquery, and %2$s puts COLUMNS
        // after RETURNING. The subquery takes one available row of the SRO in sro, baie, coupleur,
        // slot order and skips rows locked by other transactions, so two concurrent reservations
        // get different coupleurs.
        List<?> results = query("""
                update %1$s
                   set etat = :etatReserve,
                       no_client = :noClient,
                       updated = now()
                 where id = (
                       select id
                         from %1$s
                        where upper(etat) = :etatDisponible
                          and sro = :sro
                        order by sro, baie, coupleur, slot
                        for update skip locked
                        limit 1
                 )
                 returning %2$s
                """.formatted(TABLE, COLUMNS))
                .setParameter("noClient", noClient)
                .setParameter("sro", sro)
                .getResultList();
        // Null when the SRO has no available coupleur that is free of locks.
        return results.isEmpty() ? null : toCoupleurStock(results.getFirst());
    }

    /**
     * Allocate a reserved coupleur using its SRO, coupleur and slot.
     */
    public void attribuer(String sro, String coupleur, String slot, String noClient) {
        // Only a row reserved by this client changes; a wrong SRO, coupleur, slot or client, or a
        // coupleur already allocated, leaves the table unchanged without an error.
        query("""
                update %s
                   set etat = :etatAttribue,
                       updated = now()
                 where no_client = :noClient
                   and sro = :sro
                   and coupleur = :coupleur
                   and slot = :slot
                   and upper(etat) = :etatReserve
                """.formatted(TABLE))
                .setParameter("noClient", noClient)
                .setParameter("coupleur", coupleur)
                .setParameter("slot", slot)
                .setParameter("sro", sro)
                .executeUpdate();
    }

    /**
     * Return a coupleur to the available stock.
     */
    public void rendreDisponible(String sro, String coupleur, String slot, String noClient) {
        // Frees this client's row from any state other than defective or available and clears
        // no_client; defective coupleurs stay out of the stock.
        query("""
                update %s
                   set etat = :etatDisponible,
                       no_client = null,
                       updated = now()
                 where no_client = :noClient
                   and sro = :sro
                   and coupleur = :coupleur
                   and slot = :slot
                   and upper(etat) not in (:etatDefectueux, :etatDisponible)
                """.formatted(TABLE))
                .setParameter("noClient", noClient)
                .setParameter("coupleur", coupleur)
                .setParameter("slot", slot)
                .setParameter("sro", sro)
                .executeUpdate();
    }

    /**
     * Return the reserved or allocated coupleurs linked to a client.
     */
    public List<CoupleurStock> findReserveOuAttribue(String noClient) {
        // The format arguments come columns first, then table, to match select ... from; the state
        // test ignores case through upper(etat).
        return query("""
                select %s
                  from %s
                 where no_client = :noClient
                   and upper(etat) in (:etatReserve, :etatAttribue)
                """.formatted(COLUMNS, TABLE))
                .setParameter("noClient", noClient)
                .getResultList()
                .stream()
                .map(this::toCoupleurStock)
                .toList();
    }

    /**
     * Each row arrives as an Object[] in COLUMNS order: id becomes a Long, created and updated
     * become Dates, and the remaining seven columns become strings.
     */
    private CoupleurStock toCoupleurStock(Object result) {
        Object[] columns = (Object[]) result;
        return new CoupleurStock(
                longValue(columns[0]),
                date(columns[1]),
                date(columns[2]),
                string(columns[3]),
                string(columns[4]),
                string(columns[5]),
                string(columns[6]),
                string(columns[7]),
                string(columns[8]),
                string(columns[9]));
    }
}
