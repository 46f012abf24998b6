/*
 * Reacts to ACBIS-related platform events and to observed user-account, billing-account and
 * custom-table updates. It turns them into business checks that may throw BusinessException, stock
 * operations, and requests for an ACBIS send with a chosen MotifEnvoiAcbis. traiterEvent maps a
 * notification code to an AcbisEventType and builds an EventContext from whatever entity came with
 * it. It then routes to subscription creation, service creation, start or end of an equipment
 * replacement, or a subscription or service update. The update handlers compare the entity's
 * status with the one stored in a status custom field (CF_SU_V_STATUS or CF_SE_V_STATUS), write
 * the new one back and act only on a detected transition, so that field is state shared between
 * successive events. Termination, suspension and reactivation spread to linked services and
 * equipment through traiterConjointement and the terminer* helpers.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.catalog.CategorieAppel;
import com.dornedor.ext.service.catalog.Gamme;
import com.dornedor.ext.service.catalog.StatutAppel;
import com.dornedor.ext.service.catalog.Tag;
import com.dornedor.ext.service.catalog.TypeEquipement;
import com.dornedor.ext.service.overload.BillingAccountUpdatedEvent;
import com.dornedor.ext.service.overload.CustomTableUpdatedEvent;
import com.dornedor.ext.service.overload.Modification;
import com.dornedor.ext.service.overload.UserAccountUpdatedEvent;
import com.dornedor.ext.service.stock.StockService;

import jakarta.ejb.Stateless;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.ICustomFieldEntity;
import org.cyberix.model.billing.AttributeInstance;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.SubscriptionTerminationReason;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.catalog.OfferTemplate;
import org.cyberix.model.cpq.Product;
import org.cyberix.model.cpq.ProductVersion;
import org.cyberix.model.cpq.offer.OfferComponent;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.service.billing.impl.AttributeInstanceService;
import org.cyberix.service.billing.impl.ServiceInstanceService;
import org.slf4j.Logger;

/**
 * Événements Opencell liés au processus ACBIS.
 *
 */
@Stateless
public class AcbisEventService {
	@Inject
	private Logger log;

	@Inject
	private StockService stockService;

	@Inject
	private AcbisService acbisService;

	/**
	 * Used only to serialize the user account's address when a subscription is terminated with the
	 * TR_DEMENAGEMENT reason.
	 */
	@Inject
	private AcbisBlocBuilder acbisBlocBuilder;

	/**
	 * Used for reactivating calls, finding the current suspension call and splitting a typed list
	 * of gammes into entries.
	 */
	@Inject
	private AcbisAppelService acbisAppelService;

	/**
	 * Used only to instantiate the service instances copied onto a new subscription during an
	 * offer change.
	 */
	@Inject
	private ServiceInstanceService serviceInstanceService;

	/**
	 * Used only to create the attribute instances copied during an offer change.
	 */
	@Inject
	private AttributeInstanceService attributeInstanceService;

	/**
	 * Used only by preparerEquipements, when a service being activated has no identifier yet.
	 */
	@Inject
	private AcbisStockPreparationService acbisStockPreparationService;

	/**
     * Dispatch un événement ACBIS à partir de son code texte.
     */
	public void traiterEvent(Object contextEntity, String notification) throws BusinessException {
		// An unknown code is logged and dropped instead of thrown, so the caller sees no error for
		// it.
		Optional<AcbisEventType> eventType = AcbisEventType.fromCode(notification);
		if (eventType.isEmpty()) {
			log.warn("___ L'événement {} est inconnu", notification);
			return;
		}
		traiterEvent(contextEntity, eventType.get());
	}

	/**
	 * Dispatch un événement ACBIS vers le bon traitement métier.
	 * <p>
	 * Les entités portées par l'événement changent selon le contexte : souscription,
	 * service/équipement ou client. L'adaptation de ces cas est centralisée dans
	 * cette méthode.
	 */
	public void traiterEvent(Object contextEntity, AcbisEventType eventType) throws BusinessException {
		// A BusinessException is rethrown unchanged so its message reaches the caller. Any other
		// exception, such as the NullPointerException from a missing context entity, is wrapped in
		// a BusinessException that names the event code and the entity.
		try {
			// The context is resolved once. Which of its three entities are null depends on the
			// runtime type of contextEntity.
			EventContext eventCtx = resolveContext(contextEntity);
			logEventContext(eventType, eventCtx);

			// The switch has no default branch, so a constant not listed here is logged above and
			// then does nothing.
			switch (eventType) {
			case SUBSCRIPTION_CREATED:
				traiterSubscriptionCreate(eventCtx);
				break;
			case SERVICE_INSTANCE_CREATED:
				traiterServiceInstanceCreate(eventCtx);
				break;
			case EQUIPMENT_REPLACEMENT_FINISHED:
				traiterFinRemplacement(eventCtx);
				break;
			case EQUIPMENT_REPLACEMENT_STARTED:
				traiterDebutRemplacement(eventCtx);
				break;
			case SUBSCRIPTION_UPDATED:
				gererUpdateSubscription(eventCtx.subscription());
				break;
			case SERVICE_INSTANCE_UPDATED:
				// A null service instance fails here with NullPointerException, and the generic
				// catch below turns it into a BusinessException naming the event.
				gererUpdateServiceInstance(Objects.requireNonNull(eventCtx.serviceInstance()));
				break;
			}
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new BusinessException("ACBIS Error event " + eventType.getCode() + " contextEntity=" + contextEntity, e);
		}
	}

	private void logEventContext(AcbisEventType eventType, EventContext context) {
		ServiceInstance serviceInstance = context.serviceInstance();
		Subscription subscription = context.subscription();
		// The account comes from the subscription when there is one, otherwise from the context. A
		// missing code is logged as "-", or as "Client inconnu" for the account.
		UserAccount userAccount = subscription != null ? subscription.getUserAccount() : context.userAccount();
		log.info("___ Événement ACBIS reçu : type={}, souscription={}, service={}, compteClient={}",
				eventType.getCode(),
				subscription != null ? subscription.getCode() : "-",
						serviceInstance != null ? serviceInstance.getCode() : "-",
								userAccount != null ? userAccount.getCode() : "Client inconnu");
	}

	/**
	 * Carrier for the entities of one event; any of the three may be null, depending on how
	 * resolveContext built it.
	 */
	private record EventContext(ServiceInstance serviceInstance, Subscription subscription, UserAccount userAccount) {}

	private EventContext resolveContext(Object contextEntity) {
		// Pattern switch on the runtime type. A service instance brings its own subscription but
		// no account, a subscription brings its account, and a user account comes alone. A null
		// contextEntity throws NullPointerException here, because the switch has no case null.
		return switch (contextEntity) {
			case ServiceInstance serviceInstance -> new EventContext(
					serviceInstance,
					serviceInstance.getSubscription(),
					null);
			case Subscription subscription -> new EventContext(
					null,
					subscription,
					subscription.getUserAccount());
			case UserAccount userAccount -> new EventContext(null, null, userAccount);
			default -> new EventContext(null, null, null);
		};
	}

	private void traiterSubscriptionCreate(EventContext context) {
		// Subscription creation cannot proceed without a subscription. The account is taken from
		// the subscription first and falls back to the context only when the subscription has
		// none.
		Subscription subscription = Objects.requireNonNull(context.subscription(), "La souscription est obligatoire pour traiter sa création");
		UserAccount userAccount = subscription.getUserAccount() != null ? subscription.getUserAccount()
				: Objects.requireNonNull(context.userAccount(), "Le compte client est obligatoire pour traiter la création de la souscription");
		String subscriptionCode = subscription.getCode();
		String noClient = userAccount.getCode();
		log.info("___ Début du traitement de création de souscription : client={}, souscription={}, statut={}, offre={}",
				noClient, subscriptionCode, subscription.getStatus(), subscription.getOffer() != null ? subscription.getOffer().getCode() : "-");
		// This check runs before the offer copy and the coupler check, so a refused creation
		// copies nothing. It fails as soon as another subscription of the account (not the one
		// being created) is neither terminated nor about to be. An account with no other passes.
		verifierNouvelleSouscriptionPossible(userAccount, subscription);
		log.debug("___ Contrôle de création de souscription validé : client={}, souscription={}", noClient, subscriptionCode);
		// Returns true only when a predecessor subscription for an offer change was found and its
		// compatible services were copied onto this one.
		boolean changementOffreTraite = traiterChangementOffre(subscription);
		log.debug("___ Analyse du changement d'offre terminée : client={}, souscription={}, changementOffreTraité={}",
				noClient, subscriptionCode, changementOffreTraite);
		// Runs on every creation, whether or not an offer change was detected.
		stockService.verifierCoupleur(userAccount);
		log.debug("___ Vérification du coupleur terminée : client={}, souscription={}", noClient, subscriptionCode);
		log.info("___ Fin du traitement de création de souscription : client={}, souscription={}, status={}",
				noClient, subscriptionCode, subscription.getStatus());
	}

	private void verifierNouvelleSouscriptionPossible(UserAccount userAccount, Subscription subscription) {
		// Every subscription of the account except this one (matched by id) must be terminated or
		// due to be. Example: subscriptions A (terminated) and B (the new one) pass; a third,
		// active subscription C makes this throw.
		boolean anyMatch = userAccount.getSubscriptions().stream()
				.anyMatch(item -> !item.getId().equals(subscription.getId()) && !Helper.estOuSeraResiliee(item));
		if (anyMatch) {
			throw new BusinessException(Messages.msg("acbis.subscription.alreadyExists", userAccount.getCode()));
		}
	}

	private void traiterServiceInstanceCreate(EventContext context) {
		// A service creation event must carry the service instance; without it this throws
		// NullPointerException, which traiterEvent wraps.
		ServiceInstance serviceInstance = Objects.requireNonNull(context.serviceInstance());
		// verifierSouscription accepts a null subscription, so a service without one passes this
		// check.
		verifierSouscription(context.subscription());
		// The RIO and the number are validated only when portability is requested. An invalid pair
		// stops the flow before association and before any send is requested.
		if (Helper.portabiliteDemandee(serviceInstance)) {
			String rio = Helper.attributeAsString(serviceInstance, "AT_PORTA_RIO");
			String phoneNumber = Helper.attributeAsString(serviceInstance, "AT_PORTA_NUM_TEL");
			RioValidator.validateRio(phoneNumber, rio);
		}
		// Association happens before the send request, so the request is made for an already
		// associated service.
		acbisService.associer(serviceInstance);
		demanderEnvoiCreationService(serviceInstance);
	}

	/**
	 * Décide le motif ACBIS attendu lors de la création d'un service.
	 */
	private void demanderEnvoiCreationService(ServiceInstance serviceInstance) {
		// Example: an ACTIVE subscription gives MODIF_CONTRAT. Any other status, null included,
		// gives ACTIVATION.
		SubscriptionStatusEnum status = serviceInstance.getSubscription().getStatus();
		MotifEnvoiAcbis motifEnvoiAcbis = SubscriptionStatusEnum.ACTIVE.equals(status) ? MotifEnvoiAcbis.MODIF_CONTRAT : MotifEnvoiAcbis.ACTIVATION;
		acbisService.demanderEnvoiAcbis(serviceInstance, motifEnvoiAcbis);
	}

	/**
	 * Prépare le remplacement d'un équipement au démarrage du processus.
	 */
	private void traiterDebutRemplacement(EventContext context) {
		// The start and end of a replacement both check first that the subscription is the
		// account's latest one sent to ACBIS.
		verifierSouscription(context.subscription());
		debutRemplacementEquipement(context.subscription());
	}

	/**
	 * Applique l'activation du nouvel équipement à la fin du remplacement.
	 */
	private void traiterFinRemplacement(EventContext context) {
		verifierSouscription(context.subscription());
		finRemplacementEquipement(context.subscription());
	}

	/**
	 * Contrôle les contraintes propres aux équipements avant création Opencell.
	 */
	public void controleCreateServiceInstance(ServiceInstance serviceInstance) {
		// Only equipment is checked; a service passes with no check.
		if (Helper.isEquipment(serviceInstance)) {
			String typeEquipement = Helper.typeEquipement(serviceInstance);
			if (Helper.isSatellite(serviceInstance)) {
				// A satellite's type with its first four characters removed must equal the type of
				// the subscription's base equipment. A type shorter than four characters throws
				// StringIndexOutOfBoundsException.
				String typeEquipementAttendu = typeEquipement.substring(4);
				ServiceInstance equipementBase = Helper.equipementBase(serviceInstance.getSubscription());
				String typeEquipementBase = Helper.typeEquipement(equipementBase);
				// The check is skipped when the subscription has no base equipment.
				if (equipementBase != null && !typeEquipementAttendu.equals(typeEquipementBase)) {
					throw new BusinessException(Messages.msg("acbis.equipment.type.conflict", serviceInstance.getCode(), typeEquipement, equipementBase.getCode(),
							typeEquipementBase));
				}
			} else if (Helper.hasTag(serviceInstance, Tag.EQUIPEMENT_DE_BASE)) {
				// When base equipment is created, every satellite already on the subscription must
				// expect its type. The first mismatch throws from inside forEach, which ends the
				// stream.
				serviceInstance.getSubscription().getServiceInstances()
						.stream()
						.filter(Helper::isEquipment)
						.filter(Helper::isSatellite)
						.forEach(e -> {
							String typeEquipementAttendu = Helper.typeEquipement(e);
							if (Helper.isSatellite(e)) {
								typeEquipementAttendu = typeEquipementAttendu.substring(4);
							}
							if (!typeEquipementAttendu.equals(typeEquipement)) {
								throw new BusinessException(Messages.msg("acbis.equipment.type.conflict", e.getCode(), typeEquipementAttendu, serviceInstance.getCode(),
										typeEquipement));
							}
						});
			}
		}
	}

	private boolean traiterChangementOffre(Subscription subscription) {
		// A null result means no terminated predecessor was found, so there is no offer change to
		// apply.
		Subscription subscriptionResiliee = Helper.findSubscriptionChangementOffre(subscription);
		if (subscriptionResiliee == null) {
			return false; // pas de changement d'offre
		}
		recopierServicesInstancesCompatibles(subscriptionResiliee, subscription);
		return true;
	}

	/**
	 * Copie les services/équipements compatibles vers la nouvelle souscription.
	 */
	private void recopierServicesInstancesCompatibles(Subscription oldSubscription, Subscription newSubscription) {
		// Instances already TERMINATED on the old subscription are not carried over; any other
		// status is.
		List<ServiceInstance> serviceInstances = oldSubscription.getServiceInstances().stream()
				.filter(si -> !InstanceStatusEnum.TERMINATED.equals(si.getStatus()))
				.toList();
		for (ServiceInstance oldSi : serviceInstances) {
			// The match is by code: a product of the new offer must have the old service's code.
			// Services with no match are dropped from the new subscription.
			Product product = produitCompatible(oldSi.getCode(), newSubscription.getOffer());
			if (product != null) {
				// The new instance is built first, then each attribute is created pointing to it,
				// and only then is it instantiated, so the attributes exist at instantiation.
				ServiceInstance newSi = createServiceInstance(newSubscription, oldSi, product);
				if (oldSi.getAttributeInstances() != null) {
					for (AttributeInstance ai : oldSi.getAttributeInstances()) {
						attributeInstanceService.create(createAttributeInstance(ai, newSi)); // instancie l'attribut
					}
				}
				serviceInstanceService.serviceInstanciation(newSi, null);
			}
		}
	}

	@Nonnull
	private ServiceInstance createServiceInstance(Subscription newSubscription, ServiceInstance oldSi, Product product) {
		// The copy keeps the old code and quantity but takes the current date as its subscription
		// date.
		ServiceInstance newSi = new ServiceInstance();
		newSi.setCode(oldSi.getCode());
		newSi.setSubscriptionDate(new Date());
		newSi.setSubscription(newSubscription);
		newSi.setQuantity(oldSi.getQuantity());
		// Keeps the old version when it belongs to the same product, otherwise takes one from the
		// new product (see productVersion).
		newSi.setProductVersion(productVersion(product, oldSi.getProductVersion()));
		if (oldSi.getCfValues() != null) {
			// The custom-field values are cloned rather than assigned, so the new instance does
			// not hold the old instance's values object.
			newSi.setCfValues(oldSi.getCfValues().clone());
		}
		// Set after the copy, so the old status value is replaced. This INACTIVE value becomes the
		// baseline that statusTransition later compares against for this instance.
		newSi.setCfValue("CF_SE_V_STATUS", InstanceStatusEnum.INACTIVE.name());
		return newSi;
	}

	private void gererUpdateSubscription(Subscription subscription) {
		// Termination is handled before status syncing. On this path CF_SU_V_STATUS is not updated
		// and no transition is computed.
		if (Helper.estOuSeraResiliee(subscription)) {
			traiterResiliation(subscription);
			return;
		}
		String newStatus = subscription.getStatus().name();
		// Side effect: statusTransition writes newStatus into CF_SU_V_STATUS when it differs, so a
		// repeat event with the same status finds no transition.
		Optional<StatusTransition> statusTransition = statusTransition(subscription, "CF_SU_V_STATUS", newStatus);
		statusTransition.ifPresent(transition -> {
			// ACTIVE to SUSPENDED requests SUSPENSION_COMPLETE. SUSPENDED to ACTIVE reactivates
			// the calls and requests REACTIVATION. Any other arrival at ACTIVE, such as from no
			// stored status (null), only checks the base service and requests no send.
			if (transition.is(SubscriptionStatusEnum.ACTIVE.name(), SubscriptionStatusEnum.SUSPENDED.name())) {
				verifierSouscription(subscription);
				acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.SUSPENSION_COMPLETE);
			} else if (transition.is(SubscriptionStatusEnum.SUSPENDED.name(), SubscriptionStatusEnum.ACTIVE.name())) {
				verifierSouscription(subscription);
				acbisAppelService.reactiver(subscription);
				acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.REACTIVATION);
			} else if (transition.newStatus().equals(SubscriptionStatusEnum.ACTIVE.name())) {
				verifierActivation(subscription);
			}
		});
	}

	/**
	 * Status pair for one change. oldStatus is null when the custom field was never set.
	 */
	public record StatusTransition(String oldStatus, String newStatus) {
		public boolean is(String oldStatus, String newStatus) {
			// Both sides must match exactly, and the comparison accepts null. Example: (null,
			// ACTIVE).is(SUSPENDED, ACTIVE) is false.
			return Objects.equals(oldStatus, this.oldStatus) && Objects.equals(newStatus, this.newStatus);
		}
	}

	public void onUserAccountUpdated(@Observes UserAccountUpdatedEvent event) {
		// With no stored old values, the comparison runs against an empty map, so every current
		// custom field that Modification counts as changed triggers the handling.
		if (!cfModifies(event).isEmpty()) {
			// teste si le PTO est modifié
			Object ancienPto = event.oldCfValues() == null ? null : event.oldCfValues().get("CF_UA_V_PTO");
			if (!Objects.equals(ancienPto, event.userAccount().getCfValue("CF_UA_V_PTO"))) {
				// The appointment is updated only for an account whose auto-close has been done;
				// otherwise the PTO change only leads to the send request below.
				if (acbisService.autoCloseEffectue(event.userAccount())) {
					acbisService.updateRDV(event.userAccount());
				}
			}
			// Requested for any changed custom field other than CF_UA_V_APPELER_ACBIS, whether or
			// not the PTO changed.
			acbisService.demanderEnvoiAcbis(acbisService.findSubscription(event.userAccount()), MotifEnvoiAcbis.MODIF_INFOS_CLIENT);
		}
	}

	public void onBillingAccountUpdated(@Observes BillingAccountUpdatedEvent event) {
		// The condition does not depend on the loop's account, so either every user account of the
		// billing account gets a request or none does.
		for (UserAccount userAccount : event.billingAccount().getUsersAccounts()) {
			if (!valeursModifies(event).isEmpty() || !cfModifies(event).isEmpty()) {
				acbisService.demanderEnvoiAcbis(userAccount, MotifEnvoiAcbis.MODIF_INFOS_CLIENT);
			}
		}
	}

	private List<Modification> valeursModifies(BillingAccountUpdatedEvent event) {
		// Field-level changes are read only when old custom-field values exist; otherwise only
		// cfModifies decides.
		return event.oldCfValues() == null ? List.of() : event.oldValues();
	}

	public void onCustomTableUpdated(@Observes CustomTableUpdatedEvent event) {
		Map<String, Object> oldValues = event.oldValues();
		Map<String, Object> values = event.values();
		// Only rows of the ce_v_appels table are handled; other tables are ignored.
		if ("ce_v_appels".equals(event.tableName())) {
			// A new row (no old values) or a change of cf_ce_v_updated is processed; a save that
			// leaves cf_ce_v_updated unchanged is ignored.
			if (oldValues == null || !Objects.equals(values.get("cf_ce_v_updated"), oldValues.get("cf_ce_v_updated"))) {
				// The row is tied to a subscription through the client number; a row whose client
				// has no subscription is ignored.
				Subscription subscription = acbisService.findSubscription((String) values.get("cf_ce_v_no_client"));
				if (subscription != null) {
					// Example: an RDV row whose date goes from null to a value requests
					// MODIF_DATE_RDV. An RDV row saved with the same date falls to the last branch
					// and requests MODIF_INFOS_CLIENT.
					if (CategorieAppel.RDV.name().equals(values.get("cf_ce_v_categorie")) && values.get("cf_ce_v_date_rdv") != null
							&& (oldValues == null || !Objects.equals(values.get("cf_ce_v_date_rdv"),
									oldValues.get("cf_ce_v_date_rdv")))) {
						acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.MODIF_DATE_RDV);
					} else if (CategorieAppel.SUSPENSION.name().equals(values.get("cf_ce_v_categorie"))) {
						// A suspension row requests no send here; it suspends the matching
						// services instead.
						traiterSuspension(values);
					} else {
						acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.MODIF_INFOS_CLIENT);
					}
				}
			}
		}
	}

	private void traiterSuspension(Map<String, Object> values) {
		// A blank list of gammes means nothing is to be suspended.
		String gammesSaisies = (String) values.get("cf_ce_v_type_service");
		if (StringUtils.isBlank(gammesSaisies)) {
			return;
		}
		// The typed text is split into gamme entries by AcbisAppelService before the subscription
		// is looked up.
		List<String> gammes = acbisAppelService.listeGammesAppels(gammesSaisies);
		Subscription subscription = acbisService.findSubscription(((String) values.get("cf_ce_v_no_client")));
		if (subscription == null) {
			return;
		}
		// Only services, not equipment, are suspended, and only those whose gamme description is
		// in the list.
		subscription.getServiceInstances().stream()
				.filter(Helper::isService)
				.filter(si -> gammes.contains(Helper.gammeDescription(si)))
				.forEach(acbisService::suspendreServiceInstance);
	}

	/**
	 * Applique les conséquences opérationnelles d'une suspension de service.
	 * <p>
	 * La suspension est appliquée sur les services/équipements liés selon leur
	 * appartenance à un service de base ou équipement de base.
	 */
	private void traiterSuspension(ServiceInstance serviceInstance) {
		// Reached from an ACTIVE to SUSPENDED transition of a service instance.
		String subscriptionCode = subscriptionCode(serviceInstance);
		AcbisAppelBloc acbisAppelBloc = acbisAppelService.findSuspension(serviceInstance.getSubscription());
		// A suspension requires the subscription's suspension call to be EN_COURS; otherwise the
		// transition is refused.
		if (!StatutAppel.EN_COURS.name().equals(acbisAppelBloc.getStatut())) {
			throw new BusinessException(Messages.msg("acbis.appel.suspension.en_cours.notFound"));
		}
		String gammesSaisies = acbisAppelBloc.getTypeService();
		List<String> gammes = acbisAppelService.listeGammesAppels(gammesSaisies);
		String gamme = Helper.gammeDescription(serviceInstance);
		// The service's gamme is appended to the call when missing, joined with ";". Example: the
		// call lists "A" and the service is "B", so the stored value becomes "A;B". With a blank
		// list it becomes "B".
		if (!gammes.contains(gamme)) {
			String nouvelleValeur = StringUtils.isBlank(gammesSaisies) ? gamme : gammesSaisies + ";" + gamme;
			acbisAppelBloc.setTypeService(nouvelleValeur);
			acbisAppelService.update(acbisAppelBloc.getIdAppel(), acbisAppelBloc, serviceInstance.getSubscription().getUserAccount().getCode());
		}
		// The linked services and equipment are suspended after the call is updated, using the
		// same scope rules as reactivation.
		traiterConjointement(serviceInstance, "SUSPENSION", acbisService::suspendreServiceInstance);
		log.info("___ Suspension appliquée serviceCode={} subscriptionCode={} gamme={}", serviceInstance.getCode(), subscriptionCode, gamme);
	}

	/**
	 * Checks a service-instance update against the previous attribute and custom-field values.
	 * oldAttributeValues must not be null once the instance has a subscription.
	 */
	public void controleUpdateServiceInstance(ServiceInstance serviceInstance, Map<String, Object> oldAttributeValues, Map<String, Object> oldCfValues) {
		// An instance without a subscription is stock. Identified stock equipment is returned to
		// stock, and then nothing else is checked.
		if (serviceInstance.getSubscription() == null) {
			// c'est un stock ( service sans abonnement)
			if (Helper.isEquipment(serviceInstance) && Helper.estIdentifie(serviceInstance)) {
				stockService.rendreEquipement(Helper.identifiantEquipement(serviceInstance).identifiant());
			}
			return;
		}
		String remplace = Helper.cfValueAsString(serviceInstance, "CF_SE_V_REMPLACE");
		// An equipment cannot name itself as the one it replaces.
		if (!StringUtils.isBlank(remplace) && remplace.equals(Helper.identifiant(serviceInstance))) {
			throw new BusinessException(Messages.msg("acbis.service.replace.same", remplace));
		}
		verifierSouscription(serviceInstance.getSubscription());
		if (Helper.isEquipment(serviceInstance) && Helper.estIdentifie(serviceInstance)) {
			Helper.Identifiant identifiant = Helper.identifiantEquipement(serviceInstance);
			// The identifier check runs only when the identifying attribute differs from its
			// previous value.
			if (!Objects.equals(oldAttributeValues.get(identifiant.attributeCode()), identifiant.identifiant())) {
				controlerIdentifiant(serviceInstance, oldAttributeValues, identifiant.attributeCode());
			}
		}
		// Portability is handled only for PL_TEL and PL_MOBILE gammes.
		if (Helper.isGamme(serviceInstance, Gamme.PL_TEL) || Helper.isGamme(serviceInstance, Gamme.PL_MOBILE)) {
			traiterDemandePorta(serviceInstance, oldAttributeValues, oldCfValues);
		}
		// Runs before the change test below, so anything it changes on the instance is seen by
		// that test.
		acbisService.completer(serviceInstance, oldAttributeValues);
		// A change in either attributes or custom fields is enough to request MODIF_INFOS_CLIENT
		// for the subscription.
		if (hasChanged(serviceInstance.getAttributeInstances(), oldAttributeValues) || hasChanged(serviceInstance.getCfValues(), oldCfValues)) {
			acbisService.demanderEnvoiAcbis(serviceInstance.getSubscription(), MotifEnvoiAcbis.MODIF_INFOS_CLIENT);
		}
	}

	private boolean hasChanged(Collection<AttributeInstance> attributeInstances, Map<String, Object> oldAttributeValues) {
		// Attributes without a definition are skipped. An attribute absent from the old map counts
		// as changed as soon as its value is non-null.
		return attributeInstances.stream()
				.filter(ai -> ai.getAttribute() != null)
				.anyMatch(ai -> {
					String code = ai.getAttribute().getCode();
					Object oldValue = oldAttributeValues.get(code);
					Object newValue = ai.getValue();
					return !Objects.equals(oldValue, newValue);
				});
	}

	private boolean hasChanged(CustomFieldValues currentCfValues, Map<String, Object> oldCfValues) {
		if (currentCfValues == null) {
			return false;
		}
		// Copies are made so the exclusion below does not alter the entity's own values. Example:
		// old {A=1, CF_UA_V_APPELER_ACBIS=true} against current {A=1, CF_UA_V_APPELER_ACBIS=false}
		// reports no change.
		Map<String, Object> current = new HashMap<>(currentCfValues.getValues());
		Map<String, Object> old = new HashMap<>(oldCfValues);
		current.remove("CF_UA_V_APPELER_ACBIS");
		old.remove("CF_UA_V_APPELER_ACBIS");
		return !Objects.equals(current, old);
	}

	private List<Modification> cfModifies(BillingAccountUpdatedEvent event) {
		return modifications(event.billingAccount(), event.oldCfValues() == null ? Map.of() : event.oldCfValues());
	}

	private List<Modification> cfModifies(UserAccountUpdatedEvent event) {
		return modifications(event.userAccount(), event.oldCfValues() == null ? Map.of() : event.oldCfValues());
	}

	private List<Modification> modifications(ICustomFieldEntity entity, Map<String, Object> oldValues) {
		// The union of old and current codes, old ones first; the set holds each code once, so
		// each code is compared once.
		Set<String> cfCodes = new LinkedHashSet<>(oldValues.keySet());
		if (entity.getCfValues() != null && entity.getCfValues().getValuesByCode() != null) {
			cfCodes.addAll(entity.getCfValues().getValuesByCode().keySet());
		}
		return cfCodes.stream()
				.filter(cf -> !cf.equals("CF_UA_V_APPELER_ACBIS"))
				.map(cf -> new Modification(cf, oldValues.get(cf), Helper.snapshotCfValue(entity.getCfValue(cf))))
				.filter(Modification::hasChanged)
				.toList();
	}

	/**
	 * Traite une demande, modification ou annulation de portabilité.
	 */
	private void traiterDemandePorta(ServiceInstance serviceInstance, Map<String, Object> oldAttributeValues, Map<String, Object> oldCfValues) {
		// Reads the current request flag, RIO and number; the flags below compare them with the
		// values from before the update.
		boolean porta = Helper.attributeAsBoolean(serviceInstance, "AT_PORTA");
		String rio = Helper.attributeAsString(serviceInstance, "AT_PORTA_RIO");
		String numTel = Helper.attributeAsString(serviceInstance, "AT_PORTA_NUM_TEL");
		boolean demandePortaChanged = !Objects.equals(porta, oldAttributeValues.get("AT_PORTA"));
		// The && binds tighter than ||: there is a change when the RIO is non-blank and differs,
		// or when the number is non-blank and differs. Clearing a value to blank is not counted.
		boolean attributsPortaChanged = !StringUtils.isBlank(rio) && !Objects.equals(rio, oldAttributeValues.get("AT_PORTA_RIO"))
				|| !StringUtils.isBlank(numTel) && !Objects.equals(numTel, oldAttributeValues.get("AT_PORTA_NUM_TEL"));
		// Any difference in the follow-up date against the old custom fields forces a new
		// follow-up even if no portability attribute changed.
		boolean relanceForcee = !Objects.equals(oldCfValues.get("CF_SE_V_PORTA_DATE_RELANCE"),
				serviceInstance.getCfValue("CF_SE_V_PORTA_DATE_RELANCE"));
		// Validation runs only when the RIO or the number changed.
		if (attributsPortaChanged) {
			RioValidator.validateRio(numTel, rio);
		}
		MotifEnvoiAcbis motifEnvoiAcbis = null;
		Subscription subscription = serviceInstance.getSubscription();
		// Portability newly requested: for an instance created before the last ACBIS send, the
		// current number goes to quarantine and a follow-up motif is set only if auto-close was
		// done. Otherwise the number is given back. An already requested portability with new data
		// or a forced follow-up goes to relancerPorta.
		if (porta) {
			if (demandePortaChanged) {
				if (anterieurAuDernierEnvoiACBIS(serviceInstance)) {
					stockService.miseEnQuarantaineNumero(
							Helper.cfValueAsString(serviceInstance, "CF_SE_V_NUM_TEL"),
							Helper.gamme(serviceInstance),
							subscription.getUserAccount().getCode()
					);
					if (acbisService.autoCloseEffectue(subscription.getUserAccount())) {
						acbisService.resolveDateDemandePorta(serviceInstance, new Date());
						motifEnvoiAcbis = MotifEnvoiAcbis.RELANCE_DEMANDE_PORTA;
					}
				} else {
					stockService.rendreNumTel(serviceInstance);
				}
			} else if (attributsPortaChanged || relanceForcee) {
				motifEnvoiAcbis = relancerPorta(serviceInstance);
			}
		} else if (demandePortaChanged) {
			motifEnvoiAcbis = annulerPorta(serviceInstance);
			acbisService.reserverNumeroSiNecessaire(serviceInstance);
		}
		// A send is requested only when a motif was chosen and the account's auto-close is done;
		// otherwise the changes above stand without a send.
		if (motifEnvoiAcbis != null && acbisService.autoCloseEffectue(subscription.getUserAccount())) {
			acbisService.demanderEnvoiAcbis(subscription, motifEnvoiAcbis);
		}
	}

	private MotifEnvoiAcbis annulerPorta(ServiceInstance serviceInstance) {
		// Without a portability date there is nothing to cancel. A null motif means no send,
		// although traiterDemandePorta still reserves a number.
		Date datePorta = Helper.cfValueAsDate(serviceInstance, "CF_SE_V_PORTA_DATE");
		if (datePorta == null) {
			return null;
		}
		if (Helper.portabiliteTerminee(serviceInstance)) {
			throw new BusinessException(Messages.msg("acbis.porta.annulation.alreadyDone"));
		}
		Date dateDuJour = new Date();
		// 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which fits in an int. Example: for a
		// portability dated day D at 10:00, cancellation is allowed until D−2 at 10:00 and refused
		// after that.
		long deuxJoursEnMs = 2 * 24 * 60 * 60 * 1000;
		if (dateDuJour.getTime() > datePorta.getTime() - deuxJoursEnMs) {
			throw new BusinessException(Messages.msg("acbis.porta.annulation.tooLate", Helper.localDateTime(datePorta)));
		}
		// Records today as the cancellation date before the ANNULATION_DEMANDE_PORTA motif is
		// returned.
		serviceInstance.setCfValue("CF_SE_V_PORTA_DATE_ANNULATION", dateDuJour);
		return MotifEnvoiAcbis.ANNULATION_DEMANDE_PORTA;
	}

	private MotifEnvoiAcbis relancerPorta(ServiceInstance serviceInstance) {
		// As long as the portability state is not OK, the follow-up date is set to now and a
		// follow-up motif is returned; once it is OK, any change is refused.
		if (!EtatPorta.OK.name().equals(Helper.cfValueAsString(serviceInstance, "CF_SE_V_PORTA_ETAT"))) {
			serviceInstance.setCfValue("CF_SE_V_PORTA_DATE_RELANCE", new Date());
			return MotifEnvoiAcbis.RELANCE_DEMANDE_PORTA;
		}
		throw new BusinessException(Messages.msg("acbis.porta.modification.tooLate"));
	}

	private void controlerIdentifiant(ServiceInstance equipement, Map<String, Object> oldAttributeValues, String attributeCode) {
		// The previous identifier must be a String or null, or the cast fails.
		String ancienIdentifiant = (String) oldAttributeValues.get(attributeCode);
		String nouvelIdentifiant = Helper.attributeAsString(equipement, attributeCode);

		// First identification of the equipment: it is only checked against stock.
		if (org.cyberix.commons.utils.StringUtils.isBlank(ancienIdentifiant)) {
			stockService.verifierEquipement(equipement, Helper.typeEquipement(equipement));
		} else if (!ancienIdentifiant.equals(nouvelIdentifiant)) {
			// modification de l'identifiant de l'équipement
			if (anterieurAuDernierEnvoiACBIS(equipement)) {
				throw new BusinessException(Messages.msg("acbis.equipment.change.required"));
			}
			// The old equipment is returned to stock before the new one is checked. Then every
			// identified service that carried the old identifier is moved to the new one.
			stockService.rendreEquipement(ancienIdentifiant);
			stockService.verifierEquipement(equipement, Helper.typeEquipement(equipement));
			equipement.getSubscription().getServiceInstances()
					.stream()
					.filter(Helper::isService)
					.filter(Helper::estIdentifie)
					.filter(s -> Helper.identifiantService(s).equals(ancienIdentifiant))
					.forEach(s -> modifierIdentifiant(s, equipement, nouvelIdentifiant));
		}
	}

	private boolean anterieurAuDernierEnvoiACBIS(ServiceInstance serviceInstance) {
		// True only when the subscription has a last ACBIS send date and the instance was created
		// strictly before it. Example: created on the 3rd, sent on the 5th gives true; no send
		// date gives false.
		Date dateEnvoiAcbis = Helper.cfValueAsDate(serviceInstance.getSubscription(), "CF_SU_V_DATE_ACBIS");
		return dateEnvoiAcbis != null && serviceInstance.getAuditable().getCreated().before(dateEnvoiAcbis);
	}

	/**
     * Traite une résiliation dans l'ordre des contrôles métier.
     */
	private void traiterResiliation(ServiceInstance serviceInstance) {
		// The special cases (SIM change, number change) return before stock restitution and before
		// the cancel/deactivate choice.
		if (traiterResiliationSpeciale(serviceInstance)) {
			log.info("___ Résiliation spéciale appliquée serviceCode={} subscriptionCode={}",
					serviceInstance.getCode(), subscriptionCode(serviceInstance));
			return;
		}
		String mode;
		// The termination reason chooses the mode; both modes then go through stock restitution.
		if (Helper.motifAnnulation(serviceInstance.getSubscriptionTerminationReason())) {
			mode = "ANNULATION";
			traiterAnnulation(serviceInstance);
		} else {
			mode = "DESACTIVATION";
			traiterDesactivation(serviceInstance);
		}
		restituerStocks(serviceInstance);
		log.info("___ Résiliation appliquée serviceCode={} subscriptionCode={} mode={} stocksRestitues=true",
				serviceInstance.getCode(), subscriptionCode(serviceInstance), mode);
	}

	private boolean traiterResiliationSpeciale(ServiceInstance serviceInstance) {
		// A SIM equipment terminated for an equipment change goes to changementSim. Otherwise, any
		// instance terminated for a number change goes to changementNoTel.
		if (Helper.isEquipment(serviceInstance) && Helper.typeEquipement(serviceInstance).equals("SIM")
				&& Helper.motifChangementEquipement(serviceInstance.getSubscriptionTerminationReason())) {
			changementSim(serviceInstance);
			return true;
		}
		if (Helper.motifChangementNoTel(serviceInstance.getSubscriptionTerminationReason())) {
			changementNoTel(serviceInstance);
			return true;
		}
		return false;
	}

	private void traiterAnnulation(ServiceInstance serviceInstance) {
		// Cancellation is refused once the service has been active. A mobile service created
		// before the last ACBIS send is refused too.
		if (Helper.aEteActive(serviceInstance)) {
			throw new BusinessException(Messages.msg("acbis.service.cancel.active"));
		}
		if (Helper.isGamme(serviceInstance, Gamme.PL_MOBILE) && anterieurAuDernierEnvoiACBIS(serviceInstance)) {
			throw new BusinessException(Messages.msg("acbis.service.cancel.mobileAlreadySent"));
		}
		// The send request is made only after both checks pass.
		acbisService.demanderEnvoiAcbis(serviceInstance, MotifEnvoiAcbis.ANNULATION);
	}

	private void traiterDesactivation(ServiceInstance serviceInstance) {
		// Mobile and DOMINO services take their linked equipment down with the same date and
		// reason. A base service takes down the NET, TV and TEL services of the subscription
		// instead.
		if (Helper.isService(serviceInstance) && (Helper.isGamme(serviceInstance, Gamme.PL_MOBILE) || Helper.isGamme(serviceInstance, Gamme.PL_DOMINO))) {
			Helper.trouverEquipementsLies(serviceInstance).forEach(e -> acbisService.terminateServiceInstance(e, serviceInstance.getTerminationDate(), serviceInstance.getSubscriptionTerminationReason()));
		} else if (Helper.hasTag(serviceInstance, Tag.SERVICE_DE_BASE)) {
			terminerServicesDuServiceDeBase(serviceInstance);
		}
		// Runs for every deactivation, after the gamme-specific terminations above.
		terminerServicesLies(serviceInstance);
		// The DESACTIVATION request is made after all the terminations above.
		acbisService.demanderEnvoiAcbis(serviceInstance, MotifEnvoiAcbis.DESACTIVATION);
	}

	private void terminerServicesDuServiceDeBase(ServiceInstance serviceInstance) {
		serviceInstance.getSubscription().getServiceInstances()
				.stream()
				.filter(Helper::isService)
				.filter(s -> Helper.isGamme(s, Gamme.PL_NET) || Helper.isGamme(s, Gamme.PL_TV) || Helper.isGamme(s, Gamme.PL_TEL))
				.filter(s -> !s.getCode().equals(serviceInstance.getCode()))
				.forEach(s -> acbisService.terminateServiceInstance(s, serviceInstance.getTerminationDate(), serviceInstance.getSubscriptionTerminationReason()));
	}

	private void terminerServicesLies(ServiceInstance serviceInstance) {
		serviceInstance.getSubscription().getServiceInstances()
				.stream()
				.filter(Helper::isService)
				.filter(s -> !s.getCode().equals(serviceInstance.getCode()))
				.filter(s -> Helper.identifiantService(s).equals(Helper.identifiant(serviceInstance)))
				.filter(s -> !Helper.hasTag(s, Tag.SERVICE_DE_BASE))
				.forEach(s -> acbisService.terminateServiceInstance(s, serviceInstance.getTerminationDate(), serviceInstance.getSubscriptionTerminationReason()));
	}

	private void restituerStocks(ServiceInstance serviceInstance) {
		// le stock n'est restitué que si le service n'a pas encore été envoyé à ACBIS
		if (anterieurAuDernierEnvoiACBIS(serviceInstance)) {
			return;
		}
		// Equipment and phone-number restitution are independent, so one instance can trigger
		// both.
		if (Helper.isEquipment(serviceInstance)) {
			stockService.traiterEquipement(serviceInstance);
		}
		if (Helper.isGamme(serviceInstance, Gamme.PL_TEL) || Helper.isGamme(serviceInstance, Gamme.PL_MOBILE)) {
			stockService.traiterNumeroTelephone(serviceInstance);
		}
	}

	private void changementNoTel(ServiceInstance serviceInstance) {
		// les services acceptant un équipement lié ne sont pas concernés
		if (Helper.serviceAcceptsEquipmentType(serviceInstance, TypeEquipement.LINKED_TEL.code()) || Helper.serviceAcceptsEquipmentType(serviceInstance, TypeEquipement.LINKED_SIM.code())) {
			return;
		}

		// le nouveau service de même code est attendu inactif
		if (!Helper.isEquipment(serviceInstance) && (Helper.isGamme(serviceInstance, Gamme.PL_TEL) || Helper.isGamme(serviceInstance, Gamme.PL_MOBILE))) {
			// The terminated instance is not INACTIVE, so the first INACTIVE instance with the
			// same code is taken as its replacement.
			ServiceInstance nouveauService = serviceInstance.getSubscription().getServiceInstances()
					.stream()
					.filter(s -> s.getCode().equals(serviceInstance.getCode()))
					.filter(s -> InstanceStatusEnum.INACTIVE.equals(s.getStatus()))
					.findFirst()
					.orElse(null);
			if (nouveauService == null) {
				throw new BusinessException(Messages.msg("acbis.phoneChange.replacementMissing", serviceInstance.getCode(), "TR_CHANGEMENT_NO_TEL"));
			}
			// The replacement keeps the identifying value: the MAC for a PL_TEL service, the
			// serial number for PL_MOBILE.
			String cf = Helper.isGamme(serviceInstance, Gamme.PL_TEL) ? "CF_SE_V_MAC" : "CF_SE_V_NO_SERIE";
			Helper.setCfValue(nouveauService, cf, Helper.cfValueAsString(serviceInstance, cf));
			// A number is reserved only when the replacement has none yet.
			if (StringUtils.isBlank(Helper.cfValueAsString(nouveauService, "CF_SE_V_NUM_TEL"))) {
				acbisService.reservationNumeroTelephone(nouveauService);
			}
			acbisService.activerServiceInstance(nouveauService);
			// The CHANGEMENT_NO_TEL request is made at user-account level, after the replacement
			// is activated.
			acbisService.demanderEnvoiAcbis(serviceInstance.getSubscription().getUserAccount(), MotifEnvoiAcbis.CHANGEMENT_NO_TEL);
		} else {
			// Equipment, or a gamme other than PL_TEL or PL_MOBILE, cannot go through a number
			// change.
			throw new BusinessException(Messages.msg("acbis.phoneChange.invalidService", serviceInstance.getCode(), "TR_CHANGEMENT_NO_TEL"));
		}
	}

	private void changementSim(ServiceInstance serviceInstance) {
		// The new SIM is the first mobile equipment with no linked service that is not terminated.
		ServiceInstance nouvelleSim = trouverNouvelleSim(serviceInstance.getSubscription().getServiceInstances());
		if (nouvelleSim == null) {
			throw new BusinessException(Messages.msg("acbis.sim.new.notFound"));
		}
		List<ServiceInstance> services = Helper.trouverServicesLies(serviceInstance);
		if (services.isEmpty()) {
			throw new BusinessException(Messages.msg("acbis.equipment.terminated.linkedService.notFound", serviceInstance.getCode()));
		}
		String ancienIdentifiant = Helper.identifiantEquipement(serviceInstance).identifiant();
		String nouvelIdentifiant = Helper.identifiantEquipement(nouvelleSim).identifiant();
		// Only the first linked service gets the new AT_NO_SIM attribute. The custom field
		// CF_SE_V_NO_SIM is updated on every service that held the old SIM identifier.
		Helper.modifierAttribut(services.getFirst(), "AT_NO_SIM", nouvelIdentifiant);
		serviceInstance.getSubscription().getServiceInstances()
				.stream()
				.filter(Helper::isService)
				.filter(s -> ancienIdentifiant.equals(s.getCfValue("CF_SE_V_NO_SIM")))
				.forEach(s -> s.setCfValue("CF_SE_V_NO_SIM", nouvelIdentifiant));
		acbisService.demanderEnvoiAcbis(serviceInstance, MotifEnvoiAcbis.CHANGEMENT_EQUIPEMENT);
	}

	private ServiceInstance trouverNouvelleSim(List<ServiceInstance> serviceInstances) {
		return serviceInstances
				.stream()
				.filter(Helper::isEquipment)
				.filter(e -> Helper.isGamme(e, Gamme.PL_MOBILE))
				.filter(e -> Helper.trouverServicesLies(e).isEmpty())
				.filter(e -> !InstanceStatusEnum.TERMINATED.equals(e.getStatus()))
				.findFirst()
				.orElse(null);
	}

	private void gererUpdateServiceInstance(ServiceInstance serviceInstance) {
		Objects.requireNonNull(serviceInstance, "serviceInstance ne doit pas être null");
		InstanceStatusEnum status = serviceInstance.getStatus();
		// With no status nothing can be compared, so the stored status field is left as it is.
		if (status == null) {
			log.warn("___ Statut null pour le ServiceInstance {}, mise à jour ignorée", serviceInstance.getCode());
			return;
		}
		// Terminated and cancelled instances skip the latest-subscription check, so they are still
		// handled on an older subscription.
		if (status != InstanceStatusEnum.TERMINATED && status != InstanceStatusEnum.CANCELED) {
			verifierSouscription(serviceInstance.getSubscription());
		}
		// Writes the new status into CF_SE_V_STATUS when it differs, so the same status arriving
		// again produces no transition.
		Optional<StatusTransition> statusTransition = statusTransition(
				serviceInstance,
				"CF_SE_V_STATUS",
				status.name()
		);
		statusTransition.ifPresent(transition -> appliquerTransition(serviceInstance, transition));
	}

	private void appliquerTransition(ServiceInstance serviceInstance, StatusTransition transition) {
		String active = InstanceStatusEnum.ACTIVE.name();
		String suspended = InstanceStatusEnum.SUSPENDED.name();
		String terminated = InstanceStatusEnum.TERMINATED.name();

		// The order of the branches matters. Any move to TERMINATED wins whatever the old status.
		// SUSPENDED to ACTIVE is tested before the general arrival at ACTIVE, so a reactivation
		// skips the activation checks.
		if (terminated.equals(transition.newStatus())) {
			logTransition(serviceInstance, transition);
			traiterResiliation(serviceInstance);
		} else if (transition.is(suspended, active)) {
			logTransition(serviceInstance, transition);
			reactiverServiceInstance(serviceInstance);
		} else if (transition.is(active, suspended)) {
			logTransition(serviceInstance, transition);
			traiterSuspension(serviceInstance);
		} else if (active.equals(transition.newStatus())) {
			logTransition(serviceInstance, transition);
			// The FACTURATION request is made only when the activation check did not throw.
			verifierActivation(serviceInstance);
			acbisService.demanderEnvoiAcbis(serviceInstance, MotifEnvoiAcbis.FACTURATION);
			log.info("___ Activation validée et envoi ACBIS demandé serviceCode={} subscriptionCode={} motif={}",
					serviceInstance.getCode(), subscriptionCode(serviceInstance), MotifEnvoiAcbis.FACTURATION);
		} else {
			log.debug("___ Transition ignorée serviceCode={} subscriptionCode={} oldStatus={} newStatus={} reason=UNMANAGED",
					serviceInstance.getCode(), subscriptionCode(serviceInstance), transition.oldStatus(), transition.newStatus());
		}
	}

	private void reactiverServiceInstance(ServiceInstance serviceInstance) {
		// Linked instances are reactivated first, then the subscription's calls, and then
		// REACTIVATION is requested.
		traiterConjointement(serviceInstance, "REACTIVATION", acbisService::activerServiceInstance);
		acbisAppelService.reactiver(serviceInstance.getSubscription());
		acbisService.demanderEnvoiAcbis(serviceInstance, MotifEnvoiAcbis.REACTIVATION);
		log.info("___ Réactivation appliquée serviceCode={} subscriptionCode={} envoiAcbis={}",
				serviceInstance.getCode(), subscriptionCode(serviceInstance), MotifEnvoiAcbis.REACTIVATION);
	}

	/**
	 * Propage une suspension ou réactivation au service de base,
	 * à l'équipement de base ou aux services/équipements qui en dépendent.
	 */
	private void traiterConjointement(ServiceInstance serviceInstance, String action, Consumer<ServiceInstance> traitement) {
		// A base service or base equipment acts on every other NET, TV or TEL instance of the
		// subscription, whether service or equipment. Other equipment acts on its linked services.
		// A plain service acts on the TEL or mobile services sharing its identifier and on its
		// linked mobile or DOMINO equipment.
		if (Helper.hasTag(serviceInstance, Tag.SERVICE_DE_BASE) || Helper.hasTag(serviceInstance, Tag.EQUIPEMENT_DE_BASE)) {
			List<ServiceInstance> servicesLies = serviceInstance.getSubscription().getServiceInstances()
					.stream()
					.filter(s -> !s.getId().equals(serviceInstance.getId()))
					.filter(s -> Helper.isGamme(s, Gamme.PL_NET) || Helper.isGamme(s, Gamme.PL_TV) || Helper.isGamme(s, Gamme.PL_TEL))
					.toList();
			log.debug("___ Traitement conjoint action={} serviceCode={} subscriptionCode={} scope=BASE linkedCount={}",
					action, serviceInstance.getCode(), subscriptionCode(serviceInstance), servicesLies.size());
			servicesLies.forEach(traitement);
		} else if (Helper.isEquipment(serviceInstance)) {
			List<ServiceInstance> servicesLies = Helper.trouverServicesLies(serviceInstance);
			log.debug("___ Traitement conjoint action={} serviceCode={} subscriptionCode={} scope=EQUIPMENT linkedCount={}",
					action, serviceInstance.getCode(), subscriptionCode(serviceInstance), servicesLies.size());
			servicesLies.forEach(traitement);
		} else {
			List<ServiceInstance> servicesLies = serviceInstance.getSubscription().getServiceInstances()
					.stream()
					.filter(Helper::isService)
					.filter(s -> Helper.isGamme(s, Gamme.PL_TEL) || Helper.isGamme(s, Gamme.PL_MOBILE))
					.filter(s -> !s.getId().equals(serviceInstance.getId()))
					.filter(Helper::estIdentifie)
					.filter(s -> Helper.identifiantService(s).equals(Helper.identifiant(serviceInstance)))
					.toList();
			List<ServiceInstance> equipementsLies = Helper.trouverEquipementsLies(serviceInstance)
					.stream()
					.filter(s -> Helper.isGamme(s, Gamme.PL_MOBILE) || Helper.isGamme(s, Gamme.PL_DOMINO))
					.toList();
			log.debug("___ Traitement conjoint action={} serviceCode={} subscriptionCode={} scope=SERVICE linkedServices={} linkedEquipments={}",
					action, serviceInstance.getCode(), subscriptionCode(serviceInstance), servicesLies.size(), equipementsLies.size());
			servicesLies.forEach(traitement);
			equipementsLies.forEach(traitement);
		}
	}

	/**
	 * Vérifie qu'une souscription n'est pas antérieure à la dernière envoyée à ACBIS
	 */
	public void verifierSouscription(Subscription subscription) {
		// A null subscription always passes.
		if (subscription != null && pasSouscriptionACBIS(subscription)) {
			throw new BusinessException(Messages.msg("acbis.subscription.notLatest"));
		}
	}

	/**
	 * Teste si une souscription est antérieure à la dernière souscription envoyée à ACBIS
	 */
	public boolean pasSouscriptionACBIS(Subscription subscription) {
		// Compared with the account's latest subscription as found by AcbisService; with none
		// found, nothing is considered older.
		Subscription derniereSubscription = acbisService.findSubscription(subscription.getUserAccount());
		if (derniereSubscription == null) {
			return false;
		}
		if (subscription.getId() != null && derniereSubscription.getId() != null) {
			// Example: id 12 against latest 15 gives true, so verifierSouscription refuses it; the
			// same id gives false.
			return subscription.getId() < derniereSubscription.getId();
		} else { // identifiants non renseignés
			// When either id is missing, any instance other than the latest object counts as
			// older.
			return subscription != derniereSubscription; // test sur la référence
		}
	}

	/**
	 * Récupère le statut précédent depuis le CF et le met à jour si le statut a changé.
	 */
	private Optional<StatusTransition> statusTransition(ICustomFieldEntity entity, String cfCode, String newStatus) {
		// Null when the field was never set, so the first event for an entity yields a transition
		// from null.
		String oldStatus = Helper.cfValueAsString(entity, cfCode);

		if (!Objects.equals(newStatus, oldStatus)) {
			// The new status is stored before the transition is returned, so the handlers see the
			// field already updated.
			entity.setCfValue(cfCode, newStatus);
			log.debug("___ Statut synchronisé entityType={} entityCode={} cfCode={} oldStatus={} newStatus={}",
					entity.getClass().getSimpleName(), entityCode(entity), cfCode, oldStatus, newStatus);
			return Optional.of(new StatusTransition(oldStatus, newStatus));
		}
		return Optional.empty();
	}

	/**
	 * Vérifie que le service peut être activé.
	 * - Un service TV ne requiert pas d'équipement.
	 * - Le service de base ne peut être activé s'il existe un autre service de base déjà actif.
	 * - Pour un service non identifié, les équipements compatibles sont préparés.
	 * - Le service doit être associé à un équipement correspondant à son identifiant.
	 * - L'équipement de base ne peut être activé s'il existe un autre équipement de base, hors remplacement.
	 * - L'équipement doit être identifié et vérifié dans le stock.
	 */
	private void verifierActivation(ServiceInstance serviceInstance) {
		// équipement ou service
		ServiceInstance equipement;
		// A service is checked through its equipment; an equipment is checked itself.
		if (Helper.isService(serviceInstance)) {
			if (Helper.isGamme(serviceInstance, Gamme.PL_TV)) {
				logActivationValidee(serviceInstance, null);
				return;
			}
			if (Helper.hasTag(serviceInstance, Tag.SERVICE_DE_BASE)) {
				// A base service cannot be activated while another active base service exists on
				// the subscription.
				serviceInstance.getSubscription().getServiceInstances()
						.stream()
						.filter(Helper::isService)
						.filter(s -> InstanceStatusEnum.ACTIVE.equals(s.getStatus()))
						.filter(s -> !s.getId().equals(serviceInstance.getId()))
						.filter(s -> Helper.hasTag(s, Tag.SERVICE_DE_BASE))
						.findAny()
						.ifPresent(s -> {
							throw new BusinessException(Messages.msg("acbis.service.base.multiple"));
						});
			}
			// An unidentified service first gets the compatible equipment prepared, before the
			// equipment lookup below.
			if (!Helper.estIdentifie(serviceInstance)) {
				preparerEquipements(serviceInstance);
			}
			// The equipment is found through the service's identifier; if none matches, activation
			// is refused.
			equipement = Helper.trouverEquipement(serviceInstance.getSubscription().getServiceInstances(), Helper.identifiantService(serviceInstance));
			if (equipement == null) {
				throw new BusinessException(Messages.msg("acbis.service.withoutEquipment", serviceInstance.getCode()));
			}
		} else {
			equipement = serviceInstance;
			// A second active base equipment is refused only when neither carries
			// CF_SE_V_REMPLACE, so a replacement may coexist with the equipment it replaces.
			if (Helper.hasTag(serviceInstance, Tag.EQUIPEMENT_DE_BASE)) {
				serviceInstance.getSubscription().getServiceInstances()
						.stream()
						.filter(Helper::isEquipment)
						.filter(s -> InstanceStatusEnum.ACTIVE.equals(s.getStatus()))
						.filter(s -> !s.getId().equals(serviceInstance.getId()))
						.filter(s -> Helper.hasTag(s, Tag.EQUIPEMENT_DE_BASE))
						.filter(s -> StringUtils.isBlank(Helper.cfValueAsString(s, "CF_SE_V_REMPLACE")) && StringUtils.isBlank(Helper.cfValueAsString(serviceInstance, "CF_SE_V_REMPLACE")))
						.findAny()
						.ifPresent(s -> {
							throw new BusinessException(Messages.msg("acbis.equipment.base.multiple"));
						});
			}
			// Equipment must be identified before its stock check.
			if (!Helper.estIdentifie(equipement)) {
				throw new BusinessException(Messages.msg("acbis.equipment.identifierMissing", equipement.getCode()));
			}
			stockService.verifierEquipement(equipement, Helper.typeEquipement(equipement));
		}
		logActivationValidee(serviceInstance, equipement);
	}

	private void logActivationValidee(ServiceInstance serviceInstance, ServiceInstance equipement) {
		Subscription subscription = serviceInstance.getSubscription();
		// Uses the client code when the subscription and account are present; otherwise "Client
		// inconnu".
		String noClient = subscription != null && subscription.getUserAccount() != null ? subscription.getUserAccount().getCode() : "Client inconnu";
		// A null equipment with a service means the TV early exit; a non-null one means the
		// equipment found for the service.
		if (Helper.isService(serviceInstance) && equipement == null) {
			log.info("___ L'activation du service {} de la souscription {} du client {} est validée, gamme {}, aucun équipement associé n'est requis",
					serviceInstance.getCode(), subscriptionCode(serviceInstance), noClient, Helper.gammeDescription(serviceInstance));
		} else if (Helper.isService(serviceInstance)) {
			log.info("___ L'activation du service {} de la souscription {} du client {} est validée, gamme {}, équipement associé {}",
					serviceInstance.getCode(), subscriptionCode(serviceInstance), noClient, Helper.gammeDescription(serviceInstance), equipement.getCode());
		} else {
			log.info("___ L'activation de l'équipement {} de la souscription {} du client {} est validée, gamme {}, contrôle du stock réussi",
					serviceInstance.getCode(), subscriptionCode(serviceInstance), noClient, Helper.gammeDescription(serviceInstance));
		}
	}

	private void logTransition(ServiceInstance serviceInstance, StatusTransition transition) {
		Subscription subscription = serviceInstance.getSubscription();
		String noClient = subscription != null && subscription.getUserAccount() != null ? subscription.getUserAccount().getCode() : "Client inconnu";
		log.info("___ Le service {} de la souscription {} du client {} passe du statut {} -> {}",
				serviceInstance.getCode(), subscriptionCode(serviceInstance), noClient, transition.oldStatus(), transition.newStatus());
	}

	private String subscriptionCode(ServiceInstance serviceInstance) {
		// Null for an instance without a subscription, such as stock.
		return serviceInstance.getSubscription() == null ? null : serviceInstance.getSubscription().getCode();
	}

	private String entityCode(ICustomFieldEntity entity) {
		if (entity instanceof ServiceInstance serviceInstance) {
			return serviceInstance.getCode();
		}
		if (entity instanceof Subscription subscription) {
			return subscription.getCode();
		}
		// Entities other than service instances and subscriptions are logged by UUID.
		return entity.getUuid();
	}

	private void preparerEquipements(ServiceInstance serviceInstance) {
		// Every identified equipment whose type the service accepts is prepared, not just one.
		serviceInstance.getSubscription().getServiceInstances()
				.stream()
				.filter(Helper::isEquipment)
				.filter(Helper::estIdentifie)
				.filter(e -> Helper.serviceAcceptsEquipmentType(serviceInstance, Helper.typeEquipement(e)))
				.forEach(e -> acbisStockPreparationService.prepareEquipement(e));
	}

	/**
	 * Valide le remplacement des équipements et demande l'envoi ACBIS correspondant.
	 */
	private void debutRemplacementEquipement(Subscription subscription) {
		// The start of a replacement only validates and requests a send; nothing is terminated or
		// activated yet.
		validationRemplacementEquipementPossible(subscription);
		acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.CHANGEMENT_EQUIPEMENT);
	}

	/**
	 * Termine l'équipement remplacé et active l'équipement de remplacement.
	 * <p>
	 * Le nouvel équipement doit porter `CF_SE_V_REMPLACE`, ce qui permet de le
	 * relier à l'ancien identifiant.
	 */
	private void finRemplacementEquipement(Subscription subscription) {
		// new equipment must have CF_SE_V_REMPLACE = equipment replacement id
		List<ServiceInstance> equipementsARemplacer = validationRemplacementEquipementPossible(subscription);
		// For each equipment to replace, the old one is terminated now with the
		// TR_CHANGEMENT_EQUIPEMENT reason. The instance whose CF_SE_V_REMPLACE equals the old
		// identifier is then activated, and the services are moved to its identifier.
		for (ServiceInstance equipement : equipementsARemplacer) {
			SubscriptionTerminationReason terminationReason = acbisService.findTerminationReason("TR_CHANGEMENT_EQUIPEMENT");
			acbisService.terminateServiceInstance(equipement, new Date(), terminationReason);
			String ancienIdentifiant = Helper.identifiantEquipement(equipement).identifiant();
			ServiceInstance nouvelEquipement = subscription.getServiceInstances()
					.stream()
					.filter(e -> {
						String remplace = Helper.cfValueAsString(e, "CF_SE_V_REMPLACE");
						return remplace != null && remplace.equals(ancienIdentifiant);
					}).findFirst().orElse(null);
			if (nouvelEquipement == null) {
				// Thrown after the old equipment has already been terminated in this loop.
				throw new BusinessException(Messages.msg("acbis.equipment.replacement.notFoundWithReplace", Helper.identifiantEquipement(equipement).identifiant()));
			}
			acbisService.activerServiceInstance(nouvelEquipement);
			remplacerIdentifiant(subscription, nouvelEquipement);
			log.info("Fin du remplacement de {} {}", equipement.getCode(), Helper.identifiantEquipement(equipement));
		}
		// A single CHANGEMENT_EQUIPEMENT request covers all replacements of the subscription.
		acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.CHANGEMENT_EQUIPEMENT);
	}

	/**
	 * Après un remplacement d'équipement, l'identifiant du service change.
	 */
	public void remplacerIdentifiant(Subscription subscription, ServiceInstance nouvelEquipement) {
		// The identifier being replaced is read from the new equipment's CF_SE_V_REMPLACE.
		String ancienIdentifiant = Helper.cfValueAsString(nouvelEquipement, "CF_SE_V_REMPLACE");
		subscription.getServiceInstances()
				.stream()
				.filter(Helper::isService)
				.filter(s -> Helper.identifiantService(s).equals(ancienIdentifiant))
				.forEach(s -> modifierIdentifiant(s, nouvelEquipement, Helper.identifiantEquipement(nouvelEquipement).identifiant()));
	}

	/**
	 * Reporte le nouvel identifiant sur le service : dans le CF d'identification
	 * du type d'équipement, à défaut dans l'attribut d'identification de la gamme.
	 */
	private void modifierIdentifiant(ServiceInstance service, ServiceInstance nouvelEquipement, String nouvelIdentifiant) {
		// The custom field chosen by equipment type wins. Without one, the attribute chosen by
		// gamme is used, and with neither the service is left unchanged.
		String cf = Helper.determinerCfIdentification(Helper.typeEquipement(nouvelEquipement));
		if (cf != null) {
			service.setCfValue(cf, nouvelIdentifiant);
		} else {
			String at = Helper.determinerAtIdentification(Helper.gamme(nouvelEquipement));
			if (at != null) {
				Helper.modifierAttribut(service, at, nouvelIdentifiant);
			}
		}
	}

	/**
	 * Valide les préconditions techniques d'un changement d'équipement.
	 */
	private List<ServiceInstance> validationRemplacementEquipementPossible(Subscription subscription) {
		// Any instance carrying CF_SE_V_REMPLACE marks a replacement. Example: two new equipments
		// naming X and Y give [X, Y].
		List<String> identifiantsEquipementsARemplacer = subscription.getServiceInstances()
				.stream()
				.filter(e -> !StringUtils.isBlank(Helper.cfValueAsString(e, "CF_SE_V_REMPLACE")))
				.map(e -> Helper.cfValueAsString(e, "CF_SE_V_REMPLACE"))
				.toList();

		if (identifiantsEquipementsARemplacer.isEmpty()) {
			throw new BusinessException(Messages.msg("acbis.equipment.replacement.none"));
		}

		// Each named identifier must resolve to equipment on the subscription; the missing ones
		// are reported together, joined by ", ".
		List<String> identifiantsManquants = identifiantsEquipementsARemplacer
				.stream()
				.filter(id -> Helper.trouverEquipement(subscription.getServiceInstances(), id) == null)
				.toList();

		if (!identifiantsManquants.isEmpty()) {
			throw new BusinessException(Messages.msg("acbis.equipment.replacement.missing", String.join(", ", identifiantsManquants)));
		}

		List<ServiceInstance> equipementsARemplacer = identifiantsEquipementsARemplacer
				.stream()
				.map(identifiant -> Helper.trouverEquipement(subscription.getServiceInstances(), identifiant))
				.toList();

		// Any equipment to replace that is already TERMINATED makes the whole replacement refused.
		List<ServiceInstance> equipementsARemplacerResilies = equipementsARemplacer.stream()
				.filter(e -> e.getStatus().equals(InstanceStatusEnum.TERMINATED))
				.toList();

		if (!equipementsARemplacerResilies.isEmpty()) {
			throw new BusinessException(Messages.msg("acbis.equipment.replacement.alreadyTerminated", equipementsARemplacerResilies));
		}

		return equipementsARemplacer;
	}

	private void verifierActivation(Subscription subscription) {
		// Activating a subscription only checks its base service.
		acbisService.verifierServiceBase(subscription);
	}

	/**
	 * Traite les effets métier d'une demande de résiliation de souscription.
	 * <p>
	 * Les motifs de changement d'offre et de déménagement ne sont pas traités comme
	 * une résiliation ACBIS classique : ils désactivent la demande d'envoi ACBIS,
	 * le déménagement conservant en plus l'ancienne adresse.
	 */
	private void traiterResiliation(Subscription subscription) {
		UserAccount userAccount = subscription.getUserAccount();
		// The reasons are tested in order: offer change, then move, and only after those
		// cancellation or deactivation. The first two return before any stock handling.
		if (Helper.motifResiliation(subscription, "TR_CHANGEMENT_OFFRE")) {
			 // demande d'envoi en cours => on la désactive
			 acbisService.desactiverDemandeEnvoi(userAccount, MotifEnvoiAcbis.CHANGEMENT_OFFRE);
			 return;
		}
		if (Helper.motifResiliation(subscription, "TR_DEMENAGEMENT")) {
			 // The address is serialized and stored before the pending send is deactivated.
			 userAccount.setCfValue("CF_UA_V_ANCIENNE_ADRESSE", acbisBlocBuilder.serialiserAdresse(userAccount));
			 acbisService.desactiverDemandeEnvoi(userAccount, MotifEnvoiAcbis.DEMENAGEMENT);
			 return;
		}
		if (Helper.motifResiliation(subscription, "TR_ANNULATION")) {
			// Cancelling is refused as soon as one service of the subscription has been active.
			if (Helper.aUnServiceAyantEteActive(subscription)) {
				throw new BusinessException(Messages.msg("acbis.subscription.cancel.activeService"));
			}
			acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.ANNULATION);
		} else {
			acbisService.demanderEnvoiAcbis(subscription, MotifEnvoiAcbis.DESACTIVATION);
		}
		// The coupler goes back to stock, with its SRO, number and slot, only when the
		// subscription was never sent to ACBIS and a coupler number is set.
		if (!Helper.aEteEnvoyee(subscription)) {
			String coupleur = Helper.cfValueAsString(subscription.getUserAccount(), "CF_UA_V_NO_COUPLEUR");
			if (coupleur != null) {
				stockService.rendreCoupleur(
						Helper.cfValueAsString(subscription.getUserAccount(), "CF_UA_V_SRO"),
						Helper.cfValueAsString(subscription.getUserAccount(), "CF_UA_V_NO_COUPLEUR"),
						Helper.cfValueAsString(subscription.getUserAccount(), "CF_UA_V_SLOT_COUPLEUR"),
						subscription.getUserAccount().getCode());
			}
		}
	}

	private AttributeInstance createAttributeInstance(AttributeInstance ai, ServiceInstance newSi) {
		// Copies the attribute definition and each typed value, and links the copy to the new
		// instance; the caller persists it.
		AttributeInstance newAi = new AttributeInstance();
		newAi.setAttribute(ai.getAttribute());
		newAi.setServiceInstance(newSi);
		newAi.setStringValue(ai.getStringValue());
		newAi.setDoubleValue(ai.getDoubleValue());
		newAi.setDateValue(ai.getDateValue());
		newAi.setBooleanValue(ai.getBooleanValue());
		return newAi;
	}

	private Product produitCompatible(String serviceCode, OfferTemplate offer) {
		// No offer or no components gives null; otherwise the first product whose code equals the
		// service code is returned.
		if (offer != null && offer.getOfferComponents() != null) {
			return offer.getOfferComponents()
					.stream()
					.map(OfferComponent::getProduct)
					.filter(Objects::nonNull)
					.filter(product -> serviceCode.equals(product.getCode()))
					.findFirst()
					.orElse(null);
		}
		return null;
	}

	private ProductVersion productVersion(Product product, ProductVersion oldProductVersion) {
		// The old version is kept when its product has the same code. Otherwise the highest
		// currentVersion is taken, for example 3 out of versions 1, 3 and 2. Without versions, a
		// new empty version is linked to the product.
		if (oldProductVersion != null && oldProductVersion.getProduct() != null && product.getCode().equals(oldProductVersion.getProduct().getCode())) {
			return oldProductVersion;
		}

		if (product.getProductVersions() != null && !product.getProductVersions().isEmpty()) {
			return product.getProductVersions()
					.stream()
					.max(Comparator.comparingInt(ProductVersion::getCurrentVersion))
					.orElseThrow();
		}
		ProductVersion productVersion = new ProductVersion();
		productVersion.setProduct(product);
		return productVersion;
	}

	private void tenterActivation(ServiceInstance serviceInstance) {
		// Attempted only when the subscription is ACTIVE.
		if (SubscriptionStatusEnum.ACTIVE.equals(serviceInstance.getSubscription().getStatus())) {
			try {
				// A BusinessException from the check or from activation is swallowed, so the
				// instance just stays as it was; other exceptions propagate.
				verifierActivation(serviceInstance);
				acbisService.activerServiceInstance(serviceInstance);
			} catch (BusinessException e) {
				// activation impossible pour l'instant : l'erreur est ignorée
			}
		}
	}
}
