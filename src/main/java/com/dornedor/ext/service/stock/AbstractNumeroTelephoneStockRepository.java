/*
 * Shared phone-number stock operations whose native SQL differs only by the table each subclass
 * returns from tableName(). A number goes from available to reserved for a client, then to
 * allocated, and can go back to available or into quarantine. query() from the base class binds
 * the state parameters of each update, so only the client and the number are set here. Reservation
 * returns the number or null, while the other operations run as plain updates whose row count is
 * ignored.
 */
package com.dornedor.ext.service.stock;

import java.util.List;

abstract class AbstractNumeroTelephoneStockRepository extends AbstractStockRepository
        implements NumeroTelephoneStockRepository {

    /**
     * The table name is spliced into every statement with String.formatted, so it becomes raw SQL
     * text rather than a bound parameter.
     */
    protected abstract String tableName();

    @Override
    public String reserver(String noClient) {
        // The inner select takes the lowest-id available row and locks it with FOR UPDATE SKIP
        // LOCKED, so concurrent callers skip rows held by another transaction instead of waiting
        // or taking the same number; the outer update claims that row and RETURNING hands back its
        // numero.
        List<?> results = query("""
                update %s
                   set etat = :etatReserve,
                       no_client = :noClient,
                       updated = now()
                 where id = (
                       select id
                         from %s
                        where upper(etat) = :etatDisponible
                        order by id
                        for update skip locked
                        limit 1
                 )
                 returning numero
                """.formatted(tableName(), tableName()))
                .setParameter("noClient", noClient)
                .getResultList();
        // When no row is available the list is empty and null is returned; otherwise the single
        // returned column arrives as a scalar, not an Object[], so it is converted directly.
        return results.isEmpty() ? null : string(results.getFirst());
    }

    @Override
    public void attribuer(String numero, String noClient) {
        // Only a row still reserved for this same client and number changes; any other case
        // updates nothing and raises no error.
        query("""
                update %s
                   set etat = :etatAttribue,
                       updated = now()
                 where no_client = :noClient
                   and numero = :numero
                   and upper(etat) = :etatReserve
                """.formatted(tableName()))
                .setParameter("noClient", noClient)
                .setParameter("numero", numero)
                .executeUpdate();
    }

    @Override
    public void rendreDisponible(String numero) {
        // Clears the client and frees the number from any state except defective or already
        // available; this update does not check which client held it.
        query("""
                update %s
                   set etat = :etatDisponible,
                       no_client = null,
                       updated = now()
                 where numero = :numero
                   and upper(etat) not in (:etatDefectueux, :etatDisponible)
                """.formatted(tableName()))
                .setParameter("numero", numero)
                .executeUpdate();
    }

    @Override
    public void mettreEnQuarantaine(String numero, String noClient) {
        // Quarantines the client's number from any current state, available and defective
        // included, unless it is already in quarantine.
        query("""
                update %s
                   set etat = :etatQuarantaine,
                       updated = now()
                 where no_client = :noClient
                   and numero = :numero
                   and upper(etat) != :etatQuarantaine
                """.formatted(tableName()))
                .setParameter("noClient", noClient)
                .setParameter("numero", numero)
                .executeUpdate();
    }
}
