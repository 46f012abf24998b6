// Stand-in of the host platform: invoice and its PDF file.
package org.cyberix.model.billing;

import java.math.BigDecimal;
import java.util.Date;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;

@Entity
@Table(name = "billing_invoice")
public class Invoice extends BusinessCFEntity {

    @Column(name = "invoice_number")
    private String invoiceNumber;

    @Column(name = "invoice_date")
    private Date invoiceDate;

    @Enumerated(EnumType.STRING)
    private InvoiceStatusEnum status;

    private BigDecimal amount;

    @Column(name = "amount_with_tax")
    private BigDecimal amountWithTax;

    @Column(name = "external_ref")
    private String externalRef;

    /** PDF file name, possibly with a path relative to the invoices directory. */
    @Column(name = "pdf_filename")
    private String pdfFilename;

    @Column(name = "pdf_date")
    private Date pdfDate;

    @ManyToOne
    @JoinColumn(name = "billing_account_id")
    private BillingAccount billingAccount;

    @ManyToOne
    @JoinColumn(name = "subscription_id")
    private Subscription subscription;

    /** The PDF file name without its directories. */
    public String getPdfFilenameOnly() {
        return pdfFilename == null ? null : pdfFilename.substring(Math.max(pdfFilename.lastIndexOf('/'), pdfFilename.lastIndexOf('\\')) + 1);
    }

    public String getInvoiceNumber() { return invoiceNumber; }
    public void setInvoiceNumber(String invoiceNumber) { this.invoiceNumber = invoiceNumber; }
    public Date getInvoiceDate() { return invoiceDate; }
    public void setInvoiceDate(Date invoiceDate) { this.invoiceDate = invoiceDate; }
    public InvoiceStatusEnum getStatus() { return status; }
    public void setStatus(InvoiceStatusEnum status) { this.status = status; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public BigDecimal getAmountWithTax() { return amountWithTax; }
    public void setAmountWithTax(BigDecimal amountWithTax) { this.amountWithTax = amountWithTax; }
    public String getExternalRef() { return externalRef; }
    public void setExternalRef(String externalRef) { this.externalRef = externalRef; }
    public String getPdfFilename() { return pdfFilename; }
    public void setPdfFilename(String pdfFilename) { this.pdfFilename = pdfFilename; }
    public Date getPdfDate() { return pdfDate; }
    public void setPdfDate(Date pdfDate) { this.pdfDate = pdfDate; }
    public BillingAccount getBillingAccount() { return billingAccount; }
    public void setBillingAccount(BillingAccount billingAccount) { this.billingAccount = billingAccount; }
    public Subscription getSubscription() { return subscription; }
    public void setSubscription(Subscription subscription) { this.subscription = subscription; }
}
