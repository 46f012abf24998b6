// Stand-in of the host platform: type of an attribute.
package org.cyberix.model.cpq.enums;

public enum AttributeTypeEnum {
    TEXT, BOOLEAN, DATE, INTEGER, NUMERIC, LIST_NUMERIC, TOTAL, COUNT
}
