/*
 * Immutable record of a coupler stock entry whose compact constructor rejects a missing location
 * and trims it, and copies the mutable dates in and out.
 */
package com.dornedor.ext.service.stock;

import com.dornedor.ext.util.TextUtils;

import java.util.Date;

import org.cyberix.admin.exception.BusinessException;

public record CoupleurStock(
        Long id,
        Date created,
        Date updated,
        String etat,
        String sro,
        String baie,
        String coupleur,
        String slot,
        String noClient,
        String olt
) {

    /**
     * The first missing field, checked in the order sro, baie, slot, coupleur, is the one
     * reported.
     */
    public CoupleurStock {
        created = copy(created);
        updated = copy(updated);
        etat = TextUtils.blankToNull(etat);
        sro = requireNonBlank(sro, "sro");
        baie = requireNonBlank(baie, "baie");
        slot = requireNonBlank(slot, "slot");
        coupleur = requireNonBlank(coupleur, "coupleur");
        noClient = TextUtils.blankToNull(noClient);
        olt = TextUtils.blankToNull(olt);
    }

    /**
     * Returns a fresh copy, so a caller mutating the result cannot change this record.
     */
    public Date created() {
        return copy(created);
    }

    public Date updated() {
        return copy(updated);
    }

    /**
     * Null or whitespace-only input fails with a message such as "sro est obligatoire"; otherwise
     * " B1 " is stored as "B1".
     */
    private static String requireNonBlank(String value, String fieldName) {
        if (value == null || value.isBlank()) {
            throw new BusinessException(fieldName + " est obligatoire");
        }
        return value.trim();
    }

    /**
     * Null stays null, so created and updated may be absent.
     */
    private static Date copy(Date value) {
        return value == null ? null : new Date(value.getTime());
    }
}
