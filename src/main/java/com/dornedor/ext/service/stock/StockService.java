/*
 * Declares the stock operations on equipment, couplers and phone numbers: read, reserve, check,
 * assign, return and quarantine, most of them keyed by an identifier or number plus a client
 * number. Five methods declare BusinessException: the four reservations and equipment assignment.
 * Couplers are addressed either by user account or by the sro, coupleur and slot strings.
 */
package com.dornedor.ext.service.stock;

import com.dornedor.ext.service.catalog.Gamme;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.billing.ServiceInstance;
import org.cyberix.model.billing.UserAccount;

public interface StockService {

    public EquipementStock lireEquipementReserveAttribue(String identifiant, String noClient);

    public EquipementStock lireEquipement(String identifiant);

    public CoupleurStock lireCoupleur(UserAccount userAccount);

    public String reserverNumTel(String noClient, Gamme gamme) throws BusinessException;

    /**
     * Takes a service instance rather than the client number and Gamme that reserverNumTel takes.
     */
    public String reserverNumTelDomino(ServiceInstance serviceInstance) throws BusinessException;

    public EquipementStock reserverEquipement(String typeEquipement, String identifiant, String noClient)
            throws BusinessException;

    public CoupleurStock reserverCoupleur(UserAccount userAccount) throws BusinessException;

    public void verifierCoupleur(UserAccount userAccount);

    public EquipementStock verifierEquipement(ServiceInstance serviceInstance, String typeEquipement);

    public void attribuerEquipement(String identifiant, String noClient)
            throws BusinessException;

    /**
     * A coupler slot is named by three strings, passed in the same order as in rendreCoupleur.
     */
    public void attribuerCoupleur(String sro, String coupleur, String slot, String noClient);

    public void attribuerNumeroTel(String numero, Gamme gamme, String noClient);

    /**
     * Overloaded: this variant takes only the equipment's identifier, and the other takes it with
     * the client number.
     */
    public void rendreEquipement(String identifiant);

    public void rendreEquipement(String identifiant, String noClient);

    public void rendreCoupleur(String sro, String coupleur, String slot, String noClient);

    public void rendreNumTel(ServiceInstance serviceInstance);

    public void traiterNumeroTelephone(ServiceInstance serviceInstance);

    public void traiterEquipement(ServiceInstance serviceInstance);

    public void miseEnQuarantaineEquipement(String identifiant, String noClient);

    /**
     * Takes the Gamme, as attribuerNumeroTel does, whereas rendreNumTel works from a service
     * instance.
     */
    public void miseEnQuarantaineNumero(String numero, Gamme gamme, String noClient);
}
