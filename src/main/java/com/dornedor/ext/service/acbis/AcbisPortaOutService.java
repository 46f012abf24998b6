/*
 * Handles an incoming ACBIS port-out request for one subscription. It finds the service instance
 * carrying the given phone number, parses the required port-out date and looks up the TR_PORTA_OUT
 * termination reason. It then ends either just that service, when it belongs to the PL_MOBILE
 * range, or the whole subscription. In both cases the returned result pairs the subscription with
 * the DESACTIVATION motif.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.in.AcbisInDto;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.Gamme;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Date;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.service.billing.impl.SubscriptionService;
import org.slf4j.Logger;

/**
 * Traitement entrant ACBIS pour une demande de portabilité out.
 *
 */
@ApplicationScoped
public class AcbisPortaOutService {

	@Inject
	private Logger log;

	@Inject
	private AcbisService acbisService;

	@Inject
	private SubscriptionService subscriptionService;

	public AcbisInResult traiter(AcbisInDto acbisInDto, Subscription subscription) {

		ServiceInstance serviceInstance = findServiceByPhoneNumber(subscription,
				acbisService.required(acbisInDto.noTelephone(), "numero_tel"));

		String datePortaOut = acbisService.required(acbisInDto.datePortaOut(), "date_porta_out");

		Date terminationDate = Helper.parseAcbisDate(datePortaOut);

		// The reason is looked up once, before branching, so the service and subscription
		// terminations both use the same reason and date.
		SubscriptionTerminationReason terminationReason = acbisService.findTerminationReason(
				"TR_PORTA_OUT");

		// Mobile : seul le service est resilie, sinon toute la souscription
		if (Helper.isGamme(serviceInstance, Gamme.PL_MOBILE)) {
			acbisService.terminateService(serviceInstance, terminationDate, terminationReason);
			log.info("___ Portage OUT ACBIS : service {} resilie avec {}", serviceInstance.getCode(),
					"TR_PORTA_OUT");
		} else {
			// The last argument is passed as null; every service on the subscription is ended
			// here, not only the one matched by phone number.
			subscriptionService.terminateSubscription(subscription, terminationDate, terminationReason, null);
			log.info("___ Portage OUT ACBIS : service {} resilie la souscription", serviceInstance.getCode());
		}

		return new AcbisInResult(subscription, MotifEnvoiAcbis.DESACTIVATION);
	}

	/**
	 * Keeps only instances accepted by Helper.isService whose CF_SE_V_NUM_TEL value equals the
	 * number. If several match, the first in list order wins. If none match, it throws a
	 * BusinessException keyed acbis.serviceInstance.phone.notFound.
	 */
	private ServiceInstance findServiceByPhoneNumber(Subscription subscription, String noTelephone) {
		return subscription.getServiceInstances().stream()
		.filter(Helper::isService)
		.filter(s -> Helper.cfValueAsString(s, "CF_SE_V_NUM_TEL").equals(noTelephone))
		.findFirst()
		.orElseThrow(() -> new BusinessException(Messages.msg("acbis.serviceInstance.phone.notFound", noTelephone)));
		}
}
