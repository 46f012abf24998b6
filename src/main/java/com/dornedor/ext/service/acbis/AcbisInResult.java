package com.dornedor.ext.service.acbis;

import org.cyberix.model.billing.Subscription;

/**
 * Resultat d'entree ACBIS : abonnement cible et motif d'envoi.
 */
record AcbisInResult(Subscription subscription, MotifEnvoiAcbis motifEnvoiAcbis) {
}
