/*
 * Fills the building address of one row. Floor, building, staircase, INSEE code, building id and
 * RIVOLI code always come from custom fields. City, postal code and street are filled only when a
 * CRM address is given. The first address line is split into number, complement and label when it
 * starts with a number.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.util.CustomFieldUtils;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.model.shared.Address;

/**
 * Fills the building-address section from structured OC fields and CRM addresses.
 */
@ApplicationScoped
class PriseCmdAddressMapper {

    /**
     * The pattern matches leading digits, then an optional bis, ter, quater or single letter, then
     * whitespace and the rest, in any letter case. "12 bis rue X" gives 12, bis and "rue X", and
     * "12B rue X" gives 12, B and "rue X".
     */
    private static final Pattern STREET = Pattern.compile("^(\\d+)(?:\\s*(bis|ter|quater|[a-z]))?\\s+(.+)$", Pattern.CASE_INSENSITIVE);

    void fill(PriseCommandeCsvRow row, Address address, CustomFieldValues fields) {
        row.etageOf(CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_ETAGE"))
                .batimentOf(CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_BATIMENT"))
                .escalierOf(CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_CODE_ESCALIER"))
                .codeInseeImmeubleOf(CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_INSEE"))
                .identifiantImmeubleOf(CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_CODE_IMMEUBLE"))
                .codeVoieRivoliImmeubleOf(CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_CODE_RIVOLI"));

        // Without an address, only the custom-field values set above are filled.
        if (address == null) {
            return;
        }
        row.communeImmeubleOf(TextUtils.blankToNull(address.getCity()))
                .codePostalImmeubleOf(TextUtils.blankToNull(address.getZipCode()));
        fillStreet(row, TextUtils.blankToNull(address.getAddress1()));
    }

    private void fillStreet(PriseCommandeCsvRow row, String street) {
        if (street == null) {
            return;
        }
        Matcher matcher = STREET.matcher(street);
        // Group 2 is null when there is no complement. A line not starting with a number, such as
        // "rue X", goes whole into the label and leaves the number unset.
        if (matcher.matches()) {
            row.numeroVoieImmeubleOf(matcher.group(1))
                    .libelleVoieImmeubleOf(matcher.group(3))
                    .complementNumeroVoieImmeubleOf(matcher.group(2));
            return;
        }
        row.libelleVoieImmeubleOf(street);
    }

}
