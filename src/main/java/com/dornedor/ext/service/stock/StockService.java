package com.dornedor.ext.service.stock;

import com.dornedor.ext.service.catalog.Gamme;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.UserAccount;

/**
 * Stock lifecycle for phone numbers, equipment and couplers: reserve, verify, assign, return,
 * quarantine.
 */
public interface StockService {

    public EquipementStock lireEquipementReserveAttribue(String typeEquipement, String codeSouscription);

    public EquipementStock lireEquipement(String identifiant);

    public CoupleurStock lireCoupleur(UserAccount userAccount);

    /**
     * Only the reserve methods and attribuerEquipement declare the checked BusinessException, so
     * callers of the other methods need no handler for it.
     */
    public String reserverNumTel(String codeCommande, Gamme gamme) throws BusinessException;

    public String reserverNumTelDomino(ServiceInstance serviceInstance) throws BusinessException;

    public EquipementStock reserverEquipement(String listeIccid, String gammeCommerciale, String codeCommande)
            throws BusinessException;

    public CoupleurStock reserverCoupleur(UserAccount userAccount) throws BusinessException;

    public void verifierCoupleur(UserAccount userAccount);

    public EquipementStock verifierEquipement(ServiceInstance serviceInstance, String typeEquipement);

    public void attribuerEquipement(String equipementChoisi, String refChezSous)
            throws BusinessException;

    public void attribuerCoupleur(String idCoupleur, String cfs, String ac, String subscription);

    public void attribuerNumeroTel(String numerosDisponibles, Gamme gamme, String subscription);

    /**
     * Overloaded: this variant takes only an equipment type, and the other takes an ICCID plus a
     * commercial range.
     */
    public void rendreEquipement(String typeEquipement);

    public void rendreEquipement(String iccidAEliminer, String gammeCommerciale);

    public void rendreCoupleur(String reference, String cfs, String ac, String subscription);

    public void rendreNumTel(ServiceInstance serviceInstance);

    public void traiterNumeroTelephone(ServiceInstance serviceInstance);

    public void traiterEquipement(ServiceInstance serviceInstance);

    public void miseEnQuarantaineEquipement(String iccid, String motifResiliation);

    public void miseEnQuarantaineNumero(String accessUniqueCode, Gamme gamme, String motifResiliation);
}
