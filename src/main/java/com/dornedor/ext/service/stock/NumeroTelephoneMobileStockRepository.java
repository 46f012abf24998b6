/*
 * Stateless bean that gives the inherited phone-number stock repository the mobile stock table
 * name through tableName().
 */
package com.dornedor.ext.service.stock;

import jakarta.ejb.Stateless;

@Stateless
public class NumeroTelephoneMobileStockRepository extends AbstractNumeroTelephoneStockRepository {
    static final String TABLE = "ce_v_stock_num_tel_mobile";

    @Override
    protected String tableName() {
        return TABLE;
    }
}
