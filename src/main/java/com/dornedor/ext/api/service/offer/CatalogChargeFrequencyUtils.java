/*
 * Decides which calendar describes a recurring charge and whether that charge bills once a month.
 * resolveCalendar replaces the charge's own calendar with a preloaded CalendarPeriod of the same
 * id when the map holds one. isMonthly then checks, in order, a calendar expression, the
 * recurrence type and the period settings.
 */
package com.dornedor.ext.api.service.offer;

import java.util.Map;

import org.cyberix.model.catalog.Calendar;
import org.cyberix.model.catalog.CalendarPeriod;
import org.cyberix.model.catalog.CalendarPeriodUnitEnum;
import org.cyberix.model.catalog.RecurrenceTypeEnum;
import org.cyberix.model.catalog.RecurringChargeTemplate;

final class CatalogChargeFrequencyUtils {

    static Calendar resolveCalendar(RecurringChargeTemplate charge, Map<Long, CalendarPeriod> calendarById) {
        Calendar calendar = charge.getCalendar();
        // Example: a charge calendar with id 7 and a map key 7 returns the map entry. A null
        // calendar, a null id or a missing key returns the charge's own calendar, possibly null.
        // The map itself must not be null.
        return calendar == null || calendar.getId() == null || !calendarById.containsKey(calendar.getId())
                ? calendar
                : calendarById.get(calendar.getId());
    }

    static boolean isMonthly(RecurringChargeTemplate charge, Calendar calendar) {
        // A non-blank calendar expression means the calendar is chosen at run time, so the charge
        // is never reported as monthly.
        if (hasDynamicCalendar(charge)) {
            return false;
        }
        if (charge.getRecurrenceType() == RecurrenceTypeEnum.PERIOD) {
            // PERIOD recurrence is monthly only when the term is exactly 1 month; a term of 12 or
            // null gives false.
            return Integer.valueOf(1).equals(charge.getDurationTermInMonth());
        }
        return charge.getRecurrenceType() == RecurrenceTypeEnum.CALENDAR && isMonthlyCalendar(calendar);
    }

    private static boolean hasDynamicCalendar(RecurringChargeTemplate charge) {
        String expression = charge.getCalendarCodeEl();
        return expression != null && !expression.isBlank();
    }

    private static boolean isMonthlyCalendar(Calendar calendar) {
        // The calendar must be a CalendarPeriod whose unit equals MONTH's unit value and whose
        // length is 1. A plain Calendar, a null calendar or a 2-month period gives false.
        return calendar instanceof CalendarPeriod period
                && Integer.valueOf(CalendarPeriodUnitEnum.MONTH.getUnitValue()).equals(period.getPeriodUnit())
                && Integer.valueOf(1).equals(period.getPeriodLength());
    }

    private CatalogChargeFrequencyUtils() {
    }
}
