// Stand-in of the host platform: user accounts (find, list, search by custom field values, update).
package org.cyberix.service.billing.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class UserAccountService extends PersistenceService<UserAccount> {

    public UserAccountService() {
        super(UserAccount.class);
    }
}
