package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.CategorieAppel;
import com.dornedor.ext.service.catalog.Gamme;
import com.dornedor.ext.service.catalog.StatutAppel;
import com.dornedor.ext.service.catalog.Tag;
import com.dornedor.ext.service.stock.StockService;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.commons.utils.StringUtils;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.BusinessEntity;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.billing.impl.ServiceInstanceService;
import org.cyberix.service.billing.impl.UserAccountService;
import org.cyberix.service.crm.impl.ProviderService;
import org.cyberix.service.crm.impl.SubscriptionTerminationReasonService;
import org.slf4j.Logger;

/**
 * Service métier d'appui pour l'orchestration ACBIS.
 */
@Stateless
public class AcbisService {

    @Inject
    private Logger log;

    @Inject
    private StockService stockService;

    @Inject
    private ProviderService providerService;

    @Inject
    private AcbisAppelService acbisAppelService;

    @Inject
    private UserAccountService userAccountService;

    @Inject
    private ServiceInstanceService serviceInstanceService;

    @Inject
    private AcbisStockPreparationService acbisStockPreparationService;

    @Inject
    private SubscriptionTerminationReasonService subscriptionTerminationReasonService;

    /**
     * Initialise la demande d'envoi ACBIS d'un client à partir d'un contexte métier.
     *
     * <p>
     * Le contexte peut être une souscription, une instance de service, un compte utilisateur ou un compte de
     * facturation. La méthode résout la souscription pertinente, vérifie l'existence d'un appel ACBIS exploitable pour
     * le client, puis délègue la mise à jour des champs portant la demande.
     * </p>
     *
     * @param contextEntity entité métier ayant déclenché l'opération
     * @param infoConnecteur motif de la demande d'envoi
     */
    public void demanderEnvoiAcbis(BaseEntity contextEntity, MotifEnvoiAcbis infoConnecteur) {
        // An entity type that is not handled makes this call throw IllegalArgumentException
        // instead of falling through to the warnings below.
        Subscription subscription = findSubscription(contextEntity);

        if (subscription != null) {
            UserAccount userAccount = subscription.getUserAccount();
            log.info("___ Initialisation demande d'envoi ACBIS : client={}, souscription={}, statut={}, motif={}", userAccount.getCode(),
                subscription.getCode(), subscription.getStatus(), infoConnecteur);

            // The request flag is set only when ACBIS already holds at least one call with a
            // usable identifier for this client.
            if(verifierPresenceRDV(userAccount)) {
                demanderEnvoiAcbis(userAccount, infoConnecteur);
            } else {
                log.info("___ Envoi ACBIS ignoré : aucun RDV trouvé pour le client={}, souscription={}", userAccount.getCode(), subscription.getCode());
            }
        } else if(contextEntity != null) {
            log.warn("___ Envoi ACBIS impossible : aucune souscription trouvée, typeContexte={}, idContexte={}, motif={}", contextEntity.getClass().getSimpleName(), contextEntity.getId(), infoConnecteur);
        } else {
            log.warn("___ Envoi ACBIS impossible : aucune souscription trouvée, pas de context, motif={}", infoConnecteur);
        }
    }

    /**
     * Only a MODIF_INFOS_CLIENT motive gives way to a request already pending, so the earlier
     * motive is kept. Any other motive overwrites the stored motive even when the flag is already
     * true. The motive must not be null.
     */
    private void demanderEnvoiAcbis(UserAccount userAccount, MotifEnvoiAcbis motifEnvoiAcbis) {
        // Boolean.TRUE.equals treats a missing custom field value as false.
        if (Boolean.TRUE.equals(Helper.cfValueAsBoolean(userAccount, "CF_UA_V_APPELER_ACBIS")) && motifEnvoiAcbis.equals(MotifEnvoiAcbis.MODIF_INFOS_CLIENT)) {
            log.info("___ Envoi ACBIS deja planifie : client={}, motifDemande={}, motifConservé={}", userAccount.getCode(),
                motifEnvoiAcbis, Helper.cfValueAsString(userAccount, "CF_UA_V_INFO_ACBIS"));
            return;
        }
        userAccount.setCfValue("CF_UA_V_APPELER_ACBIS", true);
        userAccount.setCfValue("CF_UA_V_INFO_ACBIS", motifEnvoiAcbis.toString());
        log.info("___ Envoi ACBIS planifié : client={}, motif={}", userAccount.getCode(), motifEnvoiAcbis);
    }

    /**
     * Désactive la demande d'envoi ACBIS du client fourni.
     *
     * @param userAccount client à mettre à jour
     * @param motifEnvoiAcbis motif à enregistrer, ignoré s'il est absent
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void desactiverDemandeEnvoi(UserAccount userAccount, MotifEnvoiAcbis motifEnvoiAcbis) {
        userAccount.setCfValue("CF_UA_V_APPELER_ACBIS", false);

        // A null motive leaves the previously stored CF_UA_V_INFO_ACBIS value untouched.
        if (motifEnvoiAcbis != null) {
            userAccount.setCfValue("CF_UA_V_INFO_ACBIS", motifEnvoiAcbis.toString());
        }
        log.info("___ Demande d'envoi ACBIS desactivee : client={}, motifEnregistré={}", userAccount.getCode(), motifEnvoiAcbis);
    }

    /**
     * Vérifie la présence d'un RDV ACBIS pour le client fourni.
     *
     * <p>
     * La méthode interroge ACBIS, sélectionne l'appel disposant de l'identifiant le plus élevé et consigne le résultat
     * utile au diagnostic.
     * </p>
     *
     * @param userAccount client dont il faut vérifier le dernier appel
     * @return {@code true} si un appel ACBIS valide existe, sinon {@code false}
     */
    public boolean verifierPresenceRDV(UserAccount userAccount) {
        // A blank code is treated like a missing client, because the code is the ACBIS client
        // number used for the lookup.
        if (userAccount == null || StringUtils.isBlank(userAccount.getCode())) {
            log.warn("___ UserAccount absent ou sans code : aucun RDV vérifiable");
            return false;
        }

        String noClient = userAccount.getCode();
        List<AcbisAppelBloc> appels = acbisAppelService.findAppelsByNoClient(noClient);

        // A null result from ACBIS is handled the same way as an empty list.
        if (appels == null || appels.isEmpty()) {
            log.warn("___ Absence appel ACBIS pour le client {}", noClient);
            return false;
        }

        log.info("___ {} appel ACBIS trouvé pour le client {}", appels.size(), noClient);
        AcbisAppelBloc dernierAppel = findAppelAvecIdLePlusEleve(appels, noClient);

        if (dernierAppel == null) {
            log.warn("___ Aucun appel ACBIS avec un identifiant valide : client={}, appelsAnalysés={}", noClient, appels.size());
            return false;
        }

        log.info("___ Dernier appel retenu pour le client {} : idAppel={}, categorie={}, statut={}", noClient, dernierAppel.getIdAppel(),
            dernierAppel.getCategorie(), dernierAppel.getStatut());
        // The category and status of the retained call are only logged. Any call with a numeric
        // identifier is enough to return true.
        return true;
    }

    /**
     * Retient l'appel ACBIS présentant l'identifiant le plus élevé.
     *
     * <p>
     * Les identifiants doivent correspondre à une suite numérique non vide, faute de quoi ils sont exclus de la sélection
     * avec indication du motif.
     * </p>
     *
     * @param appels appels ACBIS du client
     * @param noClient code du client courant
     * @return dernier appel exploitable, ou {@code null} si aucun identifiant n'est exploitable
     */
    @Nullable
    private AcbisAppelBloc findAppelAvecIdLePlusEleve(List<AcbisAppelBloc> appels, String noClient) {
        // Parsing again inside the comparator cannot fail, because estIdAppelValide has already
        // kept only identifiers that Long.parseLong accepts. Null entries are dropped first so the
        // validity check never receives null.
        return appels.stream()
            .filter(Objects::nonNull)
            .filter(item -> estIdAppelValide(item, noClient))
            .max(Comparator.comparingLong(item -> Long.parseLong(item.getIdAppel())))
            .orElse(null);
    }

    /**
     * Vérifie que l'appel possède un identifiant numérique exploitable pour la sélection.
     *
     * @param appel appel ACBIS
     * @param noClient code du client courant
     * @return {@code true} si l'identifiant peut être comparé aux autres appels
     */
    private boolean estIdAppelValide(AcbisAppelBloc appel, String noClient) {
        if (StringUtils.isBlank(appel.getIdAppel())) {
            log.warn("___ Appel ignoré pour le client {} : idAppel vide (categorie={}, statut={})", noClient, appel.getCategorie(), appel.getStatut());
            return false;
        }

        // Long.parseLong accepts a leading sign, for example "-5" or "+12". Values outside the
        // long range, such as "99999999999999999999", throw and are excluded here.
        try {
            Long.parseLong(appel.getIdAppel());
            return true;
        } catch (NumberFormatException e) {
            log.warn("___ Appel ignoré pour le client {} : idAppel non numérique='{}' (categorie={}, statut={})", noClient, appel.getIdAppel(),
                appel.getCategorie(), appel.getStatut());
            return false;
        }
    }

    public Subscription findSubscription(BaseEntity contextEntity) {
        // This early return is needed because a pattern switch on a null selector throws
        // NullPointerException.
        if (contextEntity == null) {
            return null;
        }

        return switch (contextEntity) {
            case Subscription subscription -> subscription;
            case ServiceInstance serviceInstance -> serviceInstance.getSubscription();
            case UserAccount userAccount -> findSubscription(userAccount);
            // For a billing account, the result comes from the first user account in list order
            // that has a subscription. It is that account's highest-id subscription, not the
            // highest id across all user accounts.
            case BillingAccount billingAccount -> findSubscriptions(billingAccount).stream().findFirst().orElse(null);
            default -> throw new IllegalArgumentException("Type d'entite non supportee : " + contextEntity.getClass().getName());
        };
    }

    private List<Subscription> findSubscriptions(BillingAccount billingAccount) {
        return billingAccount.getUsersAccounts().stream()
            .map(this::findSubscription)
            .filter(Objects::nonNull)
            .toList();
    }

    /**
     * Recherche la souscription la plus récente d'un compte utilisateur.
     *
     * <p>
     * Lorsqu'un client possède plusieurs souscriptions, celle dont l'identifiant est le plus élevé est conservée.
     * </p>
     *
     * @param userAccount compte client concerné
     * @return souscription retenue, ou {@code null} si aucune souscription n'est exploitable
     */
    public Subscription findSubscription(UserAccount userAccount) {
        if (userAccount == null) {
            log.warn("___ Recherche de souscription impossible : client absent");
            return null;
        }

        String noClient = userAccount.getCode();
        List<Subscription> subscriptions = userAccount.getSubscriptions();
        if (subscriptions == null || subscriptions.isEmpty()) {
            log.warn("___ Aucune souscription trouvée pour le client={}", noClient);
            return null;
        }

        // The highest technical id is taken as the most recent subscription. Null entries are
        // skipped, so a list of only nulls ends in the warning below.
        Subscription selectedSubscription = subscriptions.stream()
            .filter(Objects::nonNull)
            .max(Comparator.comparingLong(BaseEntity::getId))
            .orElse(null);

        if (selectedSubscription == null) {
            log.warn("___ Aucune souscription exploitable pour le client={} : nombreSouscriptions={}", noClient, subscriptions.size());
            return null;
        }

        log.info("___ Souscription la plus récente sélectionnée : client={}, souscription={}, nombreSouscriptions={}", noClient, selectedSubscription.getCode(), subscriptions.size());
        return selectedSubscription;
    }

    /**
     * Résout la souscription correspondant à un code client ACBIS.
     *
     * <p>
     * Si le client n'existe pas dans Opencell, une erreur métier est levée.
     * </p>
     *
     * @param noClient code ACBIS du client
     * @return souscription la plus récente du client
     */
    public Subscription findSubscription(String noClient) {
        // A null or blank code is rejected before the lookup, and the caller receives a
        // BusinessException in both cases.
        required(noClient, "no_client");
        UserAccount userAccount = userAccountService.findByCode(noClient);
        if (userAccount == null) {
            throw new BusinessException(Messages.msg("acbis.userAccount.notFound", noClient));
        }
        return findSubscription(userAccount);
    }

    /**
     * Résout un motif de résiliation ACBIS.
     *
     * @param motif code transmis par le système externe
     * @return motif de résiliation Opencell correspondant
     */
    public SubscriptionTerminationReason findTerminationReason(String motif) {
        SubscriptionTerminationReason terminationReason = subscriptionTerminationReasonService.findByCodeReason(motif);
        if (terminationReason == null) {
            throw new BusinessException(Messages.msg("acbis.terminationReason.notFound", motif));
        }
        return terminationReason;
    }

    /**
     * Termine une instance de service.
     *
     * <p>
     * Une instance déjà terminée est ignorée pour garder l'appel idempotent.
     * </p>
     *
     * @param serviceInstance instance à résilier
     * @param terminationDate date de résiliation
     * @param terminationReason motif de résiliation
     */
    public void terminateServiceInstance(ServiceInstance serviceInstance, Date terminationDate, SubscriptionTerminationReason terminationReason) {
        // Returning early for TERMINATED makes repeated calls harmless, and terminateService
        // relies on this when it walks linked equipments.
        if (serviceInstance.getStatus().equals(InstanceStatusEnum.TERMINATED)) {
            return;
        }

        try {
            // Any failure is rethrown as a BusinessException. The message carries the instance
            // code and the original message.
            serviceInstanceService.terminateService(serviceInstance, terminationDate, terminationReason, null);
        } catch (Exception e) {
            throw new BusinessException(Messages.msg("acbis.serviceInstance.terminate.failed", serviceInstance.getCode(), e.getMessage()));
        }
    }

    /**
     * Active un service s'il n'est ni déjà actif ni dans un statut final.
     *
     * @param service service à activer
     */
    public void activerServiceInstance(ServiceInstance service) {
        // Ne pas exécuter opération sur service au status final
        if(service.getStatus() != null && service.getStatus().isFinalStatus()) {
            log.warn("___ ServiceInstance {} non activable : status final {}", service.getCode(), service.getStatus());
            return;
        }

        // Appliquer activation uniquement si besoin
        if (!InstanceStatusEnum.ACTIVE.equals(service.getStatus())) {
            InstanceStatusEnum oldStatus = service.getStatus();
            serviceInstanceService.serviceActivation(service);

            // Logger informations techniques du connecteur
            Subscription subscription = service.getSubscription();
            log.info("___ Service active : service={}, client={}, souscription={}, ancien statut={}, nouveau status={}, motifAcbis={}", service.getCode(),
                subscription.getUserAccount().getCode(), subscription.getCode(), oldStatus, service.getStatus(), MotifEnvoiAcbis.FACTURATION);

            // Demander envoi
            demanderEnvoiAcbis(service.getSubscription(), MotifEnvoiAcbis.FACTURATION);
        }
    }

    /**
     * Suspend un service lorsque c'est nécessaire.
     *
     * <p>
     * La suspension effective ne s'applique qu'aux services actifs. Sauf si le service ou la souscription est déjà
     * suspendu, un envoi ACBIS est ensuite demandé pour répercuter la suspension dans ACBIS.
     * </p>
     *
     * @param service instance de service à suspendre
     */
    public void suspendreServiceInstance(ServiceInstance service) {
        Subscription subscription = service.getSubscription();
        String codeSubscription = subscription.getCode();
        String noClient = subscription.getUserAccount().getCode();
        log.info("___ Début de la suspension du service : client={}, souscription={}, service={}, statutService={}, statutSouscription={}", noClient, codeSubscription, service.getCode(), service.getStatus(), subscription.getStatus());

        // The service status is checked before the subscription status. Either one already being
        // SUSPENDED ends the method without requesting a send.
        if (InstanceStatusEnum.SUSPENDED.equals(service.getStatus())) {
            log.info("___ Suspension ignorée, le service est déjà suspendu : client={}, souscription={}, service={}", noClient, codeSubscription, service.getCode());
            return;
        }

        if (SubscriptionStatusEnum.SUSPENDED.equals(subscription.getStatus())) {
            log.info("___ Suspension du service ignorée, la souscription est déjà suspendue : client={}, souscription={}, service={}", noClient, codeSubscription, service.getCode());
            return;
        }

        InstanceStatusEnum ancienStatut = service.getStatus();
        // A single timestamp is captured so the suspension and the log entry show the same date.
        Date dateSuspension = new Date();

        suspendre(service, dateSuspension);

        log.info("___ Suspension du service traitée : client={}, souscription={}, service={}, ancienStatut={}, nouveauStatut={}, dateSuspension={}",
            noClient,
            codeSubscription,
            service.getCode(),
            ancienStatut,
            service.getStatus(),
            dateSuspension);

        // The send is requested even when suspendre changed nothing because the service was not
        // ACTIVE, for example INACTIVE.
        demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.SUSPENSION_PARTIELLE);
        log.info("___ Envoi ACBIS demandé après suspension : client={}, souscription={}, service={}, motif={}",
            noClient,
            codeSubscription,
            service.getCode(),
            MotifEnvoiAcbis.SUSPENSION_PARTIELLE);
    }

    /**
     * Only an ACTIVE instance is suspended. Any other status is left as it is, without a log
     * entry.
     */
    private void suspendre(ServiceInstance service, Date now) {
        if (InstanceStatusEnum.ACTIVE.equals(service.getStatus())) {
            log.info("___ Suspension de {}", service);
            serviceInstanceService.serviceSuspension(service, now);
        }
    }

    /**
     * Remplace l'identifiant d'un service par celui de l'équipement fourni.
     *
     * <p>
     * Cette méthode s'applique aux services qui référencent encore l'ancien identifiant porté par
     * {@code CF_SE_V_REMPLACE} ; la sélection du ou des services est portée par le custom field de l'équipement.
     * </p>
     *
     * @param subscription souscription contenant les services à mettre à jour
     * @param nouvelEquipement équipement dont l'identifiant remplace l'ancien
     */
    public void remplacerIdentifiant(Subscription subscription, ServiceInstance nouvelEquipement) {
        // Services are matched on the old identifier stored on the new equipment. If no service
        // carries it, nothing is modified.
        String ancienIdentifiant = Helper.cfValueAsString(nouvelEquipement, "CF_SE_V_REMPLACE");
        subscription.getServiceInstances().stream()
            .filter(Helper::isService)
            .filter(s -> Helper.identifiantService(s).equals(ancienIdentifiant))
            .forEach(s -> modifierIdentifiant(s, nouvelEquipement, Helper.identifiantEquipement(nouvelEquipement).identifiant()));
    }

    /** Écrit le nouvel identifiant dans le champ correspondant au type de l'équipement. */
    private void modifierIdentifiant(ServiceInstance service, ServiceInstance nouvelEquipement, String nouvelIdentifiant) {
        // The target custom field follows the type of the new equipment, not the current content
        // of the service.
        String cf = Helper.determinerCfIdentification(Helper.typeEquipement(nouvelEquipement));
        service.setCfValue(cf, nouvelIdentifiant);
    }

    /**
     * Vérifie la présence d'un paramètre obligatoire.
     *
     * @param value valeur à vérifier
     * @param fieldName libellé fonctionnel utilisé dans le message
     * @return la valeur vérifiée
     */
    public String required(String value, String fieldName) {
        // Whitespace-only values are rejected like null. The value is returned so the check can be
        // used inline.
        if (value == null || value.isBlank()) {
            throw new BusinessException(Messages.msg("acbis.required.field", fieldName));
        }
        return value;
    }

    /**
     * Résilie un service et les équipements qui lui sont liés.
     *
     * <p>
     * Les instances déjà terminées sont ignorées.
     * </p>
     *
     * @param serviceInstance service à résilier
     * @param terminationDate date de résiliation
     * @param terminationReason motif de résiliation
     */
    public void terminateService(ServiceInstance serviceInstance, Date terminationDate, SubscriptionTerminationReason terminationReason) {
        // The service is terminated first, then each linked equipment. A failure on any instance
        // stops the loop, so the equipments after it are not terminated.
        terminateServiceInstance(serviceInstance, terminationDate, terminationReason);
        // The linked equipment list is built in full before the loop starts, so terminations do
        // not change the list being iterated.
        for (ServiceInstance equipment : linkedEquipments(serviceInstance, serviceInstance.getSubscription().getServiceInstances())) {
            terminateServiceInstance(equipment, terminationDate, terminationReason);
        }
    }

    /**
     * Only equipments that Helper.serviceEstLie links to this service are kept. Other services of
     * the subscription are never included.
     */
    private Iterable<? extends ServiceInstance> linkedEquipments(ServiceInstance serviceInstance, List<ServiceInstance> serviceInstances) {
        return serviceInstances.stream()
            .filter(Helper::isEquipment)
            .filter(e -> Helper.serviceEstLie(serviceInstance, e))
            .toList();
    }

    /**
     * Diagnostique et prépare le service de base de la souscription fournie.
     *
     * <p>
     * La méthode journalise chaque instance, son statut, sa gamme et son état d'identification, puis, si le service de
     * base n'est pas identifié, le prépare à partir des équipements compatibles identifiés. Une
     * {@link AcbisBusinessException} est levée si la souscription ou le service de base est absent, ou si ce dernier
     * reste non identifié.
     * </p>
     *
     * @param subscription souscription analysée
     */
    public void verifierServiceBase(Subscription subscription) {
        if (subscription == null) {
            log.error("___ Vérification du service de base impossible, aucune souscription n'a été fournie");
            throw new AcbisBusinessException(Messages.msg("acbis.subscription.notFound"));
        }

        List<ServiceInstance> serviceInstances = subscription.getServiceInstances();
        // A null service list is counted as zero services in the logs.
        int nbServices = serviceInstances != null ? serviceInstances.size() : 0;
        // The placeholder text is used only for logging. The subscription itself still goes
        // through the checks below.
        String noClient = subscription.getUserAccount() != null ? subscription.getUserAccount().getCode() : "Client inconnu";

        log.info("___ La souscription {} du client {} est au statut {} et possède {} service(s)", subscription.getCode(),
            noClient, subscription.getStatus(), nbServices);
        if (serviceInstances != null && !serviceInstances.isEmpty()) {
            serviceInstances.forEach(si -> {
                if (si == null) {
                    log.warn("___ Une instance de service vide est ignorée, client {}, souscription {}", noClient, subscription.getCode());
                    return;
                }
                logServiceInstanceDescription(subscription, si);
            });
        } else {
            log.warn("___ Aucun service disponible pour vérifier le service de base, client {}, souscription {}, statut {}", noClient,
                subscription.getCode(), subscription.getStatus());
        }

        // The base service is resolved by Helper from the subscription, independently of the
        // null-filtered iteration above.
        ServiceInstance serviceBase = Helper.serviceBase(subscription);
        if (serviceBase == null) {
            log.error("___ Aucun service de base trouvé, client {}, souscription {}, statut {}, nombre de services analysés {}", noClient,
                subscription.getCode(), subscription.getStatus(), nbServices);
            throw new AcbisBusinessException(Messages.msg("acbis.subscription.baseService.notFound"));
        }

        boolean serviceBaseIdentifie = Helper.estIdentifie(serviceBase);
        // Preparation is attempted only for an unidentified base service. With a null service list
        // there are no equipments to prepare from.
        if (!serviceBaseIdentifie && serviceInstances != null) {
            List<ServiceInstance> equipementsCompatibles = serviceInstances.stream()
                .filter(Objects::nonNull)
                .filter(Helper::isEquipment)
                .filter(Helper::estIdentifie)
                .filter(equipment -> Helper.serviceAcceptsEquipmentType(serviceBase, Helper.typeEquipement(equipment)))
                .toList();
            equipementsCompatibles.forEach(acbisStockPreparationService::prepareEquipement);
            // Identification is evaluated again because preparing the equipments is meant to
            // complete the base service. Only this second result decides whether the exception is
            // thrown.
            serviceBaseIdentifie = Helper.estIdentifie(serviceBase);
            log.info("___ Préparation du service de base terminée, client {}, souscription {}, service {}, équipements compatibles {}, résultat {}", noClient,
                subscription.getCode(), serviceBase.getCode(), equipementsCompatibles.stream().map(BusinessEntity::getCode).toList(),
                serviceBaseIdentifie ? "identifié" : "non identifié");
        }

        log.info("___ Le service de base {} de la souscription {} du client {} est trouvé, statut {}, gamme {}, identification {}",
            serviceBase.getCode(), subscription.getCode(), noClient, serviceBase.getStatus(), Helper.gamme(serviceBase),
            serviceBaseIdentifie ? "identifié" : "non identifié");

        if (!serviceBaseIdentifie) {
            // These values feed only the error message and the log. Equipments read them from
            // attributes, other instances from custom fields.
            String mac = lireIdentifiant(serviceBase, "AT_MAC", "CF_SE_V_MAC");
            String noSim = lireIdentifiant(serviceBase, "AT_NO_SIM", "CF_SE_V_NO_SIM");
            String noSerie = lireIdentifiant(serviceBase, "AT_NO_SERIE", "CF_SE_V_NO_SERIE");
            String noTel = Helper.cfValueAsString(serviceBase, "CF_SE_V_NUM_TEL");

            String message = Messages.msg("acbis.subscription.baseService.notIdentified.detail",
                serviceBase.getCode(),
                Helper.gamme(serviceBase),
                mac,
                noSerie,
                noSim,
                noTel);

            log.error("___ Validation du service de base impossible, client {}, souscription {}, service {}, statut {}, gamme {}, mac {}, numéro de série {}, numéro SIM {}, numéro de téléphone {}, raison {}",
                noClient, subscription.getCode(), serviceBase.getCode(), serviceBase.getStatus(), Helper.gamme(serviceBase), mac, noSerie, noSim,
                noTel, message);
            throw new AcbisBusinessException(message);
        }

        log.info("___ Le service de base {} de la souscription {} du client {} est validé, statut {}, gamme {}, identification confirmée", serviceBase.getCode(),
            subscription.getCode(), noClient, serviceBase.getStatus(), Helper.gamme(serviceBase));
    }

    /**
     * The attribute or custom field is chosen by the nature of the instance, because equipments
     * and services keep their identifiers in different places.
     */
    private static String lireIdentifiant(ServiceInstance serviceInstance, String attributEq, String customField) {
        return Helper.isEquipment(serviceInstance)
            ? Helper.attributeAsString(serviceInstance, attributEq)
            : Helper.cfValueAsString(serviceInstance, customField);
    }

    /**
     * The wording depends on the nature of the instance. An instance that is neither equipment nor
     * service is described generically instead of being skipped.
     */
    private void logServiceInstanceDescription(Subscription subscription, ServiceInstance serviceInstance) {
        String nature;
        if (Helper.isEquipment(serviceInstance)) {
            nature = Helper.hasTag(serviceInstance, Tag.EQUIPEMENT_DE_BASE) ? "l'équipement de base" : "l'équipement";
        } else if (Helper.isService(serviceInstance)) {
            nature = Helper.hasTag(serviceInstance, Tag.SERVICE_DE_BASE) ? "le service de base" : "le service";
        } else {
            nature = "l'instance";
        }
        String noClient = subscription.getUserAccount() != null ? subscription.getUserAccount().getCode() : "Client inconnu";
        String identification = Helper.estIdentifie(serviceInstance) ? "identifié" : "non identifié";
        log.info("___ La souscription {}, du client {}, au statut {}, contient {} {}, dont le statut est {}, la gamme est {}, et qui est {}", subscription.getCode(),
            noClient, subscription.getStatus(), nature, serviceInstance.getCode(), serviceInstance.getStatus(), Helper.gamme(serviceInstance),
            identification);
    }

    /*
     * Mettre à jour statut RDV en cours -> terminé
     */
    public void updateRDV(UserAccount userAccount) {
        // Only a call of category RDV that is still in progress is looked up. Other categories are
        // never closed here.
        AcbisAppelBloc rdv = acbisAppelService.findAppelEnCoursByClientAndCategorie(userAccount.getCode(), CategorieAppel.RDV.name());
        if (rdv != null) {
            rdv.setStatut(StatutAppel.TERMINE.name());
            rdv.setDateFin(Helper.localDateTime(new Date()));
            // The status change and the end date are pushed to ACBIS under the call's own
            // identifier.
            acbisAppelService.update(rdv.getIdAppel(), rdv, userAccount.getCode());
            log.info("___  Mise à jour du RDV réussie : client={}", userAccount.getCode());
        } else {
            log.warn("___ Aucun RDV en cours : client={}.", userAccount.getCode());
        }
    }

    // data collectors
    public boolean autoCloseEffectue(UserAccount userAccount) {
        return !StringUtils.isBlank(dateAutoClose(userAccount));
    }

    public Date dateAutoClose(UserAccount userAccount) {
        ServiceInstance equipementBase = Helper.equipementBase(findSubscription(userAccount));
        if (equipementBase == null) {
            return null;
        }
        return Helper.cfValueAsDate(equipementBase, "CF_SE_V_DATE_AUTOCLOSE");
    }

    /**
     * Détermine la date à laquelle la demande de portabilité peut être envoyée à ACBIS.
     *
     * <p>
     * Pour une ligne téléphonique, la date de demande est reprise telle quelle. Pour les autres gammes, la date
     * minimale d'envoi est obtenue en ajoutant à la date de demande le délai de portabilité mobile configuré, en jours
     * ouvrés Alsace.
     * </p>
     *
     * @param service service portabilisé dont la date technique sera écrite
     * @param dateDemande date de demande portée par la souscription
     */
    public void resolveDateDemandePorta(ServiceInstance service, Date dateDemande) {
        if (Helper.isGamme(service, Gamme.PL_TEL)) {
            Helper.setCfValue(service, "CF_SE_V_PORTA_DATE", dateDemande);
        } else {
            // The delay is read from the provider custom field as text. Integer.parseInt throws
            // NumberFormatException if it is missing or not numeric.
            int nbJoursOuvres = Integer.parseInt(Helper.cfValueAsString(providerService.getProvider(), "CF_P_V_ACBIS_DELAI_PORTA_MOBILE"));
            // The conversion uses the JVM default time zone, and only the calendar day of the
            // request is kept.
            LocalDate localDate = dateDemande.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDate dateMin = Helper.addBusinessDaysAlsace(localDate, nbJoursOuvres);
            // The result is set to midnight of the computed day. For example, a request at 15:30
            // gives a date at 00:00 on the day returned by addBusinessDaysAlsace.
            Date datePorta = Date.from(dateMin.atStartOfDay(ZoneId.systemDefault()).toInstant());
            Helper.setCfValue(service, "CF_SE_V_PORTA_DATE", datePorta);
        }
    }

    /**
     * Associe le stock disponible nécessaire au traitement courant d'un service ou d'un équipement.
     *
     * <p>
     * Un équipement identifié est préparé ; un équipement sans identifiant ne consomme aucun stock. Un service non
     * encore identifié prépare les équipements compatibles et identifiés de la souscription. Les services liés sont
     * ensuite préparés et un numéro de téléphone est réservé si nécessaire.
     * </p>
     *
     * @param serviceInstance service ou équipement en cours d'association
     */
    public void associer(ServiceInstance serviceInstance) {
        // A missing instance, subscription or user account fails immediately with the given
        // message, before any stock is touched.
        Objects.requireNonNull(serviceInstance, "L'instance de service est obligatoire");

        Subscription subscription = Objects.requireNonNull(serviceInstance.getSubscription(), "La souscription de l'instance de service est obligatoire");
        UserAccount userAccount = Objects.requireNonNull(subscription.getUserAccount(), "Le compte client de la souscription est obligatoire");
        String serviceCode = serviceInstance.getCode();
        String subscriptionCode = subscription.getCode();
        String noClient = userAccount.getCode();
        boolean equipement = Helper.isEquipment(serviceInstance);
        boolean service = Helper.isService(serviceInstance);

        // Identification is evaluated once, before any preparation. The branches below act on that
        // initial state.
        boolean identifie = Helper.estIdentifie(serviceInstance);
        log.info("___ Début de l'association ACBIS : client={}, souscription={}, service={}, type={}, statut={}, identifié={}", noClient, subscriptionCode,
            serviceCode, equipement ? "EQUIPEMENT" : service ? "SERVICE" : "AUTRE", serviceInstance.getStatus(), identifie);

        if (equipement) {
            if (identifie) {
                acbisStockPreparationService.prepareEquipement(serviceInstance);
                log.debug("___ Équipement préparé pour l'association ACBIS : client={}, souscription={}, service={}", noClient,
                    subscriptionCode, serviceCode);
            } else {
                log.debug("___ Préparation de l'équipement ignorée, aucun identifiant exploitable : client={}, souscription={}, service={}", noClient,
                    subscriptionCode, serviceCode);
            }
        } else if (!identifie) {
            List<ServiceInstance> equipementsCompatibles = subscription.getServiceInstances().stream()
                .filter(Helper::isEquipment)
                .filter(e -> Helper.serviceAcceptsEquipmentType(serviceInstance, Helper.typeEquipement(e)))
                .filter(Helper::estIdentifie)
                .toList();
            equipementsCompatibles.forEach(acbisStockPreparationService::prepareEquipement);
            log.debug("___ Équipements compatibles préparés pour le service : client={}, souscription={}, service={}, équipements={}", noClient,
                subscriptionCode, serviceCode, equipementsCompatibles.stream().map(BusinessEntity::getCode).toList());
        }

        // Only services that ask for portability get a portability identifier. Equipments never
        // do.
        if(service && Helper.portabiliteDemandee(serviceInstance)) {
            acbisStockPreparationService.prepareIdPorta(serviceInstance);
            log.debug("___ Identifiant de portabilité préparé : client={}, souscription={}, service={}", noClient, subscriptionCode, serviceCode);
        }

        // Linked services are prepared on every call, whatever branch ran above.
        acbisStockPreparationService.prepareLinkedServices(subscription);
        log.debug("___ Associations entre services préparées : client={}, souscription={}, service={}", noClient, subscriptionCode, serviceCode);

        // No new number is reserved when one is already present. Even without a number, the
        // reservation still depends on doitReserverNumeroTelephone.
        if (StringUtils.isBlank(Helper.cfValueAsString(serviceInstance, "CF_SE_V_NUM_TEL"))) {
            reserverNumeroSiNecessaire(serviceInstance);
        }
        log.info("___ Fin de l'association ACBIS : client={}, souscription={}, service={}, numéroTéléphone={}",
            noClient, subscriptionCode, serviceCode, Helper.cfValueAsString(serviceInstance, "CF_SE_V_NUM_TEL"));
    }

    /**
     * Réserve un numéro de téléphone pour un service téléphone, mobile ou domino, non lié à un autre service et sans
     * portabilité.
     *
     * @param serviceInstance service courant
     */
    public void reserverNumeroSiNecessaire(ServiceInstance serviceInstance) {
        if (doitReserverNumeroTelephone(serviceInstance)) {
            reservationNumeroTelephone(serviceInstance);
        }
    }

    private boolean doitReserverNumeroTelephone(ServiceInstance serviceInstance) {
        return Helper.isService(serviceInstance) // Accepter service mobile, telephone et domino
            && (Helper.isGamme(serviceInstance, Gamme.PL_TEL) || Helper.isGamme(serviceInstance, Gamme.PL_MOBILE) || Helper.isGamme(serviceInstance, Gamme.PL_DOMINO))
            && !Helper.estServiceLieAUnService(serviceInstance) // Exclure les services liés à un autre service
            && !Helper.portabiliteDemandee(serviceInstance); // Si porta, le numéro sera porté
    }

    /**
     * Réserve un numéro de téléphone.
     *
     * <p>
     * Les services liés à un service et portant l'ancien numéro reçoivent aussi le numéro réservé, afin que les autres
     * traitements utilisent la même valeur.
     * </p>
     *
     * @param service service concerné par l'opération
     */
    public void reservationNumeroTelephone(ServiceInstance service) {
        // The old number is read before it is overwritten so that linked services still holding it
        // can be matched. When it is null, linked services that have no number also receive the
        // new one, because Objects.equals(null, null) is true.
        String ancienNumero = Helper.cfValueAsString(service, "CF_SE_V_NUM_TEL");
        String numero = null;

        // Domino numbers come from a dedicated reservation. Other ranges reserve by client code
        // and range.
        if (Helper.isGamme(service, Gamme.PL_DOMINO)) {
            numero = stockService.reserverNumTelDomino(service);
        } else {
            numero = stockService.reserverNumTel(service.getSubscription().getUserAccount().getCode(), Helper.gamme(service));
        }

        // A null reservation leaves the service and its linked services unchanged and writes no
        // log.
        if (numero != null) {
            service.setCfValue("CF_SE_V_NUM_TEL", numero);

            /* Mettre à jour services liés */
            String finalNumero = numero;
            service.getSubscription().getServiceInstances().stream()
                .filter(Helper::isService)
                .filter(Helper::estServiceLieAUnService) // Uniquement services liés à un service
                .filter(s -> Objects.equals(Helper.cfValueAsString(s, "CF_SE_V_NUM_TEL"), ancienNumero)) // même numéro
                .forEach(s -> s.setCfValue("CF_SE_V_NUM_TEL", finalNumero));

            log.info("___ Numéro de téléphone alloué : client={}, souscription={}, service={}, numéro={}",
                service.getSubscription().getUserAccount().getCode(), service.getSubscription().getCode(), service.getCode(), numero);

        }
    }

    public void completer(ServiceInstance serviceInstance, Map<String, Object> oldAttributeValues) {
    }

}
