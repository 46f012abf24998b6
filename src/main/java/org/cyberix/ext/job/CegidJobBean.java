/*
 * Exports account operations in status POSTED or EXPORT_FAILED as accounting lines in five
 * '$'-delimited CSV files under rootDir/providerDir/cegid/. initJobAndGetDataToProcess collects
 * the operation ids and resets writtenTiers, so it must run before any batch. process then reloads
 * each batch of ids, builds journal entries from the recorded invoices and marks those operations
 * EXPORTED. Under a lock on the bean it then calls the five file builders in a fixed order.
 * writtenTiers is shared between batches: it decides whether the files are rewritten or appended
 * to, and it stops oette, oetta and oeatt from repeating a third party already written.
 */
package org.cyberix.ext.job;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.cyberix.admin.async.SynchronizedIterator;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.job.IteratorBasedJobBean;
import org.cyberix.commons.utils.ParamBean;
import org.cyberix.model.BaseEntity;
import org.cyberix.model.accountingScheme.JournalEntry;
import org.cyberix.model.accountingScheme.JournalEntryDirectionEnum;
import org.cyberix.model.billing.Invoice;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.model.payments.AccountOperation;
import org.cyberix.model.payments.AccountOperationStatus;
import org.cyberix.model.payments.CustomerAccountStatusEnum;
import org.cyberix.model.payments.OCCTemplate;
import org.cyberix.model.payments.RecordedInvoice;
import org.cyberix.model.shared.Address;
import org.cyberix.service.accountingscheme.JournalEntryService;
import org.cyberix.service.billing.impl.InvoiceService;
import org.cyberix.service.billing.impl.SubscriptionService;
import org.cyberix.service.billing.impl.UserAccountService;
import org.cyberix.service.payments.impl.AccountOperationService;
import org.cyberix.service.payments.impl.OCCTemplateService;
import org.slf4j.Logger;

/**
 * Job exportant les journalEntry vers Cegid dans 5 fichiers :
 * oette.csv ; oetta.csv ; oeatt.csv ; ocpit.csv ; ocect.csv
 */
@Stateless
public class CegidJobBean extends IteratorBasedJobBean<Long> {

    @Inject
    private Logger log;

    @Inject
    private AccountOperationService accountOperationService;

    @Inject
    private OCCTemplateService occTemplateService;

    @Inject
    private JournalEntryService journalEntryService;

    @Inject
    private UserAccountService userAccountService;

    @Inject
    private SubscriptionService subscriptionService;

    @Inject
    private InvoiceService invoiceService;

    private static final String ETABLISSEMENT = "ETABCO";
    private static final String CREATOR = "INTERFACE";

    /**
     * The third parties written by this run's batches so far. While it is empty, a batch rewrites
     * the five files; once it holds one, later batches append to them.
     */
    private Set<String> writtenTiers;

    /**
     * Registers process as a per-batch step that receives a list of ids, in place of a per-item
     * step; the other hooks are left null.
     */
    @Override
    public void execute(JobExecutionResultImpl jobExecutionResult, JobInstance jobInstance) {
        super.execute(jobExecutionResult, jobInstance, this::initJobAndGetDataToProcess, null, null, this::process, null, null, null);
    }

    private Optional<Iterator<Long>> initJobAndGetDataToProcess(JobExecutionResultImpl jobExecutionResult) {
        writtenTiers = new HashSet<>();
        // Only POSTED and EXPORT_FAILED operations are fetched, so an operation that process has
        // set to EXPORTED no longer matches in later runs.
        List<AccountOperation> accountOperations = accountOperationService.findAoByStatus(false, null,
                new AccountOperationStatus[]{AccountOperationStatus.POSTED, AccountOperationStatus.EXPORT_FAILED});

        if (accountOperations == null) {
            log.warn("___ No AccountOperation found with onlyClosedPeriods={}", false);
            return Optional.of(new SynchronizedIterator(Collections.emptyList()));
        } else {
            // Only ids go into the iterator, and each batch reloads its entities by id in process.
            return Optional.of(new SynchronizedIterator<>(accountOperations.stream()
                    .map(BaseEntity::getId)
                    .collect(Collectors.toList())));
        }
    }

    /**
     * The first batch of a run with journal entries rewrites all five files, and each later batch
     * appends its lines to them. Batches may run in parallel threads, so they write one at a time.
     */
    private void process(List<Long> idAOs, JobExecutionResultImpl jobExecutionResult) {

        // Entities are reloaded here because the iterator carries only ids.
        List<AccountOperation> accountOperations = accountOperationService.findByIds(idAOs);

        List<JournalEntry> journalEntries = new ArrayList<>();

        // With both properties unset, the path is "./opencelldata/default/cegid/". The directory
        // is not created here, and if it is missing, FileWriter throws an IOException that the
        // builders wrap in BusinessException.
        String rootDir = ParamBean.getInstance().getProperty("providers.rootDir", "./opencelldata");
        String providerDir = ParamBean.getInstance().getProperty("provider.rootDir", "default");
        String filePath = rootDir + "/" + providerDir + "/cegid/";

        for (AccountOperation accountOperation : accountOperations) {
            // Get the OCC template matching the account operation code
            OCCTemplate occT = occTemplateService.findByCode(accountOperation.getCode());

            // Only RecordedInvoice account operations are exported. Any other subtype is skipped
            // and keeps its status.
            if (!(accountOperation instanceof RecordedInvoice)) {
                continue;
            }
            RecordedInvoice recordedInvoice = (RecordedInvoice) accountOperation;

            // Generate list journalEntry
            journalEntries.addAll(journalEntryService.createFromInvoice(recordedInvoice, occT));

            // The status changes before any file is written, so it is already EXPORTED when a
            // builder later throws.
            accountOperation.setStatus(AccountOperationStatus.EXPORTED);
            accountOperationService.update(accountOperation);
        }


        // SimpleDateFormat is not thread-safe, so it is built per batch rather than shared between
        // threads. It gives eight digits, year then month then day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");


        // The files are written in this order. An exception in one builder stops the rest, and the
        // earlier files are already written.
        synchronized (this) {
            // A batch with no journal entries adds nothing to writtenTiers, so the next batch
            // still rewrites. An empty first batch therefore truncates all five files to nothing.
            boolean append = !writtenTiers.isEmpty();

            buildOETTEfile(journalEntries, sdf, filePath, append);

            buildOETTAfile(journalEntries, sdf, filePath, append);

            buildOEATTfile(journalEntries, sdf, filePath, append);

            buildOCPITfile(journalEntries, sdf, filePath, append);

            buildOCECTfile(journalEntries, sdf, filePath, append);

            // Ids are added only after all five files are written, so every builder in this batch
            // filters against the same earlier-batch set. Customer account 42 gives "O0042".
            journalEntries.forEach(journalEntry -> writtenTiers.add("O00" + journalEntry.getCustomerAccount().getId()));
        }
    }

    /**
     * Writes one third-party record per customer account not yet seen in this run. Column six is
     * "A" when the account status is ACTIVE and "I" otherwise, and the date column is the day of
     * writing.
     */
    private void buildOETTEfile(List<JournalEntry> journalEntries, SimpleDateFormat sdf, String filePath, boolean append) {

        String fileName = filePath + "oette.csv";

        // The default quoting rules still apply, so a value that contains '$', a quote or a line
        // break is written quoted.
        CSVFormat format = CSVFormat.DEFAULT.builder()
                .setDelimiter('$')
                .setRecordSeparator("\n")
                .build();

        // With append false, FileWriter truncates the file; with append true, it adds to the end.
        // try-with-resources closes the printer and the writer even when printing fails.
        try (Writer writer = new FileWriter(fileName, append);
             CSVPrinter csvPrinter = new CSVPrinter(writer, format)){

            // Each builder takes its own copy, so adding to it here never affects the other
            // builders or writtenTiers.
            List<String> idTiers = new ArrayList<>(writtenTiers);

            for (JournalEntry journalEntry : journalEntries) {

                String idTier = "O00" + journalEntry.getCustomerAccount().getId();
                boolean status = journalEntry.getCustomerAccount().getStatus().equals(CustomerAccountStatusEnum.ACTIVE);

                // Only the first journal entry of each customer account in the run writes a record.
                // Later entries of the same account, in this batch or an earlier one, are skipped,
                // so each third party appears once. The list lookup is linear per entry.
                if (!idTiers.contains(idTier)) {

                    csvPrinter.printRecord(
                            idTier,
                            journalEntry.getCustomerName(),
                            ".",
                            "C",
                            journalEntry.getCurrency(),
                            status ? "A" : "I",
                            "O",
                            CREATOR,
                            sdf.format(new Date()),
                            1
                    );
                }
                // The id is added whether or not a record was printed, and repeated entries in the
                // list do not change the contains result.
                idTiers.add(idTier);
            }
            csvPrinter.flush();

        } catch (IOException e) {
            log.error("___ Error while writing oette file", e);
            throw new BusinessException(e);
        }
    }

    /**
     * Writes one address record per new third party. The address comes from the user account,
     * reached through invoice, then subscription, then user account. Those three lookups run
     * before the duplicate check, so they happen for every entry.
     */
    private void buildOETTAfile(List<JournalEntry> journalEntries, SimpleDateFormat sdf, String filePath, boolean append) {

        String fileName = filePath + "oetta.csv";

        CSVFormat format = CSVFormat.DEFAULT.builder()
                .setDelimiter('$')
                .setRecordSeparator("\n")
                .build();

        try(Writer writer = new FileWriter(fileName, append);
            CSVPrinter csvPrinter = new CSVPrinter(writer, format)) {

            List<String> idTiers = new ArrayList<>(writtenTiers);

            for (JournalEntry journalEntry : journalEntries) {
                String idTier = "O00" + journalEntry.getCustomerAccount().getId();

                // The entry's account operation must be a RecordedInvoice; any other type fails
                // the cast and ends in the BusinessException below.
                RecordedInvoice recordedInvoice = (RecordedInvoice) journalEntry.getAccountOperation();
                Invoice invoice = invoiceService.findById(recordedInvoice.getId());
                Subscription s = subscriptionService.findById(invoice.getSubscription().getId());
                UserAccount userAccount = userAccountService.findById(s.getUserAccount().getId());
                // A user account without an address makes the getters below throw, which the catch
                // wraps.
                Address address = userAccount.getAddress();
                boolean status = journalEntry.getCustomerAccount().getStatus().equals(CustomerAccountStatusEnum.ACTIVE);

                if (!idTiers.contains(idTier)) {

                    csvPrinter.printRecord(
                            "1",
                            idTier,
                            "CLFPRT",
                            journalEntry.getCustomerName(),
                            ".",
                            ".",
                            address.getAddress1(),
                            address.getAddress2(),
                            address.getAddress3(),
                            address.getZipCode(),
                            address.getCity(),
                            status ? "A" : "I",
                            CREATOR,
                            sdf.format(new Date()),
                            1
                    );
                }
                idTiers.add(idTier);
            }
            csvPrinter.flush();

        } catch (Exception e) {
            log.error("___ Error while writing oetta file", e);
            throw new BusinessException(e);
        }

    }

    /**
     * Writes one record per new third party, tied to the ETABCO establishment, and filters
     * duplicates in the same way as oette and oetta.
     */
    private void buildOEATTfile(List<JournalEntry> journalEntries, SimpleDateFormat sdf, String filePath, boolean append) {

        String fileName = filePath + "oeatt.csv";

        CSVFormat format = CSVFormat.DEFAULT.builder()
                .setDelimiter('$')
                .setRecordSeparator("\n")
                .build();

        try (Writer writer = new FileWriter(fileName, append);
             CSVPrinter csvPrinter = new CSVPrinter(writer, format)){

            List<String> idTiers = new ArrayList<>(writtenTiers);

            for (JournalEntry journalEntry : journalEntries) {

                String idTier = "O00" + journalEntry.getCustomerAccount().getId();
                boolean status = journalEntry.getCustomerAccount().getStatus().equals(CustomerAccountStatusEnum.ACTIVE);

                if (!idTiers.contains(idTier)) {

                    csvPrinter.printRecord(
                            ETABLISSEMENT,
                            idTier,
                            "C",
                            "1",
                            status ? "A" : "I",
                            CREATOR,
                            sdf.format(new Date()),
                            1
                    );
                }
                idTiers.add(idTier);
            }
            csvPrinter.flush();

        } catch (Exception e) {
            log.error("___ Error while writing oeatt file", e);
            throw new BusinessException(e);
        }

    }

    /**
     * Writes one record per journal entry, with no third-party filter, so every entry of every
     * batch appears here. The entry id fills columns two and four.
     */
    private void buildOCPITfile(List<JournalEntry> journalEntries, SimpleDateFormat sdf, String filePath, boolean append) {

        String fileName = filePath + "ocpit.csv";

        CSVFormat format = CSVFormat.DEFAULT.builder()
                .setDelimiter('$')
                .setRecordSeparator("\n")
                .build();

        try (Writer writer = new FileWriter(fileName, append);
             CSVPrinter csvPrinter = new CSVPrinter(writer, format)){

            for (JournalEntry journalEntry : journalEntries) {

                // Any direction other than DEBIT is treated as a credit: the amount goes in the
                // second amount column and 0 goes in the first.
                boolean debit = journalEntry.getDirection().equals(JournalEntryDirectionEnum.DEBIT);
                boolean status = journalEntry.getCustomerAccount().getStatus().equals(CustomerAccountStatusEnum.ACTIVE);

                // stripTrailingZeros trims the scale, so 12.50 prints as 12.5 (and 120.00 as 120, not 1.2E+2).
                csvPrinter.printRecord(
                        ETABLISSEMENT,
                        journalEntry.getId(),
                        1,
                        journalEntry.getId(),
                        1,
                        debit ? journalEntry.getAmount().stripTrailingZeros().toPlainString() :  0,
                        debit ? 0 :  journalEntry.getAmount().stripTrailingZeros().toPlainString(),
                        "C",
                        "R",
                        status ? "A" : "I",
                        CREATOR,
                        sdf.format(new Date()),
                        1
                );
            }
            csvPrinter.flush();

        } catch (Exception e) {
            log.error("___ Error while writing ocpit file", e);
            throw new BusinessException(e);
        }
    }

    /**
     * Writes one accounting line per journal entry. dossierEcriture joins the third-party id and
     * the entry id: account 42 and entry 7 give "O00427".
     */
    private void buildOCECTfile(List<JournalEntry> journalEntries, SimpleDateFormat sdf, String filePath, boolean append) {

        String fileName = filePath + "ocect.csv";

        CSVFormat format = CSVFormat.DEFAULT.builder()
                .setDelimiter('$')
                .setRecordSeparator("\n")
                .build();

        try (Writer writer = new FileWriter(fileName, append);
             CSVPrinter csvPrinter = new CSVPrinter(writer, format)){

            for (JournalEntry journalEntry : journalEntries) {

                String idTier = "O00" + journalEntry.getCustomerAccount().getId();
                String dossierEcriture = idTier + journalEntry.getId();
                boolean debit = journalEntry.getDirection().equals(JournalEntryDirectionEnum.DEBIT);
                AccountOperation ao = journalEntry.getAccountOperation();

                RecordedInvoice recordedInvoice = (RecordedInvoice) journalEntry.getAccountOperation();
                Invoice invoice = invoiceService.findById(recordedInvoice.getId());
                // Unlike oetta, the user account is taken straight from the subscription rather
                // than reloaded through userAccountService.
                Subscription s = subscriptionService.findById(invoice.getSubscription().getId());

                // The accounting, transaction and due dates must be non-null, because format
                // throws on null and the catch then wraps that. The custom field CF_UA_V_INSEE is
                // read from the subscription's user account. The applied rate, amount without tax
                // and tax amount of the operation are printed as plain decimals, and the amount
                // without tax appears twice.
                csvPrinter.printRecord(
                        journalEntry.getAccount(),
                        ETABLISSEMENT,
                        ".",
                        journalEntry.getJournalCode(),
                        "C",
                        journalEntry.getCustomerName(),
                        sdf.format(ao.getAccountingDate()),
                        sdf.format(ao.getTransactionDate()),
                        sdf.format(ao.getDueDate()),
                        sdf.format(ao.getAccountingDate()),
                        "",
                        dossierEcriture,
                        s.getUserAccount().getCfValue("CF_UA_V_INSEE"),
                        "",
                        "",
                        journalEntry.getId(),
                        journalEntry.getAccount(),
                        debit ? journalEntry.getAmount().stripTrailingZeros().toPlainString() :  0,
                        debit ? 0 :  journalEntry.getAmount().stripTrailingZeros().toPlainString(),
                        0,
                        idTier,
                        "",
                        dossierEcriture,
                        getTVACode(journalEntry.getTaxRate()),
                        journalEntry.getLabel(),
                        "U",
                        ao.getAppliedRate().stripTrailingZeros().toPlainString(),
                        ao.getAmountWithoutTax().stripTrailingZeros().toPlainString(),
                        ao.getAmountWithoutTax().stripTrailingZeros().toPlainString(),
                        ao.getTaxAmount().stripTrailingZeros().toPlainString(),
                        "",
                        journalEntry.getId(),
                        "F",
                        idTier,
                        CREATOR,
                        sdf.format(new Date()),
                        1
                );
            }
            csvPrinter.flush();

        } catch (Exception e) {
            log.error("___ Error while writing ocect file", e);
            throw new BusinessException(e);
        }
    }

    /**
     * compareTo ignores scale, so 20.00 matches 20 and gives "D6S". A null rate, or any rate other
     * than 0, 10 or 20 (for example 5.5), gives an empty string.
     */
    private String getTVACode(BigDecimal rate) {
        if (rate != null) {
            if (rate.compareTo(BigDecimal.valueOf(0)) == 0) {
                return "D0S";
            } else if (rate.compareTo(BigDecimal.valueOf(10)) == 0) {
                return "D8S";
            } else if (rate.compareTo(BigDecimal.valueOf(20)) == 0) {
                return "D6S";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
}
