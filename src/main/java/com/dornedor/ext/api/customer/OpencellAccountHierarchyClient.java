/*
 * Implements AccountHierarchyClient by passing the DTO straight to the platform's account
 * hierarchy create-or-update call. Its API and business exceptions pass through unchanged.
 */
package com.dornedor.ext.api.customer;

import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.api.account.AccountHierarchyApi;
import org.cyberix.api.dto.account.CRMAccountHierarchyDto;
import org.cyberix.api.exception.CyberixApiException;

@RequestScoped
class OpencellAccountHierarchyClient implements AccountHierarchyClient {

    @Inject
    private AccountHierarchyApi accountHierarchyApi;

    @Override
    public void createOrUpdate(CRMAccountHierarchyDto accountHierarchy) throws CyberixApiException, BusinessException {
        accountHierarchyApi.createOrUpdateCRMAccountHierarchy(accountHierarchy);
    }
}
