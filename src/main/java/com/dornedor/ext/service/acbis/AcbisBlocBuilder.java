/*
 * Builds the service, equipment, telephone and portability blocks of an ACBIS payload from the
 * service instances of a subscription. populateBlocks first gathers instances through
 * collecterServiceInstances. These are the activated instances of previously sent subscriptions
 * that are absent from the current one, followed by the current instances. It then splits them
 * into services and equipment and derives the replacement pairs. It also computes once whether a
 * move is in progress, and maps every instance to its bloc. The move flag decides the address
 * letter "D" or "A" that telephone and wired internet items carry. A missing telephone number or
 * portability RIO aborts the whole build with a BusinessException.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisEquipementBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisOutDto;
import com.dornedor.ext.api.dto.acbis.out.AcbisPortaBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisServiceBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisTelephoneBloc;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.CategorieAppel;
import com.dornedor.ext.service.catalog.Gamme;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.model.billing.UserAccount;

/** Service d'assemblage des blocs principaux du payload ACBIS.
 * Il centralise la reconstruction des voies d'accès, l'inventaire des services,
 * des équipements, des téléphones et la détection de la période de déménagement.
 */
@Stateless
public class AcbisBlocBuilder {

    /**
     * Only consulted to know whether the auto-close was done for the user account, which widens
     * the set of current instances sent.
     */
    @Inject
    private AcbisService acbisService;

    /**
     * Rebuilds the current address bloc so it can be serialised and compared with the stored old
     * address.
     */
    @Inject
    private AcbisPayloadMapper acbisPayloadMapper;

    /** Construit les blocs services, équipements et téléphones du payload ACBIS.
     *
     * @param subscription abonnement courant
     * @param payload payload ACBIS en cours de construction
     * @param appels détails d'appels éventuels
     */
    public void populateBlocks(Subscription subscription, AcbisOutDto payload, List<AcbisAppelBloc> appels) {
        final var allServiceInstances = collecterServiceInstances(subscription);
        // When no instance list is available, the service, equipment and telephone lists are set
        // empty, and portaS and appelS are left untouched.
        if (allServiceInstances == null) {
            payload.setServiceS(Collections.emptyList());
            payload.setEquipementS(Collections.emptyList());
            payload.setTelephoneS(Collections.emptyList());
            return;
        }

        // Only identified instances are kept, which also covers the current instances that
        // collecterServiceInstances passes through unfiltered.
        final var serviceInstances = allServiceInstances.stream().filter(Helper::isService).filter(Helper::estIdentifie).toList();
        final var equipmentInstances = allServiceInstances.stream().filter(Helper::isEquipment).filter(Helper::estIdentifie).toList();
        // Maps the identifier of a replaced equipment, taken from CF_SE_V_REMPLACE, to the
        // identifier of the equipment replacing it. The entry is kept only if the replaced one is
        // found and not TERMINATED; e.g. new box B naming an active A gives {"A" -> "B"}. Two
        // equipments naming the same replaced one make Collectors.toMap throw
        // IllegalStateException.
        final var equipementsARemplacer = equipmentInstances.stream()
                .filter(e -> !StringUtils.isBlank(Helper.cfValueAsString(e, "CF_SE_V_REMPLACE")))
                .filter(e -> {
                    var equipementARemplacer = Helper.trouverEquipement(equipmentInstances, Helper.cfValueAsString(e, "CF_SE_V_REMPLACE"));
                    return equipementARemplacer != null && !equipementARemplacer.getStatus().equals(InstanceStatusEnum.TERMINATED);
                })
                .collect(Collectors.toMap(e -> Helper.cfValueAsString(e, "CF_SE_V_REMPLACE"),
                        e -> Helper.identifiantEquipement(e).identifiant()));

        // Computed once so that every equipment, service and telephone bloc uses the same address
        // letter rule.
        final var isDemenagementEnCours = demenagementEnCours(subscription.getUserAccount());
        final var equipementS = mapServiceInstancesToEquipmentBlocks(subscription, equipmentInstances, equipementsARemplacer, isDemenagementEnCours);

        // Services are mapped with the infoConnecteur value as received, before any switch to
        // FACTURATION below.
        final var serviceS = mapServiceInstancesToAcbisBlocks(subscription, payload, serviceInstances, isDemenagementEnCours);

        // A billing start date exists only when the instance had a requested activation date, so
        // this detects a service that has started billing.
        boolean anyMatch = serviceS.stream().anyMatch(serviceBloc -> serviceBloc.getDateDebutFacturation() != null && !serviceBloc.getDateDebutFacturation().isBlank());
        // An ACTIVATION send becomes FACTURATION as soon as one service carries a billing start
        // date; the payload must already hold a non-null infoConnecteur here.
        if (payload.getInfoConnecteur().equals(MotifEnvoiAcbis.ACTIVATION.toString()) && anyMatch ) {
            payload.setInfoConnecteur(MotifEnvoiAcbis.FACTURATION.toString());
        }

        payload.setEquipementS(equipementS);
        payload.setServiceS(serviceS);
        payload.setTelephoneS(buildTelephoneBlocks(serviceInstances, appels, subscription, isDemenagementEnCours));
        payload.setPortaS(buildPortaBlocks(serviceInstances));
        // Call details only feed the telephone state computation and are never sent as a bloc
        // themselves.
        payload.setAppelS(Collections.emptyList());
    }

    @Nonnull
    private List<AcbisEquipementBloc> mapServiceInstancesToEquipmentBlocks(Subscription subscription, List<ServiceInstance> equipmentInstances, Map<String, String> equipementsARemplacer, boolean isDemenagementEnCours) {
        // Each equipment gets its own address letter, since old instances can come from another
        // subscription than the current one.
        return equipmentInstances.stream().map(equipment -> {
            final String lettreAdresse = lettreAdresse(subscription, equipment, isDemenagementEnCours);
            return toEquipementBlock(equipment, equipementsARemplacer, lettreAdresse);
        }).toList();
    }

    /**
     * Mappe une liste de ServiceInstance en AcbisServiceBloc.
     */
    @Nonnull
    private List<AcbisServiceBloc> mapServiceInstancesToAcbisBlocks(Subscription subscription, AcbisOutDto payload,
                                                                    List<ServiceInstance> serviceInstances,
                                                                    boolean isDemenagementEnCours) {
        return serviceInstances.stream()
                .map(service -> {
                    final String lettreAdresse = lettreAdresse(subscription, service, isDemenagementEnCours);
                    return toServiceBlock(service, payload.getInfoConnecteur(), lettreAdresse);
                })
                .toList();
    }

    /**
     * Outside a move every item uses "A". During a move, instances of the current subscription
     * (same code) get "D", while those pulled from earlier subscriptions keep "A". E.g. current
     * code S2: an instance of S2 gives "D", one of S1 gives "A".
     */
    private String lettreAdresse(Subscription subscription, ServiceInstance serviceInstance, boolean isDemenagementEnCours) {
        if (!isDemenagementEnCours) return "A";
        return serviceInstance.getSubscription().getCode().equals(subscription.getCode()) ? "D" : "A";
    }

    /** Assemble les instances de service/équipement en tenant compte des événements passés et courants.
     *
     * @param subscription abonnement courant
     * @return liste ordonnée des instances de service pertinentes pour ACBIS
     */
    private List<ServiceInstance> collecterServiceInstances(Subscription subscription) {
        // Subscriptions already sent to ACBIS supply the older instances, such as the replaced
        // equipment after a change.
        List<Subscription> subscriptionsEnvoyees = Helper.findSubscriptionsEnvoyee(subscription);
        // Keys of the current identified instances. An older instance with the same code and
        // identifier is dropped in favour of the current one. Among older instances, sorting by
        // subscription id and the (a, b) -> b merge keep the one from the most recent subscription
        // per key, in first-seen order.
        Set<String> currentKeys = subscription.getServiceInstances().stream()
                .filter(Helper::estIdentifie)
                .map(this::cleServiceInstance)
                .collect(Collectors.toSet());

        // Dans le cas d'une modification d'un équipement, ACBIS veut recevoir l'équipement ancien et l'équipement nouveau.
        // On va donc chercher les equipements des abonnements précédents pour les ajouter à la liste
        List<ServiceInstance> anciensServiceInstances = subscriptionsEnvoyees.stream()
                .sorted(Comparator.comparingLong(BaseEntity::getId))
                .flatMap(s -> s.getServiceInstances().stream())
                .filter(Helper::estIdentifie)
                .filter(Helper::aEteActive)
                .filter(si -> !currentKeys.contains(cleServiceInstance(si)))
                .collect(Collectors.collectingAndThen(
                        Collectors.toMap(this::cleServiceInstance, Function.identity(), (a, b) -> b, LinkedHashMap::new),
                        map -> new ArrayList<>(map.values())
                ));

        Stream<ServiceInstance> serviceInstances;
        // After the auto-close every current instance is sent; before it, only the internet, TV
        // and telephone ranges are sent.
        if (acbisService.autoCloseEffectue(subscription.getUserAccount())) {
            serviceInstances = subscription.getServiceInstances().stream();
        } else {
            // On n'envoie que les net, tv et tel
            serviceInstances = subscription.getServiceInstances().stream()
                    .filter(si -> Helper.isGamme(si, Gamme.PL_NET)
                            || Helper.isGamme(si, Gamme.PL_TV)
                            || Helper.isGamme(si, Gamme.PL_TEL));
        }

        // Older instances come first, then current ones; Stream.toList yields an unmodifiable
        // list.
        return Stream.concat(anciensServiceInstances.stream(), serviceInstances)
                .toList();
    }

    /**
     * Deduplication key, e.g. code "NET01" with identifier "X" gives "NET01|X"; a null identifier
     * is concatenated as "null".
     */
    private String cleServiceInstance(ServiceInstance si) {
        return si.getCode() + "|" + Helper.identifiant(si);
    }

    private AcbisEquipementBloc toEquipementBlock(ServiceInstance equipment, Map<String, String> equipementsARemplacer, String lettreAdresse) {
        var bloc = new AcbisEquipementBloc();
        bloc.setIdAdresse(resolveAddressId(equipment, lettreAdresse));
        bloc.setTechnologie(resolveTechnologie(equipment));
        bloc.setGammeOc(getGamme(equipment));
        bloc.setProductCode(getProductCode(equipment));

        bloc.setTypeEquipement(Helper.typeEquipement(equipment));
        bloc.setMac(Helper.attributeAsString(equipment, "AT_MAC"));
        bloc.setNoSerie(resolveNoSerie(equipment));
        bloc.setDateInstallation(resolveAuditCreated(equipment));

        // A terminated equipment reports its own termination date and a code derived from the
        // termination reason. Otherwise a subscription that is or will be terminated yields
        // RESILIATION at the subscribed-till date.
        if (equipment.getStatus().equals(InstanceStatusEnum.TERMINATED)) {
            bloc.setDateDesactivation(Helper.localDate(equipment.getTerminationDate()));
            bloc.setCodeDesactivation(codeDesactivation(equipment.getSubscriptionTerminationReason()));
        } else if (Helper.estOuSeraResiliee(equipment.getSubscription())) {
            bloc.setCodeDesactivation("RESILIATION");
            bloc.setDateDesactivation(Helper.localDate(equipment.getSubscription().getSubscribedTillDate()));
        }
        // Suspension is set independently of the deactivation fields, from the status date.
        if (InstanceStatusEnum.SUSPENDED.equals(equipment.getStatus())) {
            bloc.setDateSuspension(Helper.localDate(equipment.getStatusDate()));
        }

        // On set les équipements a remplacer
        final String identifiant = Helper.identifiantEquipement(equipment).identifiant();
        // Si c'est un équipement à remplacer, on set son équipement remplacant
        String identifiantDeRemplacement = equipementsARemplacer.get(identifiant);
        // The map is keyed by the replaced equipment, so a direct hit means this equipment is the
        // old one. Otherwise a reverse search on the values finds whether it is the new one. With
        // {"A" -> "B"}, both A and B end up with equipementARemplacer=A and
        // equipementDeRemplacement=B.
        if (identifiantDeRemplacement != null) {
            bloc.setEquipementDeRemplacement(identifiantDeRemplacement);
            bloc.setEquipementARemplacer(identifiant);
        } else {
            // Si c'est un équipement remplacant, on set son équipement à remplacer
            identifiantDeRemplacement = equipementsARemplacer.entrySet().stream()
                    .filter(e -> Objects.equals(e.getValue(), identifiant))
                    .map(Map.Entry::getKey)
                    .findFirst().orElse(null);
            if (identifiantDeRemplacement != null) {
                bloc.setEquipementDeRemplacement(identifiant);
                bloc.setEquipementARemplacer(identifiantDeRemplacement);
            }
        }
        bloc.setDerniereModification(Helper.localDateTime(equipment.getAuditable().getLastModified()));
        return bloc;
    }

    private String resolveNoSerie(ServiceInstance equipment) {
        // Mobile equipment is identified by its SIM number; every other range uses the serial
        // number attribute.
        if (Helper.isGamme(equipment, Gamme.PL_MOBILE)) {
            return Helper.attributeAsString(equipment, "AT_NO_SIM");
        } else {
            return Helper.attributeAsString(equipment, "AT_NO_SERIE");
        }
    }

    private String codeDesactivation(SubscriptionTerminationReason reason) {
        // Reasons are checked in a fixed order, cancellation first, then equipment change, then
        // number change. Any other reason, including one matching none, falls back to RESILIATION.
        if (Helper.motifAnnulation(reason)) {
            return MotifEnvoiAcbis.ANNULATION.name();
        } else if (Helper.motifChangementEquipement(reason)) {
            return MotifEnvoiAcbis.CHANGEMENT_EQUIPEMENT.name();
        } else if (Helper.motifChangementNoTel(reason)) {
            return MotifEnvoiAcbis.CHANGEMENT_NO_TEL.name();
        } else {
            return "RESILIATION";
        }
    }

    private AcbisServiceBloc toServiceBlock(ServiceInstance service, String infoConnecteur, String lettreAdresse) {
        var bloc = new AcbisServiceBloc();
        String technologie = resolveTechnologie(service);
        bloc.setIdAdresse(resolveAddressId(service, lettreAdresse));
        bloc.setTechnologie(technologie);
        bloc.setGammeOc(getGamme(service));
        bloc.setProductCode(getProductCode(service));

        bloc.setCodeServiceCs(getProductReference(service));
        bloc.setS4Desc(resolveProductDescription(service));

        // This date is what populateBlocks checks to switch the send motif to FACTURATION.
        if (service.getRequestedActivationDate() != null) {
            bloc.setDateDebutFacturation(Helper.localDate(service.getRequestedActivationDate()));
        }
        bloc.setDateInstallation(resolveAuditCreated(service));

        if (service.getStatus().equals(InstanceStatusEnum.TERMINATED)) {
            bloc.setCodeDesactivation(codeDesactivation(service.getSubscriptionTerminationReason()));
            // When the payload is a cancellation, the termination date goes to dateAnnulation
            // instead of ending billing.
            if (infoConnecteur.equals(MotifEnvoiAcbis.ANNULATION.toString())) {
                bloc.setDateAnnulation(Helper.localDate(service.getTerminationDate()));
            } else {
                bloc.setDateFinFacturation(Helper.localDate(service.getTerminationDate()));
            }
        } else if (Helper.estOuSeraResiliee(service.getSubscription())) {
            bloc.setCodeDesactivation("RESILIATION");
            bloc.setDateFinFacturation(Helper.localDate(service.getSubscription().getSubscribedTillDate()));
        }
        bloc.setDerniereModification(Helper.localDateTime(service.getAuditable().getLastModified()));

        String serviceMac = Helper.cfValueAsString(service, "CF_SE_V_MAC");
        // Custom field values are copied only when non-blank, so blank values leave the bloc field
        // unset.
        if (serviceMac != null && !serviceMac.isBlank()) {
            bloc.setMac(serviceMac);
        }

        String serviceNoSerie = Helper.cfValueAsString(service, "CF_SE_V_NO_SERIE");
        if (serviceNoSerie != null && !serviceNoSerie.isBlank()) {
            bloc.setNoSerie(serviceNoSerie);
        }

        String serviceNoSim = resolveSim(service);
        if (serviceNoSim != null && !serviceNoSim.isBlank()) {
            bloc.setCarteSim(serviceNoSim);
        }

        // Domino lines carry their number in a dedicated field; every other service uses the
        // regular telephone number field.
        if (Helper.isGamme(service, Gamme.PL_DOMINO)) {
            bloc.setNoTelephoneDomino(Helper.cfValueAsString(service, "CF_SE_V_NUM_TEL"));
        } else {
            bloc.setNoTelephone(Helper.cfValueAsString(service, "CF_SE_V_NUM_TEL"));
        }

        return bloc;
    }

    private String resolveSim(ServiceInstance service) {
        // The SIM attribute takes precedence; the CF_SE_V_NO_SIM custom field is used only when
        // the attribute is blank.
        String sim = Helper.attributeAsString(service, "AT_NO_SIM");
        if (StringUtils.isBlank(sim)) {
            sim = Helper.cfValueAsString(service, "CF_SE_V_NO_SIM");
        }
        return sim;
    }

    /** Construit les lignes téléphoniques pour les services de téléphonie.
     *
     * @param serviceInstances instances de service couvertes par l'AC
     * @param appels détails d'appels disponibles
     * @param subscription abonnement courant, utilisé pour déterminer la voie d'accès
     * @param demenagementEnCours indique si un déménagement est en cours
     * @return liste des blocs téléphone ACBIS
     */
    private List<AcbisTelephoneBloc> buildTelephoneBlocks(List<ServiceInstance> serviceInstances, List<AcbisAppelBloc> appels, Subscription subscription, boolean demenagementEnCours) {
        List<AcbisTelephoneBloc> telephones = new ArrayList<>();

        // Only telephone services produce a line, each placed at the same address letter as its
        // service bloc.
        for (var service : Helper.servicesTelephone(serviceInstances)) {
            var number = Helper.cfValueAsString(service, "CF_SE_V_NUM_TEL");
            if (StringUtils.isBlank(number)) {
                // A single telephone service without a number aborts the whole payload build.
                throw new BusinessException(Messages.msg("acbis.service.numTel.missing", service.getCode()));
            }

            AcbisTelephoneBloc tel = new AcbisTelephoneBloc();
            tel.setIdAdresse(resolveAddressId(service, lettreAdresse(subscription, service, demenagementEnCours)));
            tel.setNoTelephone(number);
            tel.setEtatNo(resolveEtatTelephone(service, appels));
            tel.setNoPort(resolvePort(service));

            tel.setDerniereModification(resolveAuditUpdated(service));
            telephones.add(tel);
        }

        return telephones;
    }

    /** Détermine l'état d'un numéro téléphonique en tenant compte des événements de suspension.
     *
     * @param service instance de service téléphonique
     * @param appels détails d'appels transmis à ACBIS
     * @return libellé d'état attendu par ACBIS
     */
    private String resolveEtatTelephone(ServiceInstance service, List<AcbisAppelBloc> appels) {
        // A suspended line reports the intervention type of the SUSPENSION call with the highest
        // idAppel. Without such a call it falls through and reports INACTIF. Any status other than
        // ACTIVE also gives INACTIF.
        if (InstanceStatusEnum.SUSPENDED.equals(service.getStatus())) {
            Optional<AcbisAppelBloc> dernierAppel = appels.stream()
                    .filter(a -> CategorieAppel.SUSPENSION.name().equals(a.getCategorie()))
                    .max(Comparator.comparing(AcbisAppelBloc::getIdAppel));
            if (dernierAppel.isPresent()) {
                return dernierAppel.get().getTypeIntervention();
            }
        }
        return service.getStatus().equals(InstanceStatusEnum.ACTIVE) ? "ACTIF" : "INACTIF";
    }

    /** Retourne le port associé à un service téléphonique avec valeur par défaut.
     *
     * @param service instance de service téléphonique
     * @return numéro de port, {@code 1} par défaut pour la gamme téléphone, sinon {@code null}
     */
    private String resolvePort(ServiceInstance service) {
        String port = Helper.cfValueAsString(service, "CF_SE_V_TEL_PORT");
        if (!StringUtils.isBlank(port)) {
            return port;
        }
        // A blank port defaults to "1" only for the telephone range.
        return Gamme.PL_TEL.equals(Helper.gamme(service)) ? "1" : null;
    }

    /** Construit les demandes de portabilité pour les numéros concernés.
     *
     * @param serviceInstances instances de service couvertes par l'AC
     * @return liste des blocs porta ACBIS
     */
    private List<AcbisPortaBloc> buildPortaBlocks(List<ServiceInstance> serviceInstances) {
        List<AcbisPortaBloc> portas = new ArrayList<>();

        for (var service : Helper.servicesTelephone(serviceInstances)) {
            boolean portaDemandee = Helper.attributeAsBoolean(service, "AT_PORTA");
            // A porta bloc is built when portability was requested or a portability cancellation
            // date is recorded.
            if (!portaDemandee && Helper.cfValueAsDate(service, "CF_SE_V_PORTA_DATE_ANNULATION") == null) {
                continue;
            }

            AcbisPortaBloc porta = new AcbisPortaBloc();
            porta.setIdPorta(Helper.cfValueAsString(service, "CF_SE_V_PORTA_ID"));
            porta.setNoTelephone(Helper.cfValueAsString(service, "CF_SE_V_NUM_TEL"));

            String rio = Helper.attributeAsString(service, "AT_PORTA_RIO");
            if (StringUtils.isBlank(rio)) {
                // Portability cannot be sent without a RIO, so the whole build aborts.
                throw new BusinessException(Messages.msg("acbis.service.portaRio.missing", service.getCode()));
            }
            porta.setRio(rio);
            // Every portability sent here is an incoming request.
            porta.setTypeDemande("IN");

            Date dateDemande = Helper.cfValueAsDate(service, "CF_SE_V_PORTA_DATE");
            if (dateDemande != null) {
                porta.setDateDemande(Helper.localDate(dateDemande));
            }

            Date dateAnnulation = Helper.cfValueAsDate(service, "CF_SE_V_PORTA_DATE_ANNULATION");
            // An explicit cancellation date wins. Otherwise a terminated service whose portability
            // never completed is treated as cancelled at its termination date.
            if (dateAnnulation != null) {
                porta.setDateAnnulation(Helper.localDate(dateAnnulation));
            } else if (!Helper.portabiliteTerminee(service) && InstanceStatusEnum.TERMINATED.equals(service.getStatus())) {
                porta.setDateAnnulation(Helper.localDate(service.getTerminationDate()));
            }

            Date dateRelance = Helper.cfValueAsDate(service, "CF_SE_V_PORTA_DATE_RELANCE");
            if (dateRelance != null) {
                porta.setDateRelance(Helper.localDate(dateRelance));
            }

            porta.setDerniereModification(resolveAuditUpdated(service));

            portas.add(porta);
        }

        return portas;
    }

    private String resolveAuditUpdated(ServiceInstance service) {
        // Null-safe at every level; yields a date-time string, or null when any link is missing.
        return service != null && service.getAuditable() != null && service.getAuditable().getLastModified() != null ? Helper.localDateTime(service.getAuditable().getLastModified()) : null;
    }

    private String resolveAuditCreated(ServiceInstance service) {
        // Null-safe like resolveAuditUpdated, but formatted as a date only.
        return service != null && service.getAuditable() != null && service.getAuditable().getCreated() != null ? Helper.localDate(service.getAuditable().getCreated()) : null;
    }

    private String resolveTechnologie(ServiceInstance si) {
        // Mobile and Domino map to GSM and TV to TV. Every other range takes the technology custom
        // field of the subscription's user account.
        return switch (Helper.gamme(si)) {
            case PL_MOBILE, PL_DOMINO -> "GSM";
            case PL_TV -> "TV";
            // On set la tech du compte utilisateur
            default -> Helper.cfValueAsString(si.getSubscription().getUserAccount(), "CF_UA_V_TECHNOLOGIE");
        };
    }

    private String getProductReference(ServiceInstance si) {
        if (si == null || si.getProductVersion() == null || si.getProductVersion().getProduct() == null) {
            return null;
        }
        return si.getProductVersion().getProduct().getReference();
    }

    private String resolveProductDescription(ServiceInstance si) {
        if (si == null || si.getProductVersion() == null) {
            return null;
        }
        return si.getProductVersion().getShortDescription();
    }

    private String getProductCode(ServiceInstance si) {
        if (si == null || si.getProductVersion() == null || si.getProductVersion().getProduct() == null) {
            return null;
        }
        return si.getProductVersion().getProduct().getCode();
    }

    private String getGamme(ServiceInstance si) {
        // The range label sent is the description of the product line.
        return si.getProductVersion().getProduct().getProductLine().getDescription();
    }

    /**
     * Détermine la voie d'accès à utiliser pour l'adressage ACBIS d'une instance de service.
     * Par défaut, la voie d'accès est "*", sauf pour les téléphones et/ou les internets filaires.
     *
     * @param serviceInstance l'instance de service
     * @param lettreAdresse la lettre de l'adresse à utiliser
     * @return la voie d'accès à utiliser pour l'adressage ACBIS
     */
    private String resolveAddressId(ServiceInstance serviceInstance, String lettreAdresse) {
        Gamme gamme = Helper.gamme(serviceInstance);
        // Only telephone items and non-satellite internet items get the address letter; everything
        // else is addressed to "*". E.g. PL_TEL gives the letter, PL_NET on a satellite equipment
        // gives "*", and PL_TV gives "*".
        if (!Gamme.PL_TEL.equals(gamme) && (!Gamme.PL_NET.equals(gamme) || isSatelliteEquipment(serviceInstance))) {
            return "*";
        }
        return lettreAdresse;
    }

    private boolean isSatelliteEquipment(ServiceInstance serviceInstance) {
        // Service instances are never satellite here; only equipment is inspected.
        if (!Helper.isEquipment(serviceInstance)) {
            return false;
        }

        String typeEquipement = Helper.typeEquipement(serviceInstance);
        // A "SAT_" prefix on the equipment type or on the product reference, compared in upper
        // case, marks satellite equipment.
        if (typeEquipement != null && typeEquipement.toUpperCase(Locale.ROOT).startsWith("SAT_")) {
            return true;
        }

        String productReference = getProductReference(serviceInstance);
        return productReference != null && productReference.toUpperCase(Locale.ROOT).startsWith("SAT_");
    }

    public String serialiserAdresse(UserAccount userAccount) {
        try {
            // The current address is always serialised with letter "A", so the result is
            // comparable with the stored old address. Any serialisation failure is rethrown as a
            // BusinessException naming the account code.
            return Helper.OBJECT_MAPPER.writeValueAsString(acbisPayloadMapper.toAdresseBloc(userAccount, "A"));
        } catch (Exception e) {
            throw new BusinessException("Impossible de serialiser l'adresse du compte utilisateur " + userAccount.getCode(), e);
        }
    }

    /** Retourne l'ancienne adresse sérialisée du compte utilisateur si elle diffère de l'adresse courante.
     *
     * @param userAccount compte utilisateur
     * @return l'ancienne adresse, {@code null} si elle est identique à l'adresse courante
     */
    public String ancienneAdresse(UserAccount userAccount) {
        String ancienneAdresse = Helper.cfValueAsString(userAccount, "CF_UA_V_ANCIENNE_ADRESSE");

        // A null or blank stored value is returned as is, which demenagementEnCours reads as no
        // move.
        if (StringUtils.isBlank(ancienneAdresse)) {
            return ancienneAdresse;
        }

        var adresse = serialiserAdresse(userAccount);
        // The comparison is exact string equality, so only identical JSON text counts as the same
        // address.
        if(adresse.equals(ancienneAdresse)) {
            return null;
        }

        return ancienneAdresse;
    }

    /** Indique si un déménagement est en cours pour le compte utilisateur.
     *
     * @param userAccount compte utilisateur
     * @return {@code true} si une ancienne adresse différente de l'adresse courante est renseignée
     */
    public boolean demenagementEnCours(UserAccount userAccount) {
        // True only when an old address is stored and its text differs from the freshly serialised
        // current address.
        return !StringUtils.isBlank(ancienneAdresse(userAccount));
    }



}
