// Stand-in of the host platform: charge applied on each period of a calendar.
package org.cyberix.model.catalog;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

@Entity
@DiscriminatorValue("R")
public class RecurringChargeTemplate extends ChargeTemplate {

    @ManyToOne
    @JoinColumn(name = "calendar_id")
    private Calendar calendar;

    @Column(name = "calendar_code_el")
    private String calendarCodeEl;

    @Column(name = "duration_term_in_month")
    private Integer durationTermInMonth;

    @Enumerated(EnumType.STRING)
    @Column(name = "recurrence_type")
    private RecurrenceTypeEnum recurrenceType;

    @Override
    public String getChargeType() { return "R"; }

    public Calendar getCalendar() { return calendar; }
    public void setCalendar(Calendar calendar) { this.calendar = calendar; }
    public String getCalendarCodeEl() { return calendarCodeEl; }
    public void setCalendarCodeEl(String calendarCodeEl) { this.calendarCodeEl = calendarCodeEl; }
    public Integer getDurationTermInMonth() { return durationTermInMonth; }
    public void setDurationTermInMonth(Integer durationTermInMonth) { this.durationTermInMonth = durationTermInMonth; }
    public RecurrenceTypeEnum getRecurrenceType() { return recurrenceType; }
    public void setRecurrenceType(RecurrenceTypeEnum recurrenceType) { this.recurrenceType = recurrenceType; }
}
