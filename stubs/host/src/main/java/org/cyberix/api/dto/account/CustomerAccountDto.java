// Stand-in of the host platform: customer account in the API.
package org.cyberix.api.dto.account;

import org.cyberix.api.dto.CustomFieldsDto;

public class CustomerAccountDto extends AccountDto {

    private CustomFieldsDto customFields;

    public CustomFieldsDto getCustomFields() { return customFields; }
    public void setCustomFields(CustomFieldsDto customFields) { this.customFields = customFields; }
}
