package com.dornedor.ext.service.overload;

import java.util.Map;

import org.cyberix.model.billing.UserAccount;

/**
 * Payload de l'événement de mise à jour du user account.
 *
 * @param userAccount entité retournée après la mise à jour
 * @param oldCfValues snapshot par code de champ personnalisé avant la mise à jour
 */
public record UserAccountUpdatedEvent(UserAccount userAccount, Map<String, Object> oldCfValues) {
}
