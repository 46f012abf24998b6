package com.dornedor.ext.service.stock;

import com.dornedor.ext.service.Messages;
import com.dornedor.ext.service.acbis.Helper;
import com.dornedor.ext.service.catalog.Gamme;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.InstanceStatusEnum;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.UserAccount;

/**
 * Entry point for the stock resources: equipment, coupleurs, and fixed, mobile and domino phone
 * numbers. Reservation failures raise BusinessException with a localized message.
 */
@Stateless
public class CustomEntityStockService implements StockService {

    @Inject
    private EquipementStockRepository equipementRepository;
    @Inject
    private CoupleurStockRepository coupleurRepository;
    @Inject
    private NumeroTelephoneFixeStockRepository numeroFixeRepository;
    @Inject
    private NumeroTelephoneMobileStockRepository numeroMobileRepository;
    @Inject
    private NumeroTelephoneDominoStockRepository numeroDominoRepository;

    @Override
    public String reserverNumTel(String noClient, Gamme gamme) throws BusinessException {
        var resourceName = resourceNumTel(gamme);
        // A blank noClient is rejected before any SQL runs. An empty stock gives null, which is
        // turned into a BusinessException.
        var numero = numeroTelephoneRepository(gamme).reserver(requireNonBlank(noClient, resourceName + " noClient"));
        if (numero == null) {
            throw new BusinessException(Messages.msg("stock.resource.none", resourceName));
        }
        return numero;
    }

    @Override
    public String reserverNumTelDomino(ServiceInstance service) throws BusinessException {
        var identifiant = Helper.identifiant(service);
        // An equipment without an identifier gets no domino number. This returns null rather than
        // failing.
        if (StringUtils.isBlank(identifiant)) {
            return null;
        }
        var resourceName = resourceNumTel(Gamme.PL_DOMINO);
        var numero = numeroDominoRepository.reserverPourEquipement(requireNonBlank(identifiant, resourceName + " identifiant"));
        if (numero == null) {
            throw new BusinessException(Messages.msg("stock.resource.none", resourceName));
        }
        return numero;
    }

    /**
     * Service API: reserve equipment stock using requester-provided type.
     */
    @Override
    public EquipementStock reserverEquipement(String typeEquipement, String identifiant, String noClient) throws BusinessException {
        return reserveEquipement(
                requireNonBlank(typeEquipement, identifiant + " typeEquipement"),
                requireNonBlank(identifiant, "identifiant"),
                noClient);
    }

    @Override
    public CoupleurStock reserverCoupleur(UserAccount userAccount) throws BusinessException {
        var sro = Helper.cfValueAsString(userAccount, "CF_UA_V_SRO");
        // A blank SRO fails here with IllegalArgumentException, not BusinessException. The
        // following requireNonBlank therefore only trims the value.
        if (StringUtils.isBlank(sro)) {
            throw new IllegalArgumentException("Le champ sro est obligatoire pour un réserver un coupleur");
        }
        var normalizedSro = requireNonBlank(sro, "coupleur sro");
        var coupleur = coupleurRepository.reserver(normalizedSro, requireNonBlank(userAccount.getCode(), "noClient"));
        if (coupleur == null) {
            throw new BusinessException(Messages.msg("stock.coupleur.none", normalizedSro));
        }
        return coupleur;
    }

    @Override
    public void attribuerEquipement(String identifiant, String noClient) throws BusinessException {
        equipementRepository.attribuer(identifiant, noClient);
    }

    /**
     * Return the repository responsible for the requested phone-number gamme.
     */
    private NumeroTelephoneStockRepository numeroTelephoneRepository(Gamme gamme) {
        // PL_DOMINO and PL_TEL get their own repositories. Every other gamme, including null,
        // falls through to the mobile stock.
        if (Gamme.PL_DOMINO.equals(gamme)) {
            return numeroDominoRepository;
        }
        return Gamme.PL_TEL.equals(gamme) ? numeroFixeRepository : numeroMobileRepository;
    }

    /**
     * Return the logical name of the phone-number resource for the requested gamme.
     */
    private String resourceNumTel(Gamme gamme) {
        // Calls equals on gamme, so a null gamme throws here. reserverNumTel calls this before
        // choosing a repository.
        if (gamme.equals(Gamme.PL_DOMINO)) {
            return "numero de telephone domino";
        }
        return gamme.equals(Gamme.PL_TEL) ? "numero de telephone fixe" : "numero de telephone mobile";
    }

    /**
     * Reserve equipment stock using requester-provided business type.
     */
    private EquipementStock reserveEquipement(String typeEquipement, String identifiant, String noClient) {
        return equipementRepository.reserver(
                requireNonBlank(typeEquipement, typeEquipement + " " + identifiant + " typeEquipement"),
                identifiant,
                requireNonBlank(noClient, typeEquipement + " " + identifiant + " noClient"));
    }

    /**
     * Validate that a service input is present and return a trimmed value.
     */
    private String requireNonBlank(String value, String fieldName) {
        if (value == null || value.isBlank()) {
            throw new BusinessException(Messages.msg("stock.field.required", fieldName));
        }
        return value.trim();
    }

    /**
     * Rend un équipement seulement si l'état de son stock est 'RESERVE'.
     * 
     * <p>
     * Une requête SQL est utilisée pour mettre à jour l'état de l'équipement à
     * 'DISPONIBLE' si sa MAC ou son numéro de série ou son numéro de SIM correspond
     * au paramètre donné. L'opération n'a d'effet que si l'état actuel de
     * l'équipement est 'RESERVE'.
     * </p>
     * 
     * @param identifiant l'identifiant de l'équipement à libérer, qui doit être sa
     *                    MAC ou son numéro de série ou son numéro de SIM
     */
    @Override
    public void rendreEquipement(String identifiant) {
        equipementRepository.rendreDisponible(identifiant);
    }

    /**
     * Rend un équipement dont l'état est 'RESERVE' et qui est associé à un client
     * spécifique.
     * 
     * <p>
     * Une requête SQL est utilisée pour mettre à jour l'état de l'équipement à
     * 'DISPONIBLE' si sa MAC ou son numéro de série ou son numéro de SIM correspond
     * au paramètre donné et si son état est 'RESERVE' et si son numéro de client
     * correspond au client spécifié.
     * </p>
     * 
     * @param identifiant l'identifiant de l'équipement à libérer, qui doit être sa
     *                    MAC ou son numéro de série ou son numéro de SIM
     * @param noClient    le numéro de client associé à l'équipement
     */
    @Override
    public void rendreEquipement(String identifiant, String noClient) {
        equipementRepository.rendreDisponible(identifiant, noClient);
    }

    @Override
    public void rendreCoupleur(String sro, String coupleur, String slot, String noClient) {
        coupleurRepository.rendreDisponible(sro, coupleur, slot, noClient);
    }

    @Override
    public void rendreNumTel(ServiceInstance serviceInstance) {
        var numero = Helper.cfValueAsString(serviceInstance, "CF_SE_V_NUM_TEL");
        // The number is released whatever client holds it, because the phone-number release is not
        // filtered by client.
        numeroTelephoneRepository(Helper.gamme(serviceInstance)).rendreDisponible(numero);
    }

    @Override
    public void attribuerCoupleur(String sro, String coupleur, String slot, String noClient) {
        coupleurRepository.attribuer(sro, coupleur, slot, noClient);
    }

    @Override
    public void miseEnQuarantaineNumero(String numero, Gamme gamme, String noClient) {
        numeroTelephoneRepository(gamme).mettreEnQuarantaine(numero, noClient);
    }

    @Override
    public void attribuerNumeroTel(String numero, Gamme gamme, String noClient) {
        numeroTelephoneRepository(gamme).attribuer(numero, noClient);
    }

    /**
     * Ensure the user account has a reserved coupleur when needed.
     */
    @Override
    public void verifierCoupleur(UserAccount userAccount) {
        // Reserves only when a coupleur is requested and the client holds none yet. Calling it
        // repeatedly does not reserve a second coupleur.
        if (besoinCoupleur(userAccount)) {
            reserverCoupleur(userAccount);
        }
    }

    /**
     * Reserve equipment stock for one service equipment.
     */
    @Override
    public EquipementStock verifierEquipement(ServiceInstance equipment, String typeEquipement) {
        var identifiant = Helper.identifiantEquipement(equipment).identifiant();
        var subscription = equipment.getSubscription();

        // Rejects the identifier if another equipment service in the same subscription already
        // uses it. The current service is excluded by id, so re-checking it does not conflict with
        // itself.
        var conflit = subscription.getServiceInstances().stream()
                .filter(Helper::isEquipment)
                .filter(e -> !e.getId().equals(equipment.getId()))
                .filter(e -> identifiant.equals(Helper.identifiantEquipement(e).identifiant()))
                .findFirst()
                .orElse(null);
        if (conflit != null) {
            throw new BusinessException(Messages.msg("acbis.identifier.already.used", identifiant, conflit.getCode()));
        }
        var noClient = subscription.getUserAccount().getCode();
        // An existing reserved or allocated row for this client is reused, which makes repeated
        // checks idempotent. A new reservation is attempted only when no such row exists.
        var stockEquipment = lireEquipementReserveAttribue(identifiant, noClient);

        if (stockEquipment == null) {
            stockEquipment = reserverEquipement(typeEquipement, identifiant, noClient);
            if (stockEquipment == null) {
                // Reads the row again, without filters, to explain the failure: missing, held by
                // another client, or not available. If none applies, for example a type mismatch
                // on an available row, the message has no detail suffix.
                var e = lireEquipement(identifiant);
                var message = Messages.msg("stock.equipment.reservation.error", equipment.getCode(), typeEquipement,
                        identifiant);
                if (e == null) {
                    message += " " + Messages.msg("stock.equipment.reservation.notFound");
                } else if (e.noClient() != null && !noClient.equals(e.noClient())) {
                    message += " " + Messages.msg("stock.equipment.reservation.usedByOtherClient", e.noClient());
                } else if (!Etat.DISPONIBLE.name().equals(e.etat())) {
                    message += " " + Messages.msg("stock.equipment.reservation.notAvailable", e.etat());
                }
                throw new BusinessException(message);
            }
        }
        return stockEquipment;
    }

    /**
     * Send an equipment reserved or allocated for a customer to quarantine.
     * 
     * @param identifiant identifier of the equipment to quarantine
     * @param noClient    customer number owning the equipment
     */
    @Override
    public void miseEnQuarantaineEquipement(String identifiant, String noClient) {
        equipementRepository.mettreEnQuarantaine(identifiant, noClient);
    }

    /**
     * Return one equipment stock row matching a MAC, serial number, or SIM.
     */
    public EquipementStock lireEquipement(String identifiant) {
        // An identifier is matched against mac, no_serie and no_sim. More than one matching row is
        // treated as an error instead of picking one.
        List<EquipementStock> rows = equipementRepository.findByIdentifiant(identifiant);
        if (rows.isEmpty()) {
            return null;
        }
        if (rows.size() > 1) {
            throw new BusinessException(Messages.msg("stock.equipment.multiple", identifiant));
        }
        return rows.getFirst();
    }

    /**
     * Return the equipment stock row reserved or allocated for the given customer.
     */
    @Override
    public EquipementStock lireEquipementReserveAttribue(String identifiant, String noClient) {
        var rows = equipementRepository.findReserveOuAttribue(identifiant, noClient);
        if (rows.isEmpty()) {
            return null;
        }
        if (rows.size() > 1) {
            throw new BusinessException(
                    Messages.msg("stock.equipment.reserved.multiple", identifiant));
        }
        return rows.getFirst();
    }

    /**
     * Allocate the service's phone number, or quarantine it when the service is terminated.
     */
    @Override
    public void traiterNumeroTelephone(ServiceInstance service) {
        // Services without a phone number are skipped.
        var numero = Helper.cfValueAsString(service, "CF_SE_V_NUM_TEL");
        if (numero == null) {
            return;
        }
        // A terminated service sends its number to quarantine. Otherwise the number is allocated,
        // which has an effect only while it is still reserved for the same client.
        if (InstanceStatusEnum.TERMINATED.equals(service.getStatus())) {
            miseEnQuarantaineNumero(numero, Helper.gamme(service), service.getSubscription().getUserAccount().getCode());
        } else {
            attribuerNumeroTel(numero, Helper.gamme(service), service.getSubscription().getUserAccount().getCode());
        }
    }

    @Override
    public void traiterEquipement(ServiceInstance equipement) {
        var identifiant = Helper.identifiantEquipement(equipement).identifiant();
        var noClient = equipement.getSubscription().getUserAccount().getCode();
        var equipementStock = lireEquipementReserveAttribue(identifiant, noClient);
        // Equipment not reserved or allocated for this client is left untouched.
        if (equipementStock == null) {
            return;
        }
        if (InstanceStatusEnum.TERMINATED.equals(equipement.getStatus())) {
            // A terminated service returns equipment that was only reserved to stock. Equipment
            // that was already allocated goes to quarantine instead.
            if (Etat.RESERVE.name().equalsIgnoreCase(equipementStock.etat())) {
                rendreEquipement(identifiant, noClient);
            } else {
                miseEnQuarantaineEquipement(identifiant, noClient);
            }
        } else {
            attribuerEquipement(identifiant, noClient);
        }
    }

    /**
     * Return the coupleur stock row reserved or allocated for the given customer.
     */
    @Override
    public CoupleurStock lireCoupleur(UserAccount userAccount) {
        var rows = coupleurRepository.findReserveOuAttribue(userAccount.getCode());
        if (rows.isEmpty()) {
            return null;
        }
        if (rows.size() > 1) {
            throw new BusinessException(Messages.msg("stock.coupleur.multiple", userAccount.getCode()));
        }
        return rows.getFirst();
    }

    /**
     * Return true when the coupleur was requested but no stock row was reserved.
     */
    public boolean besoinCoupleur(UserAccount userAccount) {
        // The lookup runs before the request check. Several coupleurs on the client therefore
        // throw even when no coupleur was requested.
        var coupleurStock = lireCoupleur(userAccount);
        return Helper.coupleurDemande(userAccount) && coupleurStock == null;
    }
}
