// Stand-in of the host platform: custom field values in the API.
package org.cyberix.api.dto;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldsDto {

    private List<CustomFieldDto> customField = new ArrayList<>();

    public List<CustomFieldDto> getCustomField() { return customField; }
    public void setCustomField(List<CustomFieldDto> customField) { this.customField = customField; }
}
