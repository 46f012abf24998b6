/*
 * Stateless bean that gives the inherited phone-number stock repository the fixed-line stock table
 * name.
 */
package com.dornedor.ext.service.stock;

import jakarta.ejb.Stateless;

@Stateless
public class NumeroTelephoneFixeStockRepository extends AbstractNumeroTelephoneStockRepository {
    static final String TABLE = "ce_v_stock_num_tel_fixe";

    @Override
    protected String tableName() {
        return TABLE;
    }
}
