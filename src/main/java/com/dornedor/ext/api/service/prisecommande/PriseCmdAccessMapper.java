/*
 * Fills the connection section of one row. Connection type OI, existing socket "O" and the PM
 * service reference are constants. The slot id comes from the appointment, and the PM reference,
 * socket reference and access offer come from the account custom fields. Every setter is chained
 * on the same row.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.api.dto.prisecommande.OffreAccesCommandee;
import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.api.dto.prisecommande.TypeRacco;
import com.dornedor.ext.util.CustomFieldUtils;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import org.cyberix.model.crm.custom.CustomFieldValues;

/**
 * Fills the access data read from OC custom fields and the appointment.
 */
@ApplicationScoped
class PriseCmdAccessMapper {

    private static final String EXISTING_SOCKET = "O";
    private static final String DEFAULT_PM_SERVICE_REFERENCE = "DC140_FI-68295-0000";

    void fill(PriseCommandeCsvRow row, CustomFieldValues accountFields, AcbisAppelBloc appointment) {
        row.typeRaccoOf(TypeRacco.OI.name())
                .priseExistanteOf(EXISTING_SOCKET)
                .idRdvOf(reservationId(appointment))
                .offreAccesCommandeeOf(accessOffer(accountFields))
                .referencePrestationPmOf(DEFAULT_PM_SERVICE_REFERENCE)
                .referencePmOf(CustomFieldUtils.normalizedStringValue(accountFields, "CF_UA_V_SRO"))
                .referencePriseOf(CustomFieldUtils.normalizedStringValue(accountFields, "CF_UA_V_PTO"));
    }

    /**
     * A null appointment or a blank slot id leaves the appointment id null.
     */
    private String reservationId(AcbisAppelBloc appointment) {
        return appointment == null ? null : TextUtils.blankToNull(appointment.getIdCreneauRDV());
    }

    /**
     * The technology value is matched by substring, so a value containing both FTTH and FTTE maps
     * to ACCES_FTTH. A value containing neither returns null, and PriseCmdCsvValidator then
     * reports OFFRE_ACCES_COMMANDEE as missing.
     */
    private String accessOffer(CustomFieldValues fields) {
        String technology = CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_TECHNOLOGIE");
        if (technology != null && technology.contains("FTTH")) {
            return OffreAccesCommandee.ACCES_FTTH.name();
        }
        if (technology != null && technology.contains("FTTE")) {
            return OffreAccesCommandee.ACCES_FTTE.name();
        }
        return null;
    }

}
