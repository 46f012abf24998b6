/*
 * Specializes the billing user-account service so each update first snapshots the stored
 * custom-field values through SnapshotService, runs the base update, then fires a
 * UserAccountUpdatedEvent with the updated entity and that snapshot.
 */
package com.dornedor.ext.service.overload;

import jakarta.ejb.Stateless;
import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Specializes;
import jakarta.inject.Inject;

import java.util.Map;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.billing.impl.UserAccountService;

/**
 * Service billing user account étendu.
 */
@Specializes
@Stateless
public class UserAccountServiceOverlay extends UserAccountService {

    @Inject
    private Event<UserAccountUpdatedEvent> userAccountUpdatedEvent;

    @Inject
    private SnapshotService snapshotService;

    @Override
    public UserAccount update(UserAccount userAccount) throws BusinessException {
        // Taken before the base update, so event observers can compare the old values with the
        // updated entity.
        Map<String, Object> oldCfValues = snapshotService.snapshotCfValues(UserAccount.class, userAccount.getId());
        UserAccount updated = super.update(userAccount);
        // CDI Event.fire is synchronous: observers run before update returns, and an exception
        // they throw reaches the caller.
        userAccountUpdatedEvent.fire(new UserAccountUpdatedEvent(updated, oldCfValues));
        return updated;
    }
}
