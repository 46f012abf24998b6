// Stand-in of the host platform: accounting journal entries of the account operations.
package org.cyberix.service.accountingscheme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import jakarta.ejb.Stateless;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.model.accountingScheme.JournalEntry;
import org.cyberix.model.accountingScheme.JournalEntryDirectionEnum;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.model.payments.OCCTemplate;
import org.cyberix.model.payments.RecordedInvoice;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class JournalEntryService extends PersistenceService<JournalEntry> {

    public JournalEntryService() {
        super(JournalEntry.class);
    }

    /**
     * Records an invoice: the customer is debited with the amount with tax, revenue is credited with the amount
     * without tax and, when there is tax, the tax is credited. The journal code is the template's code.
     */
    public List<JournalEntry> createFromInvoice(RecordedInvoice invoice, OCCTemplate occTemplate) throws BusinessException {
        BigDecimal net = invoice.getAmountWithoutTax() == null ? BigDecimal.ZERO : invoice.getAmountWithoutTax();
        BigDecimal tax = invoice.getTaxAmount() == null ? BigDecimal.ZERO : invoice.getTaxAmount();
        BigDecimal total = invoice.getAmount() == null ? net.add(tax) : invoice.getAmount();
        BigDecimal rate = net.signum() == 0 ? BigDecimal.ZERO : tax.multiply(BigDecimal.valueOf(100)).divide(net, 2, RoundingMode.HALF_UP);
        List<JournalEntry> entries = new ArrayList<>();
        entries.add(entry(invoice, occTemplate, JournalEntryDirectionEnum.DEBIT, total, rate));
        entries.add(entry(invoice, occTemplate, JournalEntryDirectionEnum.CREDIT, net, rate));
        if (tax.signum() != 0) {
            entries.add(entry(invoice, occTemplate, JournalEntryDirectionEnum.CREDIT, tax, rate));
        }
        entries.forEach(this::create);
        return entries;
    }

    private JournalEntry entry(RecordedInvoice invoice, OCCTemplate occTemplate, JournalEntryDirectionEnum direction, BigDecimal amount, BigDecimal rate) {
        CustomerAccount customerAccount = invoice.getCustomerAccount();
        JournalEntry entry = new JournalEntry();
        entry.setAccountOperation(invoice);
        entry.setCustomerAccount(customerAccount);
        entry.setCustomerName(customerAccount == null ? null
                : customerAccount.getName().getFullName() != null ? customerAccount.getName().getFullName() : customerAccount.getDescription());
        entry.setDirection(direction);
        entry.setAmount(amount);
        entry.setTaxRate(rate);
        entry.setJournalCode(occTemplate == null ? null : occTemplate.getCode());
        entry.setLabel(invoice.getCode());
        return entry;
    }
}
