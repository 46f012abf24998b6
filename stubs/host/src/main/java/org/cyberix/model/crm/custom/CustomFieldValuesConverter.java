// Stand-in of the host platform: stores CustomFieldValues as JSON text in the jsonb column cf_values.
package org.cyberix.model.crm.custom;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter
public class CustomFieldValuesConverter implements AttributeConverter<CustomFieldValues, String> {

    @Override
    public String convertToDatabaseColumn(CustomFieldValues values) {
        return values == null ? null : values.asJson();
    }

    @Override
    public CustomFieldValues convertToEntityAttribute(String json) {
        return new CustomFieldValues(json);
    }
}
