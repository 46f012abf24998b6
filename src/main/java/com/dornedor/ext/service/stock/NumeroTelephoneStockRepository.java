package com.dornedor.ext.service.stock;

/**
 * Package-private, so only code in this package can use the number stock directly.
 */
interface NumeroTelephoneStockRepository {
    String reserver(String codeCommande);

    void attribuer(String numeroTelephone, String codeSouscription);

    void rendreDisponible(String numeroTelephone);

    void mettreEnQuarantaine(String numeroTelephone, String code);
}
