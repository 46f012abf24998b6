// Stand-in of the host platform: calendar made of periods of a fixed length.
package org.cyberix.model.catalog;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

@Entity
public class CalendarPeriod extends Calendar {

    @Column(name = "period_length")
    private Integer periodLength;

    /** A CalendarPeriodUnitEnum unit value. */
    @Column(name = "period_unit")
    private Integer periodUnit;

    public Integer getPeriodLength() { return periodLength; }
    public void setPeriodLength(Integer periodLength) { this.periodLength = periodLength; }
    public Integer getPeriodUnit() { return periodUnit; }
    public void setPeriodUnit(Integer periodUnit) { this.periodUnit = periodUnit; }
}
