// Stand-in of the host platform: customer accounts (find by code, create, update).
package org.cyberix.service.payments.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class CustomerAccountService extends PersistenceService<CustomerAccount> {

    public CustomerAccountService() {
        super(CustomerAccount.class);
    }
}
