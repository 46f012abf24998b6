/*
 * Contract that supplies a fresh customer code, or fails with BusinessException.
 */
package com.dornedor.ext.api.customer;

import org.cyberix.admin.exception.BusinessException;

interface AccountCodeGenerator {
    String generateCustomerCode() throws BusinessException;
}
