package com.dornedor.ext.api.repository.eligibilite;

import java.util.List;

import org.cyberix.model.billing.UserAccount;

/** Recherche les clients Opencell associés à un code PTO. */
@FunctionalInterface
public interface EligibilityCustomerRepository {

    /** Retourne les comptes Opencell porteurs du PTO fourni, ou une liste vide s'il n'en existe aucun. */
    List<UserAccount> findByPto(String pto);
}
