// Stand-in of the host platform: billing account in the API (billing cycle given by its code).
package org.cyberix.api.dto.account;

public class BillingAccountDto extends AccountDto {

    private String billingCycle;

    public String getBillingCycle() { return billingCycle; }
    public void setBillingCycle(String billingCycle) { this.billingCycle = billingCycle; }
}
