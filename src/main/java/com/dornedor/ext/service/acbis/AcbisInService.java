/*
 * Handles inbound ACBIS calls by connector type: a port-in stores the porting progress on every
 * phone service whose number matches, and an autoclose stamps the equipment found by MAC address
 * and activates the subscription's services that are not yet active. A port-out ends either the
 * mobile service or the whole subscription, and a client-file request changes nothing. Each
 * handler except port-in returns the subscription with a send reason, which traiterAppelAcbis then
 * passes to acbisService.demanderEnvoiAcbis. Port-in returns null, so no send to ACBIS is
 * requested for it.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.in.AcbisInDto;
import com.dornedor.ext.service.catalog.Gamme;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.billing.impl.SubscriptionService;
import org.slf4j.Logger;

import static com.dornedor.ext.service.Messages.msg;
import static com.dornedor.ext.service.acbis.Helper.attributeAsString;
import static com.dornedor.ext.service.acbis.Helper.cfValueAsString;
import static com.dornedor.ext.service.acbis.Helper.estIdentifie;
import static com.dornedor.ext.service.acbis.Helper.isEquipment;
import static com.dornedor.ext.service.acbis.Helper.isGamme;
import static com.dornedor.ext.service.acbis.Helper.parseAcbisDate;
import static com.dornedor.ext.service.acbis.Helper.portabiliteDemandee;
import static com.dornedor.ext.service.acbis.Helper.servicesTelephone;
import static com.dornedor.ext.service.acbis.Helper.setCfValue;
import static com.dornedor.ext.service.acbis.Helper.toPrettyJson;
import static com.dornedor.ext.service.acbis.Helper.upper;

@Stateless
public class AcbisInService {
    @Inject
    private Logger log;
    @Inject
    private AcbisService acbisService;
    @Inject
    private AcbisAppelService acbisAppelService;
    @Inject
    private SubscriptionService subscriptionService;


    /**
     * The switch expression has no default branch, so it must list every connector type; a new
     * constant without a case stops compilation, and a null type throws NullPointerException
     * before any handler runs.
     */
    public void traiterAppelAcbis(AcbisInDto acbisInDto) {
        log.info("___ Debut avec param :\n{}",toPrettyJson(acbisInDto));
        TraitementResult result = switch (acbisInDto.typeConnecteur()) {
            case PORTA_IN -> traiterPortaIn(acbisInDto);
            case AUTOCLOSE -> traiterAutoClose(acbisInDto);
            case PORTA_OUT -> traiterPortageOut(acbisInDto);
            case DEMANDE_FICHE_CLIENT -> traiterDemandeFicheClient(acbisInDto);
        };

        // Only the port-in handler returns null, so every other connector type requests a send to
        // ACBIS.
        if (result != null) {
            acbisService.demanderEnvoiAcbis(result.subscription(), result.motifEnvoiAcbis());
        }
    }

    /**
     * Every lookup (subscription, user account, equipment by MAC) runs before the first write, so
     * a missing item throws before any field or status changes. The reason sent back depends on
     * the count: for example, 3 services selected and 2 of them ending ACTIVE gives FACTURATION,
     * while none ending ACTIVE gives ACTIVATION.
     */
    private TraitementResult traiterAutoClose(AcbisInDto acbisInDto) {
        String mac = acbisService.required(acbisInDto.mac(), "mac");
        String noClient = acbisService.required(acbisInDto.noClient(), "noClient");

        Subscription subscription = acbisService.findSubscription(noClient);
        UserAccount userAccount = requireUserAccount(subscription, noClient);
        String userAC = userAccount.getCode();

        log.info("___ Initialisation de l'autoclose : client={}, souscription={}, adresseMac={}", userAC, subscription.getCode(), mac);

        ServiceInstance equipment = findFirstEquipmentByMacOrThrow(subscription, mac);
        Date dateAutoClose = resolveDateAutoClose(acbisInDto);
        setCfValue(equipment, "CF_SE_V_DATE_AUTOCLOSE", dateAutoClose);
        int activatedCount = activerServiceInstances(subscription, dateAutoClose);

        reinitialiserAncienneAdresse(userAccount);
        mettreAJourRdv(userAccount);

        log.info("___ Fin de l'autoclose ACBIS : client={}, souscription={}, services/equipements activés={}",
                userAC, subscription.getCode(), activatedCount);

        MotifEnvoiAcbis motif = activatedCount > 0 ? MotifEnvoiAcbis.FACTURATION : MotifEnvoiAcbis.ACTIVATION;
        return new TraitementResult(subscription, motif);
    }

    /**
     * The null subscription is checked first so that getUserAccount is never called on null; each
     * missing level raises its own localized error.
     */
    private UserAccount requireUserAccount(Subscription subscription, String noClient) {
        if (subscription == null) {
            throw new BusinessException(msg("acbis.subscription.notFound", noClient));
        }

        UserAccount userAccount = subscription.getUserAccount();
        if (userAccount == null) {
            throw new BusinessException(msg("acbis.subscription.userAccount.notFound", subscription.getCode()));
        }

        return userAccount;
    }

    /**
     * Putting mac on the left of equals makes an equipment with no AT_MAC value simply not match
     * instead of throwing. If two equipments share the MAC, only the first in stream order is
     * stamped.
     */
    private ServiceInstance findFirstEquipmentByMacOrThrow(Subscription subscription, String mac) {
        return subscription.getServiceInstances().stream()
                .filter(service -> isEquipment(service) && mac.equals(attributeAsString(service, "AT_MAC")))
                .findFirst()
                .orElseThrow(() -> new BusinessException(msg("acbis.equipment.mac.notFound", mac)));
    }

    /**
     * Only a null first-connection date falls back to now; an empty or badly formed string still
     * goes to parseAcbisDate.
     */
    private Date resolveDateAutoClose(AcbisInDto acbisInDto) {
        String datePremiereConnexion = acbisInDto.datePremiereConnexion();
        if (datePremiereConnexion == null) {
            log.debug("___ AutoClose ACBIS : aucune date de premiere connexion fournie, utilisation de la date courante");
            return new Date();
        }

        return parseAcbisDate(datePremiereConnexion);
    }

    /**
     * The list is selected once, before the loop, so status changes made inside the loop do not
     * change which services are visited. Services that are not identified are still associated and
     * have their porting request date resolved, but are not activated. The returned count covers
     * only the selected services: for example, 4 selected, 1 skipped and 1 left PENDING after
     * activation gives 2.
     */
    private int activerServiceInstances(Subscription subscription, Date dateAutoClose) {
        List<ServiceInstance> servicesInactifs = servicesDifferentThanActif(subscription);
        log.info("___ Autoclose ACBIS : {} service(s) à activer pour la souscription {}", servicesInactifs.size(), subscription.getCode());

        for (ServiceInstance service : servicesInactifs) {
            acbisService.associer(service);

            if (portabiliteDemandee(service)) {
                acbisService.resolveDateDemandePorta(service, dateAutoClose);
            }

            if (!estIdentifie(service)) {
                log.debug("___ AutoClose ACBIS : service {} non identifie, activation ignoree", service.getCode());
                continue;
            }

            if (cfValueAsString(service, "CF_SE_V_REMPLACE") != null) {
                acbisService.remplacerIdentifiant(subscription, service);
            }

            acbisService.activerServiceInstance(service);
        }

        // Statuses are read again after the loop, so the count reflects what
        // activerServiceInstance actually left on each service.
        int nombreServicesActifs = (int) servicesInactifs.stream()
                .filter(service -> InstanceStatusEnum.ACTIVE.equals(service.getStatus()))
                .count();

        logServicesActivationResult(subscription, servicesInactifs, nombreServicesActifs);
        return nombreServicesActifs;
    }

    /**
     * A service that is still not active is only logged at error level; the autoclose continues
     * and no exception is thrown.
     */
    private void logServicesActivationResult(Subscription subscription, List<ServiceInstance> services, int nombreServicesActifs) {
        List<String> etatServices = services.stream()
                .map(service -> "%s (statut=%s)".formatted(service.getCode(), service.getStatus()))
                .toList();

        log.info("___ Fin de l'autoclose ACBIS : souscription={}, services activés={}/{}, détails={}",
                subscription.getCode(), nombreServicesActifs, services.size(), etatServices);

        if (!areAllServicesActive(services)) {
            log.error("___ AutoClose ACBIS en erreur : client={}, souscription={}, au moins un service/equipement n'est pas actif, états={}",
                    subscription.getUserAccount().getCode(), subscription.getCode(), etatServices);
        }
    }

    /**
     * allMatch on an empty list is true, so an autoclose with nothing to activate logs no error.
     */
    private boolean areAllServicesActive(List<ServiceInstance> services) {
        return services.stream().allMatch(service -> InstanceStatusEnum.ACTIVE.equals(service.getStatus()));
    }

    /**
     * Only INACTIVE, PENDING and WAITING_MANDATORY services are picked; services in any other
     * status are left untouched by the autoclose.
     */
    private List<ServiceInstance> servicesDifferentThanActif(Subscription subscription) {
        return subscription.getServiceInstances().stream()
                .filter(si ->
                        InstanceStatusEnum.INACTIVE.equals(si.getStatus()) || InstanceStatusEnum.PENDING.equals(si.getStatus()) || InstanceStatusEnum.WAITING_MANDATORY.equals(
                                si.getStatus())).toList();
    }

    /**
     * The old address custom field is cleared on every autoclose, whether or not any service was
     * activated.
     */
    private void reinitialiserAncienneAdresse(UserAccount userAccount) {
        userAccount.setCfValue("CF_UA_V_ANCIENNE_ADRESSE", null);
    }

    private void mettreAJourRdv(UserAccount userAccount) {
        // A null, empty or whitespace-only PTO value skips the appointment update with a warning
        // instead of failing the autoclose.
        if (StringUtils.isBlank(cfValueAsString(userAccount, "CF_UA_V_PTO"))) {
            log.warn("___ AutoClose ACBIS : pas de PTO pour le client {}, mise a jour du RDV ignoree", userAccount.getCode());
            return;
        }

        acbisService.updateRDV(userAccount);
    }

    /**
     * Every phone service carrying the number is updated, not only the first; no match at all
     * throws before any field is written.
     */
    private TraitementResult traiterPortaIn(AcbisInDto acbisInDto) {
        Subscription subscription = acbisService.findSubscription(acbisService.required(acbisInDto.noClient(), "noClient"));
        String numTel = acbisService.required(acbisInDto.noTelephone(), "numero_tel");

        List<ServiceInstance> serviceInstances = servicesTelephone(subscription.getServiceInstances()).stream()
                .filter(s -> numTel.equals(cfValueAsString(s, "CF_SE_V_NUM_TEL")))
                .toList();

        if (serviceInstances.isEmpty()) {
            throw new BusinessException(msg("acbis.phone.service.notFound", numTel));
        }

        for (ServiceInstance serviceInstance : serviceInstances) {
            updatePortaInFields(serviceInstance, acbisInDto);
        }
        log.info("Retour portabilité souscription {} : {}", subscription.getCode(), acbisInDto);
        return null;
    }

    /**
     * The subscription is not modified; the result only asks for the full client file to be sent.
     */
    private TraitementResult traiterDemandeFicheClient(AcbisInDto acbisInDto) {
        Subscription subscription = acbisService.findSubscription(acbisService.required(acbisInDto.noClient(), "noClient"));
        return new TraitementResult(subscription, MotifEnvoiAcbis.DOSSIER_CLIENT);
    }

    /**
     * The date is parsed and the TR_PORTA_OUT reason is loaded before the branch, so both are
     * shared by the service-only and the whole-subscription termination.
     */
    private TraitementResult traiterPortageOut(AcbisInDto acbisInDto) {
        Subscription subscription = acbisService.findSubscription(acbisService.required(acbisInDto.noClient(), "noClient"));
        ServiceInstance serviceInstance = findServiceByPhoneNumber(subscription, acbisService.required(acbisInDto.noTelephone(), "numero_tel"));

        String datePortaOut = acbisService.required(acbisInDto.datePortaOut(), "date_porta_out");
        Date terminationDate = parseAcbisDate(datePortaOut);
        SubscriptionTerminationReason terminationReason = acbisService.findTerminationReason("TR_PORTA_OUT");

        // Only a PL_MOBILE service is ended alone; any other range ends the whole subscription,
        // with null as the last argument of terminateSubscription.
        if (isGamme(serviceInstance, Gamme.PL_MOBILE)) {
            acbisService.terminateService(serviceInstance, terminationDate, terminationReason);
            log.info("Portage OUT ACBIS : service {} resilie avec {}", serviceInstance.getCode(), "TR_PORTA_OUT");
        } else {
            subscriptionService.terminateSubscription(subscription, terminationDate, terminationReason, null);
            log.info("Portage OUT ACBIS : service {} resilie la souscription", serviceInstance.getCode());
        }
        return new TraitementResult(subscription, MotifEnvoiAcbis.DESACTIVATION);
    }

    /**
     * Unlike port-in, which goes through servicesTelephone, this search keeps Helper::isService
     * instances and returns only the first one carrying the number.
     */
    private ServiceInstance findServiceByPhoneNumber(Subscription subscription, String noTelephone) {
        return subscription.getServiceInstances().stream()
                .filter(Helper::isService)
                .filter(serviceInstance -> noTelephone.equals(cfValueAsString(serviceInstance, "CF_SE_V_NUM_TEL")))
                .findFirst()
                .orElseThrow(() -> new BusinessException(msg("acbis.serviceInstance.phone.notFound", noTelephone)));
    }

    /**
     * Step and state are upper-cased through upper, while the comment and transmission date are
     * stored exactly as received, with the date left unparsed.
     */
    private void updatePortaInFields(ServiceInstance serviceInstance, AcbisInDto acbisInDto) {
        serviceInstance.setCfValue("CF_SE_V_PORTA_ETAPE", upper(acbisInDto.etape()));
        serviceInstance.setCfValue("CF_SE_V_PORTA_ETAT", upper(acbisInDto.etat()));
        serviceInstance.setCfValue("CF_SE_V_PORTA_COMMENTAIRE", acbisInDto.commentaire());
        serviceInstance.setCfValue("CF_SE_V_PORTA_DATE_TRANSMISSION", acbisInDto.dateTransmission());
    }


    /**
     * Resultat local au traitement d'un appel ACBIS entrant.
     * <p>
     * L'objet transporte la souscription et le motif de demande d'envoi ACBIS a poster
     * une fois le traitement metier termine.
     */
    private record TraitementResult(Subscription subscription, MotifEnvoiAcbis motifEnvoiAcbis) {
    }
}
