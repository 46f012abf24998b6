// Stand-in of the host platform: an entity that holds custom field values.
package org.cyberix.model;

import java.util.Map;

import org.cyberix.model.crm.custom.CustomFieldValues;

public interface ICustomFieldEntity {

    String getUuid();

    CustomFieldValues getCfValues();

    void setCfValues(CustomFieldValues cfValues);

    Object getCfValue(String code);

    void setCfValue(String code, Object value);

    Map<String, Object> getCfValuesAsValues();
}
