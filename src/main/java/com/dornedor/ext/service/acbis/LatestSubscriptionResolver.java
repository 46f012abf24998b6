/*
 * Resolves the most recent subscription of a user account, either from a client code or from the
 * account entity. "Most recent" means the highest entity id. The code-based lookup throws
 * BusinessException for a blank code or an unknown account. The entity-based lookup instead logs a
 * warning and returns null when the account is null, has no subscriptions, or holds only null
 * entries.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.service.Messages;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.billing.impl.UserAccountService;
import org.slf4j.Logger;

/**
 * Localise la dernière souscription d'un userAccount ACBIS.
 */
@Stateless
public class LatestSubscriptionResolver {

	@Inject
	private Logger log;

	@Inject
	private UserAccountService userAccountService;

	public Subscription find(String noClient) {
		// A blank or null code is rejected before any database lookup and reported as the missing
		// no_client field.
		if (noClient == null || noClient.isBlank()) {
			throw new BusinessException(Messages.msg("acbis.required.field", "no_client"));
		}

		UserAccount userAccount = userAccountService.findByCode(noClient);
		if (userAccount == null) {
			throw new BusinessException(Messages.msg("acbis.userAccount.notFound", noClient));
		}

		return find(userAccount);
	}

	/**
	 * This overload returns null rather than throwing, so callers must check the result.
	 */
	public Subscription find(UserAccount userAccount) {
		if (userAccount == null) {
			log.warn("___ Recherche de souscription impossible : client absent");
			return null;
		}

		List<Subscription> subscriptions = userAccount.getSubscriptions();
		if (subscriptions == null || subscriptions.isEmpty()) {
			log.warn("___ Aucune souscription trouvée pour le client={}", userAccount.getCode());
			return null;
		}

		return selectLatest(userAccount.getCode(), subscriptions);
	}

	/**
	 * Null entries are dropped, then the subscription with the largest id is kept; for example,
	 * ids 12, 40 and 7 select 40. If every entry was null, the max is empty and null is returned.
	 */
	private Subscription selectLatest(String noClient, List<Subscription> subscriptions) {
		Subscription selected = subscriptions.stream()
				.filter(Objects::nonNull)
				.max(Comparator.comparingLong(BaseEntity::getId))
				.orElse(null);

		if (selected == null) {
			log.warn("___ Aucune souscription exploitable pour le client={} : nombreSouscriptions={}", noClient,
					subscriptions.size());
			return null;
		}

		// The count logged is the size of the raw list, including any null entries that were
		// skipped.
		logSelection(noClient, subscriptions.size(), selected);
		return selected;
	}

	private void logSelection(String noClient, int count, Subscription subscription) {
		log.info("___ Souscription la plus récente sélectionnée : client={}, souscription={}, nombreSouscriptions={}, status={}",
				noClient,
				subscription.getCode(),
				count,
				subscription.getStatus());
	}
}
