// Stand-in of the host platform: accounting journal entry produced from an account operation.
package org.cyberix.model.accountingScheme;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BaseEntity;
import org.cyberix.model.billing.AccountingCode;
import org.cyberix.model.payments.AccountOperation;
import org.cyberix.model.payments.CustomerAccount;

@Entity
@Table(name = "accounting_journal_entry")
public class JournalEntry extends BaseEntity {

    @ManyToOne
    @JoinColumn(name = "account_operation_id")
    private AccountOperation accountOperation;

    @ManyToOne
    @JoinColumn(name = "accounting_code_id")
    private AccountingCode account;

    @ManyToOne
    @JoinColumn(name = "customer_account_id")
    private CustomerAccount customerAccount;

    @Column(name = "customer_name")
    private String customerName;

    @Enumerated(EnumType.STRING)
    private JournalEntryDirectionEnum direction;

    private BigDecimal amount;

    @Column(name = "tax_rate")
    private BigDecimal taxRate;

    private String currency;

    @Column(name = "journal_code")
    private String journalCode;

    private String label;

    public AccountOperation getAccountOperation() { return accountOperation; }
    public void setAccountOperation(AccountOperation accountOperation) { this.accountOperation = accountOperation; }
    public AccountingCode getAccount() { return account; }
    public void setAccount(AccountingCode account) { this.account = account; }
    public CustomerAccount getCustomerAccount() { return customerAccount; }
    public void setCustomerAccount(CustomerAccount customerAccount) { this.customerAccount = customerAccount; }
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public JournalEntryDirectionEnum getDirection() { return direction; }
    public void setDirection(JournalEntryDirectionEnum direction) { this.direction = direction; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public BigDecimal getTaxRate() { return taxRate; }
    public void setTaxRate(BigDecimal taxRate) { this.taxRate = taxRate; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getJournalCode() { return journalCode; }
    public void setJournalCode(String journalCode) { this.journalCode = journalCode; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
