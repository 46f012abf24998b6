package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.in.AcbisInDto;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.Gamme;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.List;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.slf4j.Logger;

/**
 * Traitement entrant ACBIS pour un retour de portabilité entrante.
 *
 */
@ApplicationScoped
public class AcbisPortaInService {

	@Inject
	private Logger log;

	@Inject
	private AcbisService acbisService;

	public AcbisInResult traiter(AcbisInDto acbisInDto, Subscription subscription) {
		// Recuperation du numero de telephone
		String numTel = acbisService.required(acbisInDto.noTelephone(), "numero_tel");

		// Recherche de l'instance de service ratachee a la souscription et au num de tel
		List<ServiceInstance> serviceInstanceList = subscription.getServiceInstances();

		// Every phone service whose number matches is updated, not only the first, so a number
		// held by several services updates them all.
		List<ServiceInstance> serviceInstances = Helper.servicesTelephone(serviceInstanceList).stream()
				.filter(s -> numTel.equals(Helper.cfValueAsString(s, "CF_SE_V_NUM_TEL"))).toList();

		// Nothing is written when no service matches: the error is raised before any field
		// changes.
		if (serviceInstances.isEmpty()) {
			throw new BusinessException(Messages.msg("acbis.phone.service.notFound", numTel));
		}

		// Mise a jour de l'instance de service
		for (ServiceInstance serviceInstance : serviceInstances) {
			updatePortaInFields(serviceInstance, acbisInDto);
			// Only PL_MOBILE services are activated here; other ranges receive the portability
			// fields only.
			if (Helper.isGamme(serviceInstance, Gamme.PL_MOBILE))
				acbisService.activerServiceInstance(serviceInstance);
		}

		log.info("___ Retour portabilité souscription {} : {} : status {}", subscription.getCode(), acbisInDto,
				subscription.getStatus());

		// This path always returns null, so callers must accept a null result.
		return null;
	}

	/**
	 * Mise a jour des champs de portabilite sur l'instance de service.
	 *
	 */
	private void updatePortaInFields(ServiceInstance serviceInstance, AcbisInDto acbisInDto) {
		// State and step are upper-cased; the comment and transmission date are stored as
		// received.
		serviceInstance.setCfValue("CF_SE_V_PORTA_ETAT", Helper.upper(acbisInDto.etat()));
		serviceInstance.setCfValue("CF_SE_V_PORTA_ETAPE", Helper.upper(acbisInDto.etape()));
		serviceInstance.setCfValue("CF_SE_V_PORTA_COMMENTAIRE", acbisInDto.commentaire());
		serviceInstance.setCfValue("CF_SE_V_PORTA_DATE_TRANSMISSION",
				acbisInDto.dateTransmission());
	}
}
