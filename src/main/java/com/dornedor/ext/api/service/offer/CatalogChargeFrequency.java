/*
 * Fills the billing period code and French charge-type label on a catalog offer DTO from a charge
 * template's type code. Recurring charges ("R") also copy the resolved calendar code and ask
 * CatalogChargeFrequencyUtils whether the charge is monthly, which picks MONTH over RECURRING.
 * One-shot ("O") and usage ("U") charges map to fixed pairs, and any other type, including null,
 * leaves the DTO untouched.
 */
package com.dornedor.ext.api.service.offer;

import com.dornedor.ext.api.dto.offer.OfferProductCatalogDto;

import java.util.Map;

import org.cyberix.model.catalog.Calendar;
import org.cyberix.model.catalog.CalendarPeriod;
import org.cyberix.model.catalog.ChargeTemplate;
import org.cyberix.model.catalog.RecurringChargeTemplate;

final class CatalogChargeFrequency {

    private CatalogChargeFrequency() {
    }

    static void apply(OfferProductCatalogDto dto, ChargeTemplate charge) {
        // With an empty map, calendar resolution falls back to the calendar attached to the
        // charge.
        apply(dto, charge, Map.of());
    }

    static void apply(OfferProductCatalogDto dto, ChargeTemplate charge, Map<Long, CalendarPeriod> calendarById) {
        switch (charge.getChargeType()) {
        case "R" -> applyRecurring(dto, charge, calendarById);
        case "O" -> setFrequency(dto, "ONE_SHOT", "Ponctuel");
        case "U" -> setFrequency(dto, "USAGE", "À l'usage");
        // The explicit null case is needed because a switch on a null string would otherwise throw
        // NullPointerException.
        case null, default -> {
        }
        }
    }

    private static void applyRecurring(OfferProductCatalogDto dto, ChargeTemplate charge,
                                       Map<Long, CalendarPeriod> calendarById) {
        boolean monthly = false;
        // A charge typed "R" that is not a RecurringChargeTemplate keeps monthly false, gets
        // RECURRING and has no calendar code set.
        if (charge instanceof RecurringChargeTemplate recurring) {
            Calendar calendar = CatalogChargeFrequencyUtils.resolveCalendar(recurring, calendarById);
            if (calendar != null) {
                dto.setCalendarCode(calendar.getCode());
            }
            monthly = CatalogChargeFrequencyUtils.isMonthly(recurring, calendar);
        }
        setFrequency(dto, monthly ? "MONTH" : "RECURRING", monthly ? "Par mois" : "Récurrent");
    }

    private static void setFrequency(OfferProductCatalogDto dto, String code, String label) {
        // Sets code and label in one chained call so the two always stay paired.
        dto.billingPeriod(code).chargeTypeLabel(label);
    }
}
