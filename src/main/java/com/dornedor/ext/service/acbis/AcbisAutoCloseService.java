/*
 * Runs the auto-close step of an ACBIS message for one subscription. It picks the auto-close date,
 * runs each service instance that is inactive, pending or waiting through association and
 * activation, clears the user account's former-address field, updates the appointment when a PTO
 * value exists, and stores the date on the equipment whose AT_MAC matches the given MAC. The
 * number of instances that end up ACTIVE selects the returned reason. A BusinessException passes
 * through unchanged, and any other exception is wrapped in one that carries the user account code.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.in.AcbisInDto;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.Gamme;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.UserAccount;
import org.slf4j.Logger;

@ApplicationScoped
public class AcbisAutoCloseService {
	
	@Inject
	private Logger log;	
	
	@Inject
	private AcbisService acbisService;
	
	
	
	public AcbisInResult traiter(AcbisInDto acbisInDto, Subscription subscription) {
		// This check sits outside the try block, so a failure here is not wrapped in the
		// auto-close failure message.
		String mac = acbisService.required(acbisInDto.mac(), "mac");
	    UserAccount userAccount = subscription.getUserAccount();
	    String userAC = userAccount.getCode();		
		log.info("___ Initialisation de l'autoclose : client={}, souscription={}, adresseMac={}", userAC, subscription.getCode(), mac);	    			
	    try {
	    	Date dateAutoClose = resolveDateAutoClose(acbisInDto);
	        int activatedCount = activerServiceInstances(subscription, dateAutoClose);
	        reinitialiserAncienneAdresse(userAccount);
	        mettreAJourRdv(userAccount);
	        // The MAC lookup runs after activation and after the account updates, so a MAC with no
	        // matching equipment throws only once those earlier steps have already run.
	        ServiceInstance equipment = findFirstEquipmentByMacOrThrow(subscription, mac);
	        Helper.setCfValue(equipment, "CF_SE_V_DATE_AUTOCLOSE", dateAutoClose);
	        log.info("___ Fin de l'autoclose ACBIS : client={}, souscription={}, services/equipements activés={}",
	                userAC, subscription.getCode(), activatedCount);
	        // For example, 2 of 3 candidates activated gives FACTURATION, and 0 activated gives
	        // ACTIVATION.
	        MotifEnvoiAcbis motif = (activatedCount > 0) ? MotifEnvoiAcbis.FACTURATION : MotifEnvoiAcbis.ACTIVATION;
	        return new AcbisInResult(subscription, motif);
	    } catch (BusinessException b) {
	    	throw b;
	    } catch (Exception e) {
	        throw new BusinessException(Messages.msg("acbis.autoclose.echec", subscription.getUserAccount().getCode()), e);
	    }
	}
	
	private UserAccount requireUserAccount(Subscription subscription, String noClient) {
	    if (subscription == null)
	        throw new BusinessException(Messages.msg("acbis.subscription.notFound", noClient));
	    UserAccount userAccount = subscription.getUserAccount();
	    if (userAccount == null)
	        throw new BusinessException(Messages.msg("acbis.subscription.userAccount.notFound", subscription.getCode()));
	    return userAccount;
	}	
	
	private ServiceInstance findFirstEquipmentByMacOrThrow(Subscription subscription, String mac) {
    	// The first match in the subscription's instance order wins, and String.equals means any
    	// difference in case or format gives no match.
    	return subscription.getServiceInstances().stream()
        	.filter(service -> Helper.isEquipment(service) && mac.equals(Helper.attributeAsString(service, "AT_MAC")))
        	.findFirst()
        	.orElseThrow(() -> new BusinessException(Messages.msg("acbis.equipment.mac.notFound", mac)));
	}	
	
	private Date resolveDateAutoClose(AcbisInDto acbisInDto) {
	    String datePremiereConnexion = acbisInDto.datePremiereConnexion();
	    // Only null falls back to the current time; any other value, even an empty one, is passed
	    // to the parser.
	    if (datePremiereConnexion == null) {
	        log.debug("___ AutoClose ACBIS : aucune date de premiere connexion fournie, utilisation de la date courante");
	        return new Date();
	    }
	    return Helper.parseAcbisDate(datePremiereConnexion);
	}	

	private int activerServiceInstances(Subscription subscription, Date dateAutoClose) {	    		
	    List<ServiceInstance> servicesInactifs = servicesInactifs(subscription);	    
	    log.info("___ Autoclose ACBIS : {} service(s) à activer pour la souscription {}", servicesInactifs.size(), subscription.getCode());
	    // A service that needs an identifier but has none stops the whole loop, and any service
	    // handled before it has already been associated and possibly activated.
	    for (ServiceInstance service : servicesInactifs) {
	        acbisService.associer(service);
	        if (Helper.besoinIdentifiant(service) && !Helper.estIdentifie(service))
	            throw new BusinessException(
	                    Messages.msg("acbis.autoclose.echec.service.non.identifie", subscription.getUserAccount().getCode(), service.getCode()));
	        if (Helper.portabiliteDemandee(service)) {
	        	acbisService.resolveDateDemandePorta(service, dateAutoClose);
	        	// A PL_MOBILE service with portability requested still gets its portability date,
	        	// but it skips activation and stays in its prior status.
	        	if (Helper.isGamme(service, Gamme.PL_MOBILE)) {
	        		log.info("___ Non activation de {} {} car une portabilité est demandée.", service.getCode(), Helper.identifiant(service));	        	
	        		continue;
	        	}
	        }
	        if (Helper.cfValueAsString(service, "CF_SE_V_REMPLACE") != null)
	            acbisService.remplacerIdentifiant(subscription, service);
	        acbisService.activerServiceInstance(service);
	    }
	    // The count comes from the statuses after the loop rather than from the calls made, so
	    // skipped or failed activations are excluded. For example, 3 candidates with one skipped
	    // PL_MOBILE give at most 2.
	    int nombreServicesActifs = (int) servicesInactifs.stream()
	            .filter(service -> InstanceStatusEnum.ACTIVE.equals(service.getStatus()))
	            .count();
	    logServicesActivationResult(subscription, servicesInactifs, nombreServicesActifs);
	    return nombreServicesActifs;
	}
	
	private void logServicesActivationResult(Subscription subscription, List<ServiceInstance> services, int nombreServicesActifs) {
	    List<String> etatServices = services.stream()
	            .map(service -> "%s (statut=%s)".formatted(service.getCode(), service.getStatus()))
	            .toList();

	    log.info(
	            "___ Fin de l'autoclose ACBIS : souscription={}, services activés={}/{}, détails={}",
	            subscription.getCode(),
	            nombreServicesActifs,
	            services.size(),
	            etatServices);
	}	
	
	private List<ServiceInstance> servicesInactifs(Subscription subscription) {
	    // The list is fixed before activation, so status changes during the loop do not change
	    // which instances are processed.
	    return subscription.getServiceInstances().stream()
	            .filter(si -> InstanceStatusEnum.INACTIVE.equals(si.getStatus())
	                    || InstanceStatusEnum.PENDING.equals(si.getStatus())
	                    || InstanceStatusEnum.WAITING_MANDATORY.equals(si.getStatus()))
	            .toList();
	}

	private void reinitialiserAncienneAdresse(UserAccount userAccount) {
	    // Setting the field to null clears any former address stored on the account.
	    userAccount.setCfValue("CF_UA_V_ANCIENNE_ADRESSE", null);
	}
	
	private void mettreAJourRdv(UserAccount userAccount) {
	    // A null or whitespace-only PTO skips the appointment update with a warning instead of
	    // failing the auto-close.
	    if (StringUtils.isBlank(Helper.cfValueAsString(userAccount, "CF_UA_V_PTO"))) {
	        log.warn("___ AutoClose ACBIS : pas de PTO pour le client {}, mise a jour du RDV ignoree", userAccount.getCode());
	        return;
	    }
	    acbisService.updateRDV(userAccount);
	}	
	
}
