/*
 * Immutable value for one equipment stock row that trims text fields to null and copies its dates
 * both in and out, so no caller can change it through a shared Date. It cannot be built without at
 * least one of mac, noSerie or noSim.
 */
package com.dornedor.ext.service.stock;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Immutable mapping of a ce_v_stock_equipements row.
 */
public record EquipementStock(
        Long id,
        Date created,
        Date updated,
        String typeEquipement,
        String etat,
        String mac,
        String noSerie,
        String noSim,
        Date allocationDate,
        String noClient,
        String lastImportBatchId) {

    /**
     * Shorter form that leaves every field except the state and the three identifiers null; it
     * still needs at least one identifier.
     */
    public EquipementStock(String etat, String mac, String noSerie, String noSim) {
        this(null,null,null,null,etat,mac,noSerie,noSim,null,null,null);
    }
    /**
     * Normalization runs before the identifier check, so a mac of "  " becomes null and, with no
     * serial number or SIM, raises IllegalArgumentException.
     */
    public EquipementStock {
        created = copy(created);
        updated = copy(updated);
        allocationDate = copy(allocationDate);
        typeEquipement = trimToNull(typeEquipement);
        etat = trimToNull(etat);
        mac = trimToNull(mac);
        noSerie = trimToNull(noSerie);
        noSim = trimToNull(noSim);
        noClient = trimToNull(noClient);
        lastImportBatchId = trimToNull(lastImportBatchId);
        if (StringUtils.isBlank(mac) && StringUtils.isBlank(noSerie) && StringUtils.isBlank(noSim)) {
            throw new IllegalArgumentException("Un equipement de stock doit fournir une mac, un no_serie ou un no_sim");
        }
    }

    /**
     * The date accessors return fresh copies because Date is mutable.
     */
    @Override
    public Date created() {
        return copy(created);
    }

    @Override
    public Date updated() {
        return copy(updated);
    }

    @Override
    public Date allocationDate() {
        return copy(allocationDate);
    }

    private static String trimToNull(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        return value.trim();
    }

    private static Date copy(Date value) {
        return value == null ? null : new Date(value.getTime());
    }
}
