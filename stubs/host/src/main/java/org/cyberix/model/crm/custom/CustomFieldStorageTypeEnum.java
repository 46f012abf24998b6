// Stand-in of the host platform: how a custom field stores its value.
package org.cyberix.model.crm.custom;

public enum CustomFieldStorageTypeEnum {
    SINGLE, LIST
}
