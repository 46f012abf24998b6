/*
 * Fills the identification and phone-number custom fields on a subscription's service instances.
 * prepareLinkedServices copies MAC, serial, SIM and number from a source service onto linked-SIM
 * and linked-phone services, and copies ported numbers into the number field. prepareEquipement
 * checks a piece of equipment against stock and pushes its identifiers onto the services that
 * accept that equipment type. prepareIdPorta gives a service a portability id once. Copies onto
 * linked services fill only blank fields, so repeated calls keep values already set.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.Gamme;
import com.dornedor.ext.service.catalog.TypeEquipement;
import com.dornedor.ext.service.stock.EquipementStock;
import com.dornedor.ext.service.stock.StockService;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.ICustomFieldEntity;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.slf4j.Logger;

@Stateless
public class AcbisStockPreparationService {
	
	@Inject
	private StockService stockService;

	@Inject
	private Logger log;

	@Inject
	private TimeBasedIdGenerator timeBasedIdGenerator;

	/**
	 * Makes two passes over the same list. The first links unidentified services outside the TV
	 * range that accept a linked SIM. The second works in list order, so a linked phone finds its
	 * source only if that source's number is already set when the phone is visited.
	 */
	public void prepareLinkedServices(Subscription subscription) {

		List<ServiceInstance> allInstances = serviceInstances(subscription);

		// Initialiser les SIMs liées
		allInstances.stream()
				.filter(Helper::isService)
				.filter(service -> !Helper.isGamme(service, Gamme.PL_TV))
				.filter(s -> !Helper.estIdentifie(s))
				.filter(s -> Helper.serviceAcceptsEquipmentType(s, TypeEquipement.LINKED_SIM.code()))
				.forEach(s -> prepareLinkedSim(subscription, s));
		
		// Initialiser les numéros portés et les téléphones liés
		allInstances.stream()
			.filter(Helper::isService)
			.filter(service -> Helper.isGamme(service, Gamme.PL_TEL) || Helper.isGamme(service, Gamme.PL_MOBILE))
			.forEach(s -> {
				if (Helper.portabiliteDemandee(s)) {
					// The ported number replaces any existing number, unlike the fill-if-blank
					// copies in copieIdentification.
					String tel = Helper.attributeAsString(s, "AT_PORTA_NUM_TEL");
					if(tel != null) {
						Helper.setCfValue(s, "CF_SE_V_NUM_TEL", Helper.attributeAsString(s, "AT_PORTA_NUM_TEL"));
					}
				}
				if (Helper.serviceAcceptsEquipmentType(s, TypeEquipement.LINKED_TEL.code())) {
					prepareLinkedTel(subscription, s);
				}
			});
		
	}
	
	/**
	 * Does nothing when an id is already stored, so a second call keeps the first id.
	 */
	public void prepareIdPorta(ServiceInstance service) {
		String idPorta = Helper.cfValueAsString(service, "CF_SE_V_PORTA_ID");
		if(StringUtils.isBlank(idPorta)) {
			idPorta = String.valueOf(timeBasedIdGenerator.nextId());
			service.setCfValue("CF_SE_V_PORTA_ID", idPorta);
		}
	}

	/**
	 * NET or TEL equipment identifies every unidentified service that accepts its type. DOMINO
	 * equipment is applied only when exactly one DOMINO service exists, and a number is reserved
	 * for it only if it has none yet. Other ranges get only the stock check.
	 */
	public void prepareEquipement(ServiceInstance equipment) {
		Subscription subscription = equipment.getSubscription();
		String typeEquipement = Helper.typeEquipement(equipment);
		EquipementStock stockEquipment = stockService.verifierEquipement(equipment, typeEquipement);

		if (Helper.isGamme(equipment, Gamme.PL_NET) || Helper.isGamme(equipment, Gamme.PL_TEL)) {
			for (ServiceInstance s : serviceInstances(subscription)) {
				if (Helper.isService(s) && !Helper.estIdentifie(s)
						&& Helper.serviceAcceptsEquipmentType(s, typeEquipement)) {
					identifierService(s, stockEquipment);
				}
			}

		} else if (Helper.isGamme(equipment, Gamme.PL_DOMINO)) {
			List<ServiceInstance> servicesDomino = serviceInstances(subscription).stream()
					.filter(s -> Helper.isService(s) && Helper.isGamme(s, Gamme.PL_DOMINO)).toList();
			if (servicesDomino.size() == 1) {
				ServiceInstance serviceDomino = servicesDomino.get(0);
				serviceDomino.setCfValue("CF_SE_V_NO_SERIE", stockEquipment.noSerie());
				if (StringUtils.isBlank(Helper.cfValueAsString(serviceDomino, "CF_SE_V_NUM_TEL"))) {
					String noTel = stockService.reserverNumTelDomino(serviceDomino);
					serviceDomino.setCfValue("CF_SE_V_NUM_TEL", noTel);
				}
			}
		}

	}

	/**
	 * The source is the first non-terminated service whose roaming attribute is true; when there
	 * is none, the target is left unchanged and a warning is logged.
	 */
	private void prepareLinkedSim(Subscription subscription, ServiceInstance service) {
		ServiceInstance source = serviceInstances(subscription).stream()
				.filter(Helper::isService)
				.filter(s -> Helper.attributeAsBoolean(s, "AT_ROAMING"))
				.filter(s -> !InstanceStatusEnum.TERMINATED.equals(s.getStatus()))
				.findFirst().orElse(null);

		if (source == null) {
			log.warn("___ Aucun service avec AT_ROAMING trouvé pour lier {}", service.getCode());
			return;
		}

		copieIdentification(source, service);

		log.warn("___ Service lié à un service : {} - {}", service.getCode(), source.getCode());
	}

	/**
	 * Throws a BusinessException naming the target's product line and code when there is no
	 * non-terminated phone service with a number. Identification is copied only when that source
	 * has a MAC.
	 */
	private void prepareLinkedTel(Subscription subscription, ServiceInstance service) {
		ServiceInstance source = serviceInstances(subscription).stream()
				.filter(Helper::isService)
				.filter(s -> Helper.isGamme(s, Gamme.PL_TEL))
				.filter(s -> !InstanceStatusEnum.TERMINATED.equals(s.getStatus()))
				.filter(s -> Helper.getCfValue(s, "CF_SE_V_NUM_TEL") != null)
				.findFirst().orElse(null);

		if (source == null) {
			throw new BusinessException(Messages.msg("acbis.linkedTel.service.notFound",
				service.getProductVersion().getProduct().getProductLine().getDescription(),
				service.getCode()));
		}
		if (!StringUtils.isBlank(Helper.cfValueAsString(source, "CF_SE_V_MAC"))) {
			copieIdentification(source, service);
		}
	}

	/**
	 * Each field is set only when the target's field is blank. The number comes from the
	 * ported-number attribute when the source asked for portability, and from its number field
	 * otherwise.
	 */
	private void copieIdentification(ServiceInstance source, ServiceInstance target) {
		// Identification : MAC, SIM ou N° série
		setIfMissing(target, "CF_SE_V_MAC", Helper.getCfValue(source, "CF_SE_V_MAC") );
		setIfMissing(target, "CF_SE_V_NO_SERIE", Helper.getCfValue(source, "CF_SE_V_NO_SERIE") );
		setIfMissing(target, "CF_SE_V_NO_SIM", Helper.attributeAsString(source, "AT_NO_SIM"));

		// Numéro de téléphone
		boolean porta = Helper.portabiliteDemandee(source);
		if(porta) {			
			setIfMissing(target, "CF_SE_V_NUM_TEL", Helper.attributeAsString(source, "AT_PORTA_NUM_TEL"));
		} else {
			setIfMissing(target, "CF_SE_V_NUM_TEL", Helper.getCfValue(source, "CF_SE_V_NUM_TEL"));
		}
	}

	/**
	 * Sets a single identifier, the first non-null of MAC, serial number and SIM number, and
	 * nothing when all three are null.
	 */
	private void identifierService(ServiceInstance s, EquipementStock stockEquipment) {
		if (stockEquipment.mac() != null) {
			Helper.setCfValue(s, "CF_SE_V_MAC", stockEquipment.mac());
		} else if (stockEquipment.noSerie() != null) {
			Helper.setCfValue(s, "CF_SE_V_NO_SERIE", stockEquipment.noSerie());
		} else if (stockEquipment.noSim() != null) {
			Helper.setCfValue(s, "CF_SE_V_NO_SIM", stockEquipment.noSim());
		}		
	}
	
	/**
	 * Writes only a non-blank value, and only onto a blank field, so existing data is never
	 * overwritten.
	 */
	private void setIfMissing(ICustomFieldEntity entity, String cfCode, Object value) {
	    if (value != null && !StringUtils.isBlank(value.toString()) && StringUtils.isBlank(Helper.cfValueAsString(entity, cfCode))) {
	        Helper.setCfValue(entity, cfCode, value);
	    }
	}
	
	/**
	 * A null collection becomes a new empty list so callers can stream it; otherwise the
	 * subscription's own list is returned.
	 */
	private List<ServiceInstance> serviceInstances(Subscription subscription) {
		return subscription.getServiceInstances() == null ? new ArrayList<>() : subscription.getServiceInstances();
	}


}
