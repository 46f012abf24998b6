// Stand-in of the host platform: unit of a calendar period (values of java.util.Calendar fields).
package org.cyberix.model.catalog;

public enum CalendarPeriodUnitEnum {
    MONTH(java.util.Calendar.MONTH), DAY_OF_MONTH(java.util.Calendar.DAY_OF_MONTH);

    private final int unitValue;

    CalendarPeriodUnitEnum(int unitValue) {
        this.unitValue = unitValue;
    }

    public int getUnitValue() { return unitValue; }
}
