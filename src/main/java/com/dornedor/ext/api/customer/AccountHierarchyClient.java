/*
 * Contract for writing a CRM account hierarchy to the platform as a single create-or-update call,
 * letting both API errors and business errors reach the caller.
 */
package com.dornedor.ext.api.customer;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.dto.account.CRMAccountHierarchyDto;
import org.cyberix.api.exception.CyberixApiException;

interface AccountHierarchyClient {
    void createOrUpdate(CRMAccountHierarchyDto accountHierarchy)
            throws CyberixApiException, BusinessException;
}
