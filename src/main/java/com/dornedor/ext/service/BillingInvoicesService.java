/*
 * Selects billing invoices for two jobs and records the outcome of each. For uploads, a native
 * query returns validated invoices that have a PDF name and no external ref;
 * toInvoiceUploadCandidate checks them again, confirms the PDF exists and builds
 * GedInvoiceToUpload metadata. After an upload, markInvoiceAlfrescoConfirmed stores the given node
 * id as the external ref and sets the status custom field to CONFIRMED. For purges, a second query
 * returns validated invoices that already have an external ref and a PDF dated before a cutoff,
 * and deleteInvoicePdf removes the file and sets the status to PURGED. All invoice reads and
 * writes go through the injected InvoiceService.
 */
package com.dornedor.ext.service;

import com.dornedor.ext.model.GedStatus;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.persistence.Query;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cyberix.model.billing.Invoice;
import org.cyberix.model.billing.InvoiceStatusEnum;
import org.cyberix.model.crm.Customer;
import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.service.billing.impl.InvoiceService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Selects invoice documents that are ready to be uploaded or purged.
 */
@Stateless
public class BillingInvoicesService {


    private static final Logger log = LoggerFactory.getLogger(BillingInvoicesService.class);

    /**
     * Custom field codes: the first holds the status written on invoices, and the second is read
     * on the customer as its reference for upload metadata.
     */
    private static final String GED_STATUS_CF_CODE = "status";
    private static final String GED_CUSTOMER_REF_CF = "CF_C_REFABO_GED";
    /**
     * Used only in the warning that is logged when the customer's technical id replaces the
     * missing reference.
     */
    private static final String TEMP_OPENCELL_GED_REF_SOURCE = "technical customer id";

    @Inject
    private InvoiceService billingInvoiceService;

    public List<GedInvoiceToUpload> findInvoicesToUpload(int maxResults) {
		
		// Limits of zero or less become 1; for example, maxResults 0 yields at most one result,
		// chosen from at most five rows.
		int effectiveMaxResults = Math.max(1, maxResults);
		List<GedInvoiceToUpload> invoices = new ArrayList<>();
		
		// Fetch more candidates than needed since some are filtered out below.
		List<Invoice> candidates = findInvoicesWithoutExternalRef(effectiveMaxResults * 5);
		for (Invoice invoice : candidates) {
			// Stops once enough invoices pass, so later rows are neither checked nor logged.
			if (invoices.size() >= effectiveMaxResults) {
				break;
			}
			try {
				GedInvoiceToUpload candidate = toInvoiceUploadCandidate(invoice);
				if (candidate != null) {
					invoices.add(candidate);
				}
			} catch (RuntimeException exception) {
				// An invoice whose data throws is logged and skipped, so one bad row does not fail
				// the whole selection.
				log.warn("___  [GED] Facture ignorée : métadonnées inexploitables | factureId={} | numéro={} | erreur={}",
						invoice.getId(), invoice.getInvoiceNumber(), exception.getMessage());
			}
		}
		
		log.info("___ [GED] Sélection des factures à envoyer terminée | candidatesValidées={} | retenues={} | limite={}",
				candidates.size(), invoices.size(), effectiveMaxResults);
		return invoices;
	}
	
	public List<GedInvoiceToPurge> findInvoiceFilesOlderThan(Date cutoff, int maxResults) {
		
		int effectiveMaxResults = Math.max(1, maxResults);
		List<GedInvoiceToPurge> invoices = new ArrayList<>();
		
		// Fetch more candidates than needed since some are filtered out below.
		List<Invoice> candidates = findUploadedInvoicesWithPdfOlderThan(cutoff, effectiveMaxResults * 5);
		for (Invoice invoice : candidates) {
			if (invoices.size() >= effectiveMaxResults) {
				break;
			}
			// The query cannot see the file system, so rows whose local PDF is already gone are
			// dropped here instead of being sent to purge.
			if (billingInvoiceService.isInvoicePdfExist(invoice)) {
				invoices.add(new GedInvoiceToPurge(
						invoice.getId(),
						invoice.getInvoiceNumber(),
						resolveInvoicePdfFileName(invoice),
						invoice.getExternalRef()));
			} else {
				log.debug("___  [GED] Facture exclue du nettoyage : PDF local absent | factureId={} | numéro={}",
						invoice.getId(), invoice.getInvoiceNumber());
			}
		}
		
		log.info("___ [GED] Sélection des PDF locaux de factures à nettoyer terminée | candidatesConfirmées={} | retenues={} | fichiersAntérieursÀ={} | limite={}",
				candidates.size(), invoices.size(), cutoff, effectiveMaxResults);
		return invoices;
	}

    public byte[] readInvoicePdf(Long invoiceId) {
		
		Invoice invoice = findInvoiceById(invoiceId);
		if (invoice == null) {
			throw new IllegalArgumentException("Invoice " + invoiceId + " was not found");
		}

		// The empty-content IllegalStateException is also caught below, so callers always get the
		// "Unable to read" exception, with the specific error attached as its cause.
		try {
			byte[] content = billingInvoiceService.getInvoicePdf(invoice);
			if (content == null || content.length == 0) {
				throw new IllegalStateException("Invoice " + invoiceId + " has no readable PDF content");
			}
			return content;
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to read invoice PDF " + invoiceId, exception);
		}
	}

    public void markInvoiceAlfrescoConfirmed(GedInvoiceToUpload candidate, String alfrescoNodeId) {
		
		// Looks the invoice up again by the candidate's id; a null id or an unknown invoice both
		// end in IllegalArgumentException.
		Invoice invoice = findInvoiceById(candidate.id());
		if (invoice == null) {
			throw new IllegalArgumentException("Invoice " + candidate.id() + " was not found");
		}
		markInvoiceAlfrescoConfirmed(invoice, alfrescoNodeId);
	}

    public void deleteInvoicePdf(GedInvoiceToPurge candidate) {
		
		Invoice invoice = findInvoiceById(candidate.id());
		if (invoice == null) {
			throw new IllegalArgumentException("Invoice " + candidate.id() + " was not found");
		}
		try {
			// Falls back to the loaded invoice when the service returns null, so the status update
			// below still has an entity to write.
			Invoice updatedInvoice = billingInvoiceService.deleteInvoicePdf(invoice);
			if (updatedInvoice == null) {
				updatedInvoice = invoice;
			}
			// The status is written only after the deletion returns normally; any exception from
			// the deletion or the update is wrapped in IllegalStateException.
			updateInvoiceGedStatus(updatedInvoice, GedStatus.PURGED);
			billingInvoiceService.update(updatedInvoice);
		} catch (Exception exception) {
			throw new IllegalStateException("Unable to delete invoice PDF " + candidate.id(), exception);
		}
	}

    private void markInvoiceAlfrescoConfirmed(Invoice invoice, String alfrescoNodeId) {
		// The node id becomes the external ref, which the upload query tests, so a confirmed
		// invoice is no longer selected for upload but can now be selected for purge.
		invoice.setExternalRef(alfrescoNodeId);
		updateInvoiceGedStatus(invoice, GedStatus.CONFIRMED);
		billingInvoiceService.update(invoice);
	}

	@SuppressWarnings("unchecked")

	private List<Invoice> findInvoicesWithoutExternalRef(int maxResults) {

		// Treats an external ref that is blank after trimming as missing, and requires a non-blank
		// PDF name and invoice number; rows come back in id order, lowest first.
		Query query = billingInvoiceService.getEntityManager().createNativeQuery(
				"""
				SELECT i.*
				FROM public.billing_invoice i
				WHERE (i.external_ref IS NULL OR btrim(i.external_ref) = '')
				  AND i.status = :invoiceStatus
				  AND i.pdf_filename IS NOT NULL
				  AND btrim(i.pdf_filename) <> ''
				  AND i.invoice_number IS NOT NULL
				  AND btrim(i.invoice_number) <> ''
				ORDER BY i.id
				""", Invoice.class);
		// The status column is compared with the enum constant's name as text.
		query.setParameter("invoiceStatus", InvoiceStatusEnum.VALIDATED.name());
		query.setMaxResults(Math.max(1, maxResults));
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")

	private List<Invoice> findUploadedInvoicesWithPdfOlderThan(Date cutoff, int maxResults) {

		// Selects only invoices that already carry an external ref, such as one set by
		// markInvoiceAlfrescoConfirmed; ordering by pdf_date and then id returns the oldest PDFs
		// first.
		Query query = billingInvoiceService.getEntityManager().createNativeQuery(
				"""
				SELECT i.*
				FROM public.billing_invoice i
				WHERE i.external_ref IS NOT NULL
				  AND btrim(i.external_ref) <> ''
				  AND i.status = :invoiceStatus
				  AND i.pdf_filename IS NOT NULL
				  AND btrim(i.pdf_filename) <> ''
				  AND i.pdf_date IS NOT NULL
				  AND i.pdf_date < :cutoff
				ORDER BY i.pdf_date, i.id
				""", Invoice.class);
		query.setParameter("invoiceStatus", InvoiceStatusEnum.VALIDATED.name());
		// Rows with a null pdf_date never match, and the comparison is strict, so a PDF dated
		// exactly at the cutoff is kept.
		query.setParameter("cutoff", cutoff);
		query.setMaxResults(Math.max(1, maxResults));
		return query.getResultList();
	}

	private GedInvoiceToUpload toInvoiceUploadCandidate(Invoice invoice) {
		
		if (invoice == null) {
			return null;
		}
		// Repeats the query filters in Java before the file-existence check, which SQL cannot
		// make; each rejection is logged at debug level and returns null, so the caller skips the
		// invoice.
		if (invoice.getStatus() != InvoiceStatusEnum.VALIDATED) {
			log.debug("___  [GED] Facture exclue de l'envoi : statut non validé | factureId={} | numéro={} | statut={}",
					invoice.getId(), invoice.getInvoiceNumber(), invoice.getStatus());
			return null;
		}
		if (TextUtils.hasText(invoice.getExternalRef())) {
			log.debug("___  [GED] Facture exclue de l'envoi : déjà présente dans la GED | factureId={} | numéro={} | alfrescoNodeId={}",
					invoice.getId(), invoice.getInvoiceNumber(), invoice.getExternalRef());
			return null;
		}
		if (!TextUtils.hasText(invoice.getPdfFilename())) {
			log.debug("___  [GED] Facture exclue de l'envoi : nom du PDF absent | factureId={} | numéro={}",
					invoice.getId(), invoice.getInvoiceNumber());
			return null;
		}
		if (!billingInvoiceService.isInvoicePdfExist(invoice)) {
			log.debug("___  [GED] Facture exclue de l'envoi : PDF local introuvable | factureId={} | numéro={} | fichier={}",
					invoice.getId(), invoice.getInvoiceNumber(), invoice.getPdfFilename());
			return null;
		}
		
		String invoiceNumber = TextUtils.trimToNull(invoice.getInvoiceNumber());
		String customerId = resolveInvoiceCustomerId(invoice);
		String fileName = resolveInvoicePdfFileName(invoice);
		// All three values are needed for the upload metadata; the customer id is null when the
		// billing account chain is incomplete or the customer has no id.
		if (!TextUtils.hasText(invoiceNumber) || !TextUtils.hasText(customerId) || !TextUtils.hasText(fileName)) {
			log.warn("___  [GED] Facture ignorée : métadonnées d'envoi incomplètes | factureId={} | numéro={} | clientRef={} | fichier={}",
					invoice.getId(), invoiceNumber, customerId, fileName);
			return null;
		}
		
		return new GedInvoiceToUpload(
				invoice.getId(),
				invoiceNumber,
				fileName,
				customerId,
				toLocalDate(invoice.getInvoiceDate()),
				resolveInvoiceAmount(invoice),
				"application/pdf");
	}

	private Invoice findInvoiceById(Long invoiceId) {
		return invoiceId == null ? null : billingInvoiceService.findById(invoiceId);
	}

	private String resolveInvoiceCustomerId(Invoice invoice) {
		
		// A missing link in the chain billing account, customer account, customer returns null,
		// which makes toInvoiceUploadCandidate skip the invoice with a warning.
		if (invoice.getBillingAccount() == null
				|| invoice.getBillingAccount().getCustomerAccount() == null
				|| invoice.getBillingAccount().getCustomerAccount().getCustomer() == null) {
			return null;
		}

		Customer customer = invoice.getBillingAccount().getCustomerAccount().getCustomer();
		String gedCustomerReference = readCustomFieldString(customer.getCfValuesAsJson(), GED_CUSTOMER_REF_CF);
		if (TextUtils.hasText(gedCustomerReference)) {
			return gedCustomerReference;
		}
		
		log.warn("___  [GED] Référence client GED absente : utilisation temporaire de l'identifiant technique | clientCode={} | champAttendu={} | source={} | identifiant={}",
				customer.getCode(), GED_CUSTOMER_REF_CF, TEMP_OPENCELL_GED_REF_SOURCE, customer.getId());
		// Falls back to the customer's technical id as text; for example, id 42 gives "42".
		return customer.getId() == null ? null : customer.getId().toString();
	}

	private String resolveInvoicePdfFileName(Invoice invoice) {
		
		// Prefers the file name without a path, then the stored PDF name; only if neither has text
		// is a name built from the trimmed invoice number, so " FA-001 " becomes "FA-001.pdf".
		String fileName = TextUtils.firstNonBlank(invoice.getPdfFilenameOnly(), invoice.getPdfFilename());
		if (TextUtils.hasText(fileName)) {
			return fileName;
		}

		String invoiceNumber = TextUtils.trimToNull(invoice.getInvoiceNumber());
		return TextUtils.hasText(invoiceNumber) ? invoiceNumber + ".pdf" : null;
	}

	private BigDecimal resolveInvoiceAmount(Invoice invoice) {
		// Prefers the amount with tax and uses the plain amount only when that is null.
		return invoice.getAmountWithTax() == null ? invoice.getAmount() : invoice.getAmountWithTax();
	}

	private void updateInvoiceGedStatus(Invoice invoice, GedStatus status) {
		CustomFieldValues cfValues = new CustomFieldValues();
		// Parses the existing custom field JSON and changes only the status key, so other fields
		// are kept; blank JSON starts from an empty set. A null status leaves the values as they
		// are, but the JSON is still written back.
		if (TextUtils.hasText(invoice.getCfValuesAsJson())) {
			cfValues = new CustomFieldValues(invoice.getCfValuesAsJson());
		}
		if (status != null) {
			cfValues.setValue(GED_STATUS_CF_CODE, status.value());
		}
		invoice.setCfValuesAsJson(cfValues.asJson());
	}

	private String readCustomFieldString(String cfValuesAsJson, String code) {
		
		if (!TextUtils.hasText(cfValuesAsJson) || !TextUtils.hasText(code)) {
			return null;
		}
		
		try {
			// A parsing failure becomes null with a warning, so bad customer JSON makes
			// resolveInvoiceCustomerId fall back to the technical id.
			Object value = new CustomFieldValues(cfValuesAsJson).getValue(code);
			return value == null ? null : TextUtils.trimToNull(value.toString());
		} catch (RuntimeException exception) {
			log.warn("___  [GED] Impossible de lire le champ personnalisé | champ={} | erreur={}", code, exception.getMessage());
			return null;
		}
	}

	private LocalDate toLocalDate(Date value) {
		// Uses the JVM's default time zone, so a timestamp near midnight can give a different day
		// on servers that run in other zones.
		return value == null ? null : value.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

    /**
     * Upload metadata for one invoice; toInvoiceUploadCandidate always sets contentType to
     * "application/pdf".
     */
    public record GedInvoiceToUpload(
            Long id,
            String invoiceNumber,
            String fileName,
            String customerId,
            LocalDate invoiceDate,
            BigDecimal invoiceAmount,
            String contentType) {
    }

    /**
     * Purge work item; alfrescoNodeId holds the invoice's external ref as read at selection time.
     */
    public record GedInvoiceToPurge(
            Long id,
            String invoiceNumber,
            String fileName,
            String alfrescoNodeId) {
    }
}
