/*
 * Fills the order part of a PriseCommande row: three fixed access codes, the order and install
 * dates set to the same timestamp, the order domain taken from the technology custom field, and
 * the subscription code as internal order reference when a subscription is given.
 */
package com.dornedor.ext.api.service.prisecommande;

import com.dornedor.ext.api.dto.prisecommande.PriseCommandeCsvRow;
import com.dornedor.ext.util.CustomFieldUtils;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import org.cyberix.model.billing.Subscription;
import org.cyberix.model.crm.custom.CustomFieldValues;

@ApplicationScoped
class PriseCmdOrderMapper {

    private static final String ACCESS_INFO_1 = "1";

    private static final String ACCESS_INFO_3 = "A02";

    private static final String ACCESS_INFO_2 = "Vialis_01";

    void fill(PriseCommandeCsvRow row, CustomFieldValues fields, Subscription subscription, String now) {
        row.infoCmdAcces1Of(ACCESS_INFO_1).infoCmdAcces3Of(ACCESS_INFO_3).infoCmdAcces2Of(ACCESS_INFO_2).dateCommandePriseOf(now).dateInstallOf(now);
        fillDomain(row, fields);
        if (subscription != null) {
            // A blank code is stored as null; without a subscription the reference is left
            // untouched.
            row.referenceCommandePriseInterneOcOf(TextUtils.blankToNull(subscription.getCode()));
        }
    }

    private void fillDomain(PriseCommandeCsvRow row, CustomFieldValues fields) {
        String technology = CustomFieldUtils.normalizedStringValue(fields, "CF_UA_V_TECHNOLOGIE");
        if (technology != null) {
            // Only the text before the first hyphen is kept, so "FTTH-PRO" gives "FTTH"; any other
            // prefix leaves the domain unset.
            String domain = technology.split("-", 2)[0];
            if ("FTTH".equals(domain) || "FTTE".equals(domain)) {
                row.domaineCommandeOf(domain);
            }
        }
    }
}
