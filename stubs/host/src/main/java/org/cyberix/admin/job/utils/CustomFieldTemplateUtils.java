// Stand-in of the host platform: builds the custom field templates that jobs declare as their parameters.
package org.cyberix.admin.job.utils;

import org.cyberix.model.crm.CustomFieldTemplate;
import org.cyberix.model.crm.custom.CustomFieldStorageTypeEnum;
import org.cyberix.model.crm.custom.CustomFieldTypeEnum;

public final class CustomFieldTemplateUtils {

    private CustomFieldTemplateUtils() {
    }

    /** List values and the entity class of the field are not modelled by the stand-in. */
    public static CustomFieldTemplate buildCF(String code, String description, CustomFieldTypeEnum fieldType, String guiPosition, String defaultValue,
            boolean valueRequired, CustomFieldStorageTypeEnum storageType, Object listValues, String appliesTo, Object entityClass) {
        CustomFieldTemplate template = new CustomFieldTemplate();
        template.setCode(code);
        template.setDescription(description);
        template.setFieldType(fieldType);
        template.setGuiPosition(guiPosition);
        template.setDefaultValue(defaultValue);
        template.setValueRequired(valueRequired);
        template.setStorageType(storageType);
        template.setAppliesTo(appliesTo);
        template.setActive(true);
        return template;
    }
}
