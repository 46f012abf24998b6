// Stand-in of the host platform: how the periods of a recurring charge are defined.
package org.cyberix.model.catalog;

public enum RecurrenceTypeEnum {
    CALENDAR, PERIOD
}
