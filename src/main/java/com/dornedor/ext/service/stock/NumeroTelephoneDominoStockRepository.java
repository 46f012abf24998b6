/*
 * Phone-number stock backed by the domino table; it takes the shared number operations from its
 * parent class and adds a reservation tied to an equipment rather than to a client.
 */
package com.dornedor.ext.service.stock;

import jakarta.ejb.Stateless;

@Stateless
public class NumeroTelephoneDominoStockRepository extends AbstractNumeroTelephoneStockRepository {

    static final String TABLE = "ce_v_stock_num_tel_domino";

    @Override
    protected String tableName() {
        return TABLE;
    }

    /**
     * Unlike reserver, this method does not touch no_client and sets id_equipement to the id of
     * the equipment whose serial number equals identifiant. If no equipment matches, the value is
     * null, and if several match, the scalar subquery fails. The locked pick of the lowest-id
     * available number works as in reserver.
     */
    public String reserverPourEquipement(String identifiant) {
        var results = query("""
                update %s
                   set etat = :etatReserve,
                       updated = now(),
                       id_equipement = (
                           select id
                             from ce_v_stock_equipements
                            where no_serie = :identifiant
                       )
                 where id = (
                       select id
                         from %s
                        where upper(etat) = :etatDisponible
                        order by id
                        for update skip locked
                        limit 1
                 )
                 returning numero
                """.formatted(TABLE, TABLE))
                .setParameter("identifiant", identifiant)
                .getResultList();
        return results.isEmpty() ? null : string(results.getFirst());
    }
}
