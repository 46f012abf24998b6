// Stand-in of the host platform: bank account of a direct debit payment method in the API.
package org.cyberix.api.dto.account;

import org.cyberix.model.billing.BankCoordinates;

public class BankCoordinatesDto {

    private String iban;
    private String bic;
    private String accountOwner;

    public BankCoordinatesDto() {
    }

    /** A copy of the coordinates (empty when null). */
    public BankCoordinatesDto(BankCoordinates bankCoordinates) {
        if (bankCoordinates != null) {
            iban = bankCoordinates.getIban();
            bic = bankCoordinates.getBic();
            accountOwner = bankCoordinates.getAccountOwner();
        }
    }

    public String getIban() { return iban; }
    public void setIban(String iban) { this.iban = iban; }
    public String getBic() { return bic; }
    public void setBic(String bic) { this.bic = bic; }
    public String getAccountOwner() { return accountOwner; }
    public void setAccountOwner(String accountOwner) { this.accountOwner = accountOwner; }
}
