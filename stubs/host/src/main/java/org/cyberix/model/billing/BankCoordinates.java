// Stand-in of the host platform: bank account of a direct debit payment method.
package org.cyberix.model.billing;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

@Embeddable
public class BankCoordinates {

    private String iban;
    private String bic;

    @Column(name = "account_owner")
    private String accountOwner;

    public String getIban() { return iban; }
    public void setIban(String iban) { this.iban = iban; }
    public String getBic() { return bic; }
    public void setBic(String bic) { this.bic = bic; }
    public String getAccountOwner() { return accountOwner; }
    public void setAccountOwner(String accountOwner) { this.accountOwner = accountOwner; }
}
