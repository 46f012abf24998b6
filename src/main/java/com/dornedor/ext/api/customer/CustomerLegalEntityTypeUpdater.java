/*
 * Contract for setting a customer's legal entity type, found by customer code, from a title DTO.
 */
package com.dornedor.ext.api.customer;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.response.TitleDto;

interface CustomerLegalEntityTypeUpdater {
    void update(String customerCode, TitleDto legalEntityType) throws BusinessException;
}
