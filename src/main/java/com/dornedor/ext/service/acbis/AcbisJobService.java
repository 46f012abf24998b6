/*
 * Builds the client file for a user account, POSTs it as JSON to the ACBIS URL set on the
 * provider, checks the returned JSON array and then syncs stock for equipments, the coupler and
 * phone numbers. Provider custom fields control the on/off switch, the URL and both timeouts.
 * User-account fields hold the send reason, the call flag and the last ACBIS error, and the
 * subscription records the date of the last successful send. The HTTP client is built lazily on
 * first send and closed when the bean is destroyed. Every failure reaches the caller as a
 * BusinessException.
 */
package com.dornedor.ext.service.acbis;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.dornedor.ext.api.dto.acbis.out.AcbisOutDto;
import com.dornedor.ext.api.dto.acbis.out.AcbisRetourDto;
import com.dornedor.ext.service.stock.StockService;

import jakarta.annotation.PreDestroy;
import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Date;
import java.util.List;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.service.crm.impl.ProviderService;
import org.slf4j.Logger;

import static com.dornedor.ext.service.Messages.msg;
import static com.dornedor.ext.service.acbis.Helper.OBJECT_MAPPER;
import static com.dornedor.ext.service.acbis.Helper.cfValueAsLong;
import static com.dornedor.ext.service.acbis.Helper.cfValueAsString;
import static com.dornedor.ext.service.acbis.Helper.portabiliteDemandee;
import static com.dornedor.ext.service.acbis.Helper.serviceBase;
import static com.dornedor.ext.service.acbis.Helper.servicesTelephone;
import static com.dornedor.ext.service.acbis.Helper.setCfValue;
import static com.dornedor.ext.service.acbis.Helper.toJson;
import static com.dornedor.ext.service.acbis.Helper.toPrettyJson;

@Stateless
public class AcbisJobService {
    @Inject
    private Logger log;
    @Inject
    private AcbisPayloadMapper acbisPayloadMapper;
    @Inject
    private ProviderService providerService;
    @Inject
    private StockService stockService;
    @Inject
    AcbisService acbisService;

    private HttpClient httpClient;

    /**
     * Construit et envoie le dossier client a ACBIS pour un client.
     *
     * @param userAccount client concerne
     * @return le DTO envoyé à ACBIS une fois le traitement terminé avec succès.
     */
    public AcbisOutDto traiterJob(UserAccount userAccount) {
        //recuperer la souscription à partir du client
        Subscription subscription = acbisService.findSubscription(userAccount);
        // With no subscription the pending send request is switched off before throwing, so the
        // job does not pick this client again.
        if (subscription == null) {
            acbisService.desactiverDemandeEnvoi(userAccount, null);
            throw new BusinessException(msg("acbis.subscription.missing", userAccount.getCode()));
        }
        acbisService.verifierServiceBase(subscription);
        // A missing appointment throws without switching off the send request, unlike the
        // missing-subscription case above.
        if (!acbisService.verifierPresenceRDV(userAccount)) {
            throw new BusinessException(msg("acbis.rdv.missing", userAccount.getCode()));
        }

        // Motif envoi acbis
        //choisir dossier client si non initialisé
        MotifEnvoiAcbis motifEnvoiAcbis;
        // With no stored reason, DOSSIER_CLIENT is used and saved on the account, so later runs
        // read it back. A stored value goes through valueOf, which throws IllegalArgumentException
        // unless its text is exactly the name of an enum constant.
        if (userAccount.getCfValue("CF_UA_V_INFO_ACBIS") == null) {
            motifEnvoiAcbis = MotifEnvoiAcbis.DOSSIER_CLIENT;
            log.info("___ Demande d'envoi à ACBIS par défaut : {} {}", motifEnvoiAcbis, userAccount.getCode());
            userAccount.setCfValue("CF_UA_V_INFO_ACBIS", motifEnvoiAcbis.toString());
        } else {
            motifEnvoiAcbis = MotifEnvoiAcbis.valueOf(userAccount.getCfValue("CF_UA_V_INFO_ACBIS").toString());
        }

        AcbisOutDto payload = acbisPayloadMapper.etatDossierClient(subscription, motifEnvoiAcbis);
        envoyerDossier(subscription, payload);
        return payload;
    }

    /**
     * The payload is serialized and logged even when ACBIS is switched off; in that case the
     * method returns with no HTTP call, no flag change and no stock update.
     */
    public void envoyerDossier(Subscription subscription, AcbisOutDto payload) throws BusinessException {
        String jsonPayload = toJson(payload);
        String userAccountCode = subscription.getUserAccount().getCode();
        if (!isAcbisActive()) {
            log.warn("___ Appel ACBIS ignore : {}=false, client={}", "CF_P_V_ACBIS_ACTIVE", userAccountCode);
            log.info("___ Payload ACBIS ignore pour le client {} :\n{}", userAccountCode, toPrettyJson(payload));
            return;
        }
        log.info("___ Appel ACBIS pour le client {}", userAccountCode);
        log.info("___ Payload ACBIS pour le client {} :\n{}", userAccountCode, toPrettyJson(payload));

        URI acbisUri = acbisUri();
        HttpRequest request = HttpRequest.newBuilder(acbisUri)
                .timeout(requestTimeout())
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .method("POST", HttpRequest.BodyPublishers.ofString(jsonPayload))
                .build();

        try {
            // The last error is cleared before sending, so an old error does not outlive this
            // call. It is written again only when a returned item fails; an HTTP error status or
            // an I/O failure leaves it empty.
            setCfValue(subscription.getUserAccount(), "CF_UA_V_ERREUR_ACBIS", null);
            HttpResponse<String> response = httpClient().send(request, HttpResponse.BodyHandlers.ofString());
            log.info("___ Retour ACBIS pour le client {}, status={}", userAccountCode, response.statusCode());
            if (log.isDebugEnabled()) {
                log.debug("___ Corps du retour ACBIS pour le client {} :\n{}", userAccountCode, response.body());
            }
            // Any status outside 200 to 299 fails. For example, a 204 with an empty body passes
            // here but is then rejected by verifierRetourAcbis as an empty return.
            if (response.statusCode() < 200 || response.statusCode() >= 300) {
                throw new BusinessException(msg("acbis.http.error", response.statusCode(), response.body()));
            }
            // The call flag is cleared as soon as the status is 2xx, before the body is checked.
            // The ACBIS date and the stock updates follow only if that check passes.
            setCfValue(subscription.getUserAccount(), "CF_UA_V_APPELER_ACBIS", false);
            verifierRetourAcbis(subscription, response.body());
            setCfValue(subscription, "CF_SU_V_DATE_ACBIS", new Date());
            traiterStocks(subscription);
        } catch (IOException e) {
            throw new BusinessException(msg("acbis.call.error", e.getMessage()));
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that code further up the thread can still see the
            // interruption after it is wrapped.
            Thread.currentThread().interrupt();
            throw new BusinessException(msg("acbis.call.interrupted", e.getMessage()));
        }
    }

    /**
     * The request timeout is read from the provider on every send, so a change applies to the next
     * call.
     */
    private java.time.Duration requestTimeout() {
        return java.time.Duration.ofSeconds(cfValueAsLong(providerService.getProvider(), "CF_P_V_ACBIS_REQUEST_TIMEOUT"));
    }

    /**
     * The connect timeout is read only when the client is first built; later provider changes have
     * no effect on this bean instance until it is destroyed and a new client is created.
     */
    private HttpClient httpClient() {
        if (httpClient == null) {
            httpClient = HttpClient.newBuilder()
                    .connectTimeout(java.time.Duration.ofSeconds(cfValueAsLong(providerService.getProvider(), "CF_P_V_ACBIS_CONNECT_TIMEOUT")))
                    .build();
        }
        return httpClient;
    }

    @PreDestroy
    void closeHttpClient() {
        if (httpClient != null) {
            httpClient.close();
            httpClient = null;
        }
    }

    /**
     * Vérifie les retours ACBIS reçus
     *
     * @param subscription Abonnement
     * @param body         Corps de la réponse
     * @throws BusinessException En cas de retour invalide
     */
    private void verifierRetourAcbis(Subscription subscription, String body) throws BusinessException {
        // The checks run in order: a blank body, an unreadable body or an empty array each throw.
        // Null items are skipped, the first failing item is saved as the account's error and stops
        // the check, and at least one successful item is required. For example, [null, ok] passes,
        // [null, null] throws, and [ok, ko, ok] throws at item 2 without looking at item 3.
        String clientCode = clientCode(subscription);
        if (body == null || body.isBlank()) {
            log.error("___ Retour ACBIS vide pour le client {}", clientCode);
            throw new BusinessException(msg("acbis.return.empty"));
        }
        List<AcbisRetourDto> acbisReturns = parseRetoursAcbis(body);
        if (acbisReturns == null || acbisReturns.isEmpty()) {
            log.error("___ Retour ACBIS sans element exploitable pour le client {}", clientCode);
            throw new BusinessException(msg("acbis.return.empty"));
        }

        log.info("___ Verification du retour ACBIS pour le client {} : {} element(s) recu(s)", clientCode, acbisReturns.size());
        // The index counts from 1 and includes skipped null items, so log numbers match positions
        // in the returned array.
        int index = 0;
        int valides = 0;
        for (AcbisRetourDto acbisReturn : acbisReturns) {
            index++;
            if (acbisReturn == null) {
                log.warn("___ Retour ACBIS #{} null pour le client {}, ignore", index, clientCode);
                continue;
            }

            if (!acbisReturn.isSuccess()) {
                log.error("___ Retour ACBIS #{} en erreur pour le client {} : code_retour={}, id_acbis={}, msg={}",
                        index, clientCode, acbisReturn.codeRetour(), acbisReturn.idAcbis(), acbisReturn.msgRetour());
                // The whole failing return object is stored in the error field, not only its
                // message.
                setCfValue(subscription.getUserAccount(), "CF_UA_V_ERREUR_ACBIS", acbisReturn);
                throw new BusinessException(messageErreurAcbis(acbisReturn));
            }

            log.debug("___ Retour ACBIS #{} OK pour le client {} : id_acbis={}", index, clientCode, acbisReturn.idAcbis());
            valides++;
        }

        if (valides == 0) {
            log.error("___ Aucun retour ACBIS exploitable pour le client {} ({} element(s) tous invalides)", clientCode,
                    acbisReturns.size());
            throw new BusinessException(msg("acbis.return.empty"));
        }

        log.info("___ Retour ACBIS valide pour le client {} : {}/{} element(s) en succes", clientCode, valides,
                acbisReturns.size());
    }

    /**
     * Retourne le code du client associé à la souscription
     *
     * @param subscription Abonnement
     * @return Code du client
     */
    private String clientCode(Subscription subscription) {
        UserAccount userAccount = subscription.getUserAccount();
        return userAccount != null ? userAccount.getCode() : "inconnu";
    }

    /**
     * Convertit le corps de la réponse en liste de DTO
     *
     * @param body Corps de la réponse
     * @return Liste de DTO
     * @throws BusinessException En cas de corps de réponse invalide
     */
    private List<AcbisRetourDto> parseRetoursAcbis(String body) throws BusinessException {
        try {
            // The TypeReference keeps the element type at runtime, so the items become
            // AcbisRetourDto rather than generic maps. A body of JSON null gives a null list,
            // which the caller reports as an empty return.
            return OBJECT_MAPPER.readValue(body, new TypeReference<List<AcbisRetourDto>>() {
            });
        } catch (JsonProcessingException e) {
            throw new BusinessException(msg("acbis.return.unreadable", e.getMessage()));
        }
    }

    /**
     * Construit le message d'erreur avec un localiser
     *
     * @param retour Réponse ACBIS sur erreur
     * @return Message d'erreur
     */
    private String messageErreurAcbis(AcbisRetourDto retour) {
        // A null or blank ACBIS message is replaced by a localized placeholder, so the final error
        // text always has a message part.
        String message = retour.msgRetour() != null && !retour.msgRetour().isBlank()
                ? retour.msgRetour()
                : msg("acbis.return.error.noMessage");
        return msg("acbis.return.error", retour.codeRetour(), retour.idAcbis(), message);
    }

    /**
     * Indique si les appels ACBIS sont activés sur le fournisseur.
     *
     * @return true si le custom field CF_P_V_ACBIS_ACTIVE vaut true, false sinon.
     */
    public boolean isAcbisActive() {
        // Only a real Boolean value turns sending on; a missing value or one of any other type,
        // such as the string "true", counts as false and logs a warning.
        Object value = providerService.getProvider().getCfValue("CF_P_V_ACBIS_ACTIVE");
        if (value instanceof Boolean v) {
            return v;
        }
        log.warn("___ {} non trouve sur le provider", "CF_P_V_ACBIS_ACTIVE");
        return false;
    }

    /**
     * Récupère l'URL ACBIS.
     *
     * @return l'URL ACBIS
     * @throws BusinessException url est vide ou malformé
     */
    private URI acbisUri() throws BusinessException {
        String url = cfValueAsString(providerService.getProvider(), "CF_P_V_ACBIS_URL");
        // A null or blank URL fails with its own message before any parsing is attempted.
        if (url == null || url.isBlank()) {
            throw new BusinessException(msg("acbis.url.empty", "CF_P_V_ACBIS_URL"));
        }

        try {
            // The URL is trimmed before parsing. Only syntax errors from URI.create become a
            // BusinessException here; an unsupported scheme is rejected later by
            // HttpRequest.newBuilder.
            return URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            throw new BusinessException(msg("acbis.url.invalid", "CF_P_V_ACBIS_URL", url));
        }
    }

    /**
     * Traiter les stocks après l'appel ACBIS
     *
     * @param subscription
     */
    private void traiterStocks(Subscription subscription) {
//      EQUIPEMENTS
        subscription.getServiceInstances().stream()
                .filter(Helper::isEquipment)
                .forEach(stockService::traiterEquipement);

//        NO_COUPLEUR
        traiterCoupleur(subscription);

//      NUMERO DE TELEPHONE
        servicesTelephone(subscription.getServiceInstances()).stream()
                .filter(s -> !portabiliteDemandee(s))
                .forEach(stockService::traiterNumeroTelephone);
    }

    /**
     * Traiter le coupleur après l'appel ACBIS
     * 2 cas :
     * - le service de base est résilié : rendre le coupleur dans le stock
     * - sinon : attribuer le coupleur dans le stock
     *
     * @param subscription
     */
    private void traiterCoupleur(Subscription subscription) {
        // Nothing happens unless the account has a coupler number and the subscription has a base
        // service.
        String coupleur = cfValueAsString(subscription.getUserAccount(), "CF_UA_V_NO_COUPLEUR");
        ServiceInstance serviceBase = serviceBase(subscription);
        if (coupleur != null && serviceBase != null) {
            // A TERMINATED base service returns the coupler to stock; a base service in any other
            // status gets the coupler assigned, with the SRO, coupler number, slot and account
            // code passed each time.
            if(InstanceStatusEnum.TERMINATED.equals(serviceBase.getStatus()) ) {
                stockService.rendreCoupleur(cfValueAsString(subscription.getUserAccount(), "CF_UA_V_SRO"),
                        cfValueAsString(subscription.getUserAccount(), "CF_UA_V_NO_COUPLEUR"),
                        cfValueAsString(subscription.getUserAccount(), "CF_UA_V_SLOT_COUPLEUR"),
                        subscription.getUserAccount().getCode()
                );
            } else {
                stockService.attribuerCoupleur(cfValueAsString(subscription.getUserAccount(), "CF_UA_V_SRO"),
                        cfValueAsString(subscription.getUserAccount(), "CF_UA_V_NO_COUPLEUR"),
                        cfValueAsString(subscription.getUserAccount(), "CF_UA_V_SLOT_COUPLEUR"),
                        subscription.getUserAccount().getCode()
                );
            }
        }
    }
}
