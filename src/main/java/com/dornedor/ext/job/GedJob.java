/*
 * Runs a job in four phases. It sends pending customer documents to Alfresco, deletes local
 * document files older than a cutoff, then does the same for billing invoices and their local
 * PDFs. execute reads dry-run, batch size and retention days once, derives a single cutoff instant
 * from the retention, and passes both to each phase in that fixed order. Each phase fetches at
 * most one batch from DocumentsService or BillingInvoicesService and handles its items one by one,
 * recording each success or error on the shared JobExecutionResultImpl. The selected counts of all
 * phases are summed into the result's item total and a closing report.
 */
package com.dornedor.ext.job;

import com.dornedor.ext.api.dto.alfresco.AlfrescoUploadResponse;
import com.dornedor.ext.api.service.alfresco.AlfrescoService;
import com.dornedor.ext.service.BillingInvoicesService;
import com.dornedor.ext.service.DocumentsService;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;
import jakarta.inject.Inject;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyberix.admin.job.utils.CustomFieldTemplateUtils;
import org.cyberix.model.crm.CustomFieldTemplate;
import org.cyberix.model.crm.custom.CustomFieldStorageTypeEnum;
import org.cyberix.model.crm.custom.CustomFieldTypeEnum;
import org.cyberix.model.jobs.JobCategoryEnum;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.model.jobs.CyberixJobCategoryEnum;
import org.cyberix.service.job.Job;

/**
 * Job d'envoi des documents clients et des factures vers la GED,
 * puis de nettoyage des fichiers locaux plus anciens que la durée de conservation.
 * Les envois sont délégués à AlfrescoService,
 * les accès aux données à DocumentsService et BillingInvoicesService.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class GedJob extends Job {

    /**
     * Parameter names, used both to read values from the job instance and as the codes of the
     * custom fields declared in getCustomFields.
     */
    public static final String DRY_RUN = "GedJob_dryRun";
    public static final String BATCH_SIZE = "GedJob_batchSize";
    public static final String RETENTION_DAYS = "GedJob_retentionDays";

    /**
     * Fallbacks used when a parameter is absent, blank or of another type; also rendered as the
     * default values of the custom field templates.
     */
    private static final int DEFAULT_BATCH_SIZE = 200;
    private static final long DEFAULT_RETENTION_DAYS = 30;

    /**
     * Called only when dry run is off; each upload method returns a response whose id is logged as
     * the Alfresco node id.
     */
    @Inject
    private AlfrescoService alfrescoService;

    /**
     * Supplies the documents to upload and to purge, and deletes their local files.
     */
    @Inject
    private DocumentsService documentsService;

    /**
     * Supplies the invoices to upload and the invoice PDFs to purge, and deletes those PDFs.
     */
    @Inject
    private BillingInvoicesService billingInvoicesService;

    /**
     * Parameters and cutoff are resolved once, so all four phases share the same values; phases
     * run one after another, documents before invoices and, within each family, uploads before
     * purges.
     */
    protected JobExecutionResultImpl execute(JobExecutionResultImpl result, JobInstance jobInstance) {
        GedJobParameters parameters = resolveParameters(jobInstance);
        Date expirationThreshold = resolveExpirationThreshold(parameters);

        log.info("___ [GED] DÉMARRAGE DU BATCH | tailleLot={} | conservationLocaleJours={} | simulation={}",
                parameters.batchSize(),
                parameters.retentionDays(),
                parameters.dryRun());

        // Both families receive the same expirationThreshold, so file age is judged against one
        // instant even though the invoice phases start later.
        GedProcessingSummary documentSummary = processDocuments(result, parameters, expirationThreshold);
        GedProcessingSummary invoiceSummary = processBillingInvoices(result, parameters, expirationThreshold);

        // The item total counts selected items, failures included: 3 documents uploaded, 2
        // document files purged, no invoices and 1 invoice PDF purged gives 3 + 2 + 0 + 1 = 6.
        result.setNbItemsToProcess(documentSummary.totalItems() + invoiceSummary.totalItems());

        addExecutionReport(result, documentSummary, invoiceSummary, parameters, expirationThreshold);
        return result;
    }

    /**
     * Subtracts whole 24-hour days from the current instant: with 30 days a run at instant T
     * yields T minus 720 hours, and with 0 days the cutoff is the current instant itself.
     */
    private Date resolveExpirationThreshold(GedJobParameters parameters) {
        return Date.from(Instant.now().minus(Duration.ofDays(parameters.retentionDays())));
    }

    /**
     * Returns selected counts, not successes: each count is the size of the fetched batch,
     * whatever happened to each item.
     */
    private GedProcessingSummary processDocuments(JobExecutionResultImpl result,
                                        GedJobParameters parameters,
                                        Date expirationThreshold) {
        int uploads = processDocumentUploads(result, parameters);
        int purges = processDocumentPurges(result, parameters, expirationThreshold);
        return new GedProcessingSummary(uploads, purges);
    }

    /**
     * Same two-step sequence as processDocuments, applied to invoices and their PDFs.
     */
    private GedProcessingSummary processBillingInvoices(JobExecutionResultImpl result,
                                                        GedJobParameters parameters,
                                                        Date expirationThreshold) {
        int uploads = processBillingInvoiceUploads(result, parameters);
        int purges = processBillingInvoicePurges(result, parameters, expirationThreshold);
        return new GedProcessingSummary(uploads, purges);
    }

    /**
     * Fetches at most batchSize pending documents; an empty batch returns 0 without calling
     * uploadDocuments, so nothing is registered on result.
     */
    private int processDocumentUploads(JobExecutionResultImpl result,
                                         GedJobParameters parameters) {
        log.info("___ [GED] ÉTAPE — ENVOI DES DOCUMENTS CLIENTS | tailleLot={} | simulation={}",
                parameters.batchSize(),
                parameters.dryRun());

        List<DocumentsService.GedDocumentToUpload> documentsToUpload =
                documentsService.findDocumentsToUpload(parameters.batchSize());

        if (documentsToUpload.isEmpty()) {
            log.info("___ [GED] aucun document en attente d'envoi");
            return 0;
        }

        // The id list is built only for this log line.
        log.info("___ [GED] Documents clients prêts à être envoyés | nombre={} | ids={}",
                documentsToUpload.size(),
                documentsToUpload.stream().map(DocumentsService.GedDocumentToUpload::id).toList());

        GedPhaseResult phaseResult = uploadDocuments(result, documentsToUpload, parameters.dryRun());

        log.info("___ [GED] RÉSUMÉ — ENVOI DES DOCUMENTS CLIENTS | sélectionnés={} | envoyés={} | erreurs={} | simulation={}",
                phaseResult.selected(),
                phaseResult.successful(),
                phaseResult.failed(),
                parameters.dryRun());
        // The returned count can be below batchSize when fewer documents are pending, and items
        // that failed still count.
        return phaseResult.selected();
    }

    /**
     * Age filtering is done by findLocalFilesOlderThan; this method applies no further check to
     * the returned items before handing them to purgeDocuments.
     */
    private int processDocumentPurges(JobExecutionResultImpl result,
                                             GedJobParameters parameters,
                                             Date expirationThreshold) {
        log.info("___ [GED] ÉTAPE — NETTOYAGE DES FICHIERS LOCAUX DES DOCUMENTS | tailleLot={} | fichiersAntérieursÀ={} | simulation={}",
                parameters.batchSize(),
                expirationThreshold,
                parameters.dryRun());

        List<DocumentsService.GedDocumentToPurge> documentsToPurge =
                documentsService.findLocalFilesOlderThan(expirationThreshold, parameters.batchSize());

        if (documentsToPurge.isEmpty()) {
            log.info("___ [GED] aucun fichier à supprimer");
            return 0;
        }

        log.info("___ [GED] Fichiers locaux de documents prêts à être supprimés | nombre={} | ids={}",
                documentsToPurge.size(),
                documentsToPurge.stream().map(DocumentsService.GedDocumentToPurge::id).toList());

        GedPhaseResult phaseResult = purgeDocuments(result, documentsToPurge, parameters.dryRun());

        log.info("___ [GED] RÉSUMÉ — NETTOYAGE DES FICHIERS LOCAUX DES DOCUMENTS | sélectionnés={} | supprimés={} | erreurs={} | simulation={}",
                phaseResult.selected(),
                phaseResult.successful(),
                phaseResult.failed(),
                parameters.dryRun());
        return phaseResult.selected();
    }

    /**
     * Same flow as processDocumentUploads for invoices, capped at batchSize and returning 0 with
     * no registration when nothing is pending.
     */
    private int processBillingInvoiceUploads(JobExecutionResultImpl result,
                                                  GedJobParameters parameters) {
        log.info("___ [GED] ÉTAPE — ENVOI DES FACTURES | tailleLot={} | simulation={}",
                parameters.batchSize(),
                parameters.dryRun());

        List<BillingInvoicesService.GedInvoiceToUpload> invoicesToUpload =
                billingInvoicesService.findInvoicesToUpload(parameters.batchSize());

        if (invoicesToUpload.isEmpty()) {
            log.info("___ [GED] aucune facture en attente d'envoi");
            return 0;
        }

        log.info("___ [GED] Factures prêtes à être envoyées | nombre={} | ids={}",
                invoicesToUpload.size(),
                invoicesToUpload.stream().map(BillingInvoicesService.GedInvoiceToUpload::id).toList());

        GedPhaseResult phaseResult = uploadBillingInvoices(result, invoicesToUpload, parameters.dryRun());

        log.info("___ [GED] RÉSUMÉ — ENVOI DES FACTURES | sélectionnées={} | envoyées={} | erreurs={} | simulation={}",
                phaseResult.selected(),
                phaseResult.successful(),
                phaseResult.failed(),
                parameters.dryRun());
        return phaseResult.selected();
    }

    /**
     * Same flow as processDocumentPurges, using findInvoiceFilesOlderThan with the shared cutoff
     * and batch size.
     */
    private int processBillingInvoicePurges(JobExecutionResultImpl result,
                                                 GedJobParameters parameters,
                                                 Date expirationThreshold) {
        log.info("___ [GED] ÉTAPE — NETTOYAGE DES PDF LOCAUX DES FACTURES | tailleLot={} | fichiersAntérieursÀ={} | simulation={}",
                parameters.batchSize(),
                expirationThreshold,
                parameters.dryRun());

        List<BillingInvoicesService.GedInvoiceToPurge> invoicesToPurge =
                billingInvoicesService.findInvoiceFilesOlderThan(expirationThreshold, parameters.batchSize());

        if (invoicesToPurge.isEmpty()) {
            log.info("___ ***** [GED] aucun fichier à supprimer");
            return 0;
        }

        log.info("___ [GED] PDF locaux de factures prêts à être supprimés | nombre={} | ids={}",
                invoicesToPurge.size(),
                invoicesToPurge.stream().map(BillingInvoicesService.GedInvoiceToPurge::id).toList());

        GedPhaseResult phaseResult = purgeBillingInvoices(result, invoicesToPurge, parameters.dryRun());

        log.info("___ [GED] RÉSUMÉ — NETTOYAGE DES PDF LOCAUX DES FACTURES | sélectionnés={} | supprimés={} | erreurs={} | simulation={}",
                phaseResult.selected(),
                phaseResult.successful(),
                phaseResult.failed(),
                parameters.dryRun());
        return phaseResult.selected();
    }

    /**
     * Writes selected counts and the cutoff only; per-item success and error counts are already
     * recorded on result through registerSucces and registerError.
     */
    private void addExecutionReport(JobExecutionResultImpl result,
                                    GedProcessingSummary documentSummary,
                                    GedProcessingSummary invoiceSummary,
                                    GedJobParameters parameters,
                                    Date expirationThreshold) {
        log.info("___ [GED] FIN DU BATCH | documentsÀEnvoyer={} | facturesÀEnvoyer={} | fichiersDocumentsÀNettoyer={} | fichiersFacturesÀNettoyer={} | totalSélectionné={} | simulation={}",
                documentSummary.uploads(),
                invoiceSummary.uploads(),
                documentSummary.purges(),
                invoiceSummary.purges(),
                documentSummary.totalItems() + invoiceSummary.totalItems(),
                parameters.dryRun());
        result.addReport(
                "Traitement GED terminé : documents à envoyer=" + documentSummary.uploads()
                        + ", factures à envoyer=" + invoiceSummary.uploads()
                        + ", fichiers de documents à nettoyer=" + documentSummary.purges()
                        + ", fichiers de factures à nettoyer=" + invoiceSummary.purges()
                        + ", seuil de conservation=" + expirationThreshold
                        + ", simulation=" + parameters.dryRun()
        );
    }

    /**
     * Each document is handled inside its own try, so a failure is logged, registered under the
     * document code, and the loop moves on to the next one. In dry run nothing is sent, yet the
     * item still counts as a success.
     */
    private GedPhaseResult uploadDocuments(JobExecutionResultImpl result,
                                           List<DocumentsService.GedDocumentToUpload> documentsToUpload,
                                           boolean dryRun) {
        int successful = 0;
        int failed = 0;
        for (DocumentsService.GedDocumentToUpload document : documentsToUpload) {
            try {
                if (dryRun) {
                    log.info("___ [GED] SIMULATION — DOCUMENT NON ENVOYÉ | documentId={} | code={} | type={} | clientRef={} | fichier={}",
                            document.id(),
                            document.code(),
                            document.documentFamily(),
                            document.customerId(),
                            document.fileName());
                } else {
                    // The log reads response.id() only after the call returns, so an exception
                    // from the upload skips both that log and registerSucces.
                    AlfrescoUploadResponse response = alfrescoService.uploadPendingDocument(document);
                    log.info("___ [GED] DOCUMENT ENVOYÉ À LA GED | documentId={} | code={} | type={} | clientRef={} | fichier={} | alfrescoNodeId={}",
                            document.id(),
                            document.code(),
                            document.documentFamily(),
                            document.customerId(),
                            document.fileName(),
                            response.id());
                }
                // Reached in both modes, so a dry run reports every selected document as
                // succeeded.
                result.registerSucces();
                successful++;
            } catch (Exception exception) {
                failed++;
                log.error("___  [GED] ÉCHEC DE L'ENVOI DU DOCUMENT | documentId={} | code={} | type={} | clientRef={} | fichier={} | erreur={}",
                        document.id(),
                        document.code(),
                        document.documentFamily(),
                        document.customerId(),
                        document.fileName(),
                        exception.getMessage(),
                        exception);
                result.registerError(document.code(), "Unable to upload GED document " + document.id() + ": " + exception.getMessage());
            }
        }
        return new GedPhaseResult(documentsToUpload.size(), successful, failed);
    }

    /**
     * Mirrors uploadDocuments for invoices; errors are registered under the invoice number.
     */
    private GedPhaseResult uploadBillingInvoices(JobExecutionResultImpl result,
                                                 List<BillingInvoicesService.GedInvoiceToUpload> invoicesToUpload,
                                                 boolean dryRun) {
        int successful = 0;
        int failed = 0;
        for (BillingInvoicesService.GedInvoiceToUpload invoice : invoicesToUpload) {
            try {
                if (dryRun) {
                    log.info("___ [GED] SIMULATION — FACTURE NON ENVOYÉE | factureId={} | numéro={} | clientRef={} | date={} | montant={} | fichier={}",
                            invoice.id(),
                            invoice.invoiceNumber(),
                            invoice.customerId(),
                            invoice.invoiceDate(),
                            invoice.invoiceAmount(),
                            invoice.fileName());
                } else {
                    // An exception here skips the success log and registerSucces and lands in the
                    // catch below.
                    AlfrescoUploadResponse response = alfrescoService.uploadPendingInvoice(invoice);
                    log.info("___ [GED] FACTURE ENVOYÉE À LA GED | factureId={} | numéro={} | clientRef={} | date={} | montant={} | fichier={} | alfrescoNodeId={}",
                            invoice.id(),
                            invoice.invoiceNumber(),
                            invoice.customerId(),
                            invoice.invoiceDate(),
                            invoice.invoiceAmount(),
                            invoice.fileName(),
                            response.id());
                }
                result.registerSucces();
                successful++;
            } catch (Exception exception) {
                failed++;
                log.error("___  [GED] ÉCHEC DE L'ENVOI DE LA FACTURE | factureId={} | numéro={} | clientRef={} | fichier={} | erreur={}",
                        invoice.id(),
                        invoice.invoiceNumber(),
                        invoice.customerId(),
                        invoice.fileName(),
                        exception.getMessage(),
                        exception);
                result.registerError(invoice.invoiceNumber(), "Unable to upload GED invoice " + invoice.id() + ": " + exception.getMessage());
            }
        }
        return new GedPhaseResult(invoicesToUpload.size(), successful, failed);
    }

    /**
     * The dryRun test is written the other way round from the upload loops, but the effect is the
     * same: deleteLocalFile runs only when dryRun is false. Every item counts as a success in both
     * modes unless the deletion throws.
     */
    private GedPhaseResult purgeDocuments(JobExecutionResultImpl result,
                                          List<DocumentsService.GedDocumentToPurge> documents,
                                          boolean dryRun) {
        int successful = 0;
        int failed = 0;
        for (DocumentsService.GedDocumentToPurge document : documents) {
            try {
                if (!dryRun) {
                    documentsService.deleteLocalFile(document);
                    log.info("___ [GED] FICHIER LOCAL DU DOCUMENT SUPPRIMÉ | documentId={} | code={} | fichier={} | alfrescoNodeId={}",
                            document.id(),
                            document.code(),
                            document.fileName(),
                            document.alfrescoNodeId());
                } else {
                    log.info("___ [GED] SIMULATION — FICHIER LOCAL DU DOCUMENT CONSERVÉ | documentId={} | code={} | fichier={}",
                            document.id(),
                            document.code(),
                            document.fileName());
                }
                result.registerSucces();
                successful++;
            } catch (Exception exception) {
                failed++;
                log.error("___  [GED] ÉCHEC DU NETTOYAGE DU FICHIER LOCAL DU DOCUMENT | documentId={} | code={} | fichier={} | erreur={}",
                        document.id(),
                        document.code(),
                        document.fileName(),
                        exception.getMessage(),
                        exception);
                // Purge errors are keyed by the Alfresco node id and the message names the local
                // relative path.
                result.registerError(document.alfrescoNodeId(), "Unable to delete local file " + document.localRelativePath() + ": " + exception.getMessage());
            }
        }
        return new GedPhaseResult(documents.size(), successful, failed);
    }

    /**
     * Mirrors purgeDocuments for invoice PDFs, deleting through deleteInvoicePdf only when dryRun
     * is false.
     */
    private GedPhaseResult purgeBillingInvoices(JobExecutionResultImpl result,
                                                List<BillingInvoicesService.GedInvoiceToPurge> invoices,
                                                boolean dryRun) {
        int successful = 0;
        int failed = 0;
        for (BillingInvoicesService.GedInvoiceToPurge invoice : invoices) {
            try {
                if (!dryRun) {
                    billingInvoicesService.deleteInvoicePdf(invoice);
                    log.info("___ [GED] PDF LOCAL DE LA FACTURE SUPPRIMÉ | factureId={} | numéro={} | fichier={} | alfrescoNodeId={}",
                            invoice.id(),
                            invoice.invoiceNumber(),
                            invoice.fileName(),
                            invoice.alfrescoNodeId());
                } else {
                    log.info("___ [GED] SIMULATION — PDF LOCAL DE LA FACTURE CONSERVÉ | factureId={} | numéro={} | fichier={}",
                            invoice.id(),
                            invoice.invoiceNumber(),
                            invoice.fileName());
                }
                result.registerSucces();
                successful++;
            } catch (Exception exception) {
                failed++;
                log.error("___  [GED] ÉCHEC DU NETTOYAGE DU PDF LOCAL DE LA FACTURE | factureId={} | numéro={} | fichier={} | erreur={}",
                        invoice.id(),
                        invoice.invoiceNumber(),
                        invoice.fileName(),
                        exception.getMessage(),
                        exception);
                // Keyed by the Alfresco node id like the document purge, but the message names the
                // file name.
                result.registerError(invoice.alfrescoNodeId(), "Unable to delete local invoice PDF " + invoice.fileName() + ": " + exception.getMessage());
            }
        }
        return new GedPhaseResult(invoices.size(), successful, failed);
    }

    @Override
    public JobCategoryEnum getJobCategory() {
        return CyberixJobCategoryEnum.MEDIATION;
    }

    /**
     * Declares the three parameters as single-value custom fields of JobInstance_GedJob, with
     * defaults rendered as strings (30, 200 and false). The layout strings place them in one group
     * in the order retention, batch size, dry run.
     */
    public Map<String, CustomFieldTemplate> getCustomFields() {
        Map<String, CustomFieldTemplate> result = new HashMap<>();
        result.put(RETENTION_DAYS, CustomFieldTemplateUtils.buildCF(RETENTION_DAYS, "Local document retention in days",
                CustomFieldTypeEnum.LONG,
                "tab:Configuration:0;fieldGroup:Document cleanup:0;field:0",
                Long.toString(DEFAULT_RETENTION_DAYS),
                false, CustomFieldStorageTypeEnum.SINGLE, null, "JobInstance_GedJob", null));
        // Batch size is declared as a LONG field and read through longParam, then cast to int in
        // resolveParameters.
        result.put(BATCH_SIZE, CustomFieldTemplateUtils.buildCF(BATCH_SIZE, "Cleanup batch size",
                CustomFieldTypeEnum.LONG,
                "tab:Configuration:0;fieldGroup:Document cleanup:0;field:1",
                Integer.toString(DEFAULT_BATCH_SIZE),
                false, CustomFieldStorageTypeEnum.SINGLE, null, "JobInstance_GedJob", null));
        result.put(DRY_RUN, CustomFieldTemplateUtils.buildCF(DRY_RUN, "Dry run",
                CustomFieldTypeEnum.BOOLEAN,
                "tab:Configuration:0;fieldGroup:Document cleanup:0;field:2",
                Boolean.FALSE.toString(),
                false, CustomFieldStorageTypeEnum.SINGLE, null, "JobInstance_GedJob", null));
        return result;
    }

    /**
     * Accepts any Number, or a non-blank String parsed as a decimal long; blank text or any other
     * type falls back to defaultValue. A non-numeric string such as "abc" makes Long.parseLong
     * throw NumberFormatException, which escapes resolveParameters and stops execute before any
     * phase runs.
     */
    private long longParam(JobInstance jobInstance, String parameterName, long defaultValue) {
        Object value = getParamOrCFValue(jobInstance, parameterName, defaultValue);
        if (value instanceof Number number) {
            return number.longValue();
        }
        if (value instanceof String text && !text.isBlank()) {
            return Long.parseLong(text);
        }
        return defaultValue;
    }

    /**
     * Only the text "true", in any letter case, parses as true: "yes" or "1" give false, not
     * defaultValue. Blank text, or a value that is neither Boolean nor String, gives defaultValue.
     */
    private boolean booleanParam(JobInstance jobInstance, String parameterName, boolean defaultValue) {
        Object value = getParamOrCFValue(jobInstance, parameterName, defaultValue);
        if (value instanceof Boolean bool) {
            return bool;
        }
        if (value instanceof String text && !text.isBlank()) {
            return Boolean.parseBoolean(text);
        }
        return defaultValue;
    }

    /**
     * Reads the three parameters once per run. The int default batch size is widened to long for
     * longParam and the result is cast back to int.
     */
    private GedJobParameters resolveParameters(JobInstance jobInstance) {
        return new GedJobParameters(
                booleanParam(jobInstance, DRY_RUN, false),
                (int) longParam(jobInstance, BATCH_SIZE, DEFAULT_BATCH_SIZE),
                longParam(jobInstance, RETENTION_DAYS, DEFAULT_RETENTION_DAYS)
        );
    }

    /**
     * Per-run settings, fixed once resolved and passed unchanged to every phase.
     */
    private record GedJobParameters(
            boolean dryRun,
            int batchSize,
            long retentionDays
    ) {
    }

    /**
     * Selected counts for one family: one from its upload phase and one from its purge phase.
     */
    private record GedProcessingSummary(
            int uploads,
            int purges
    ) {

        /**
         * Used both for the item total and for the final log; 5 uploads and 2 purges give 7.
         */
        private int totalItems() {
            return uploads + purges;
        }
    }

    /**
     * Outcome of one phase loop. Each item ends in exactly one branch, success or catch, so
     * successful plus failed equals selected.
     */
    private record GedPhaseResult(
            int selected,
            int successful,
            int failed
    ) {
    }
}
