// Stand-in of the host platform: type of a custom field value.
package org.cyberix.model.crm.custom;

public enum CustomFieldTypeEnum {
    STRING, LONG, DOUBLE, BOOLEAN, DATE
}
