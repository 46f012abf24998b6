/*
 * Package-private contract for phone-number stock: reserve returns a number for a client; the
 * others assign, release or quarantine one number.
 */
package com.dornedor.ext.service.stock;

interface NumeroTelephoneStockRepository {
    String reserver(String noClient);

    void attribuer(String numeroTelephone, String noClient);

    void rendreDisponible(String numeroTelephone);

    void mettreEnQuarantaine(String numeroTelephone, String noClient);
}
