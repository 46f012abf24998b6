/*
 * Turns document metadata into the multipart form fields sent with an upload, with one overload
 * each for a customer upload, a pending document and a pending invoice. Each overload builds the
 * common fields in a fixed insertion order and adds the invoice reference, date and amount only
 * for invoices. It then drops blank values and wraps each remaining value in a single-element
 * list. The folder path comes from AlfrescoDocumentPolicy, which also validates the customer id.
 */
package com.dornedor.ext.api.service.alfresco;

import com.dornedor.ext.api.client.alfresco.AlfrescoFileContent;
import com.dornedor.ext.service.BillingInvoicesService;
import com.dornedor.ext.service.DocumentsService;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@ApplicationScoped
class AlfrescoMetadataMapper {

    private static final DateTimeFormatter INVOICE_DATE_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;

    @Inject
    private AlfrescoDocumentPolicy documentPolicy;

    /**
     * The date is written as yyyy-MM-dd and the amount with toPlainString, so it never uses
     * exponent notation; 1E+3 is sent as 1000.
     */
    Map<String, List<String>> from(CustomerDocumentMetadata metadata, AlfrescoFileContent file) {
        LinkedHashMap<String, String> fields = baseFields(metadata.documentType(), metadata.customerId(), file);
        addInvoiceFields(
                fields,
                metadata.documentType(),
                metadata.invoiceReference(),
                metadata.invoiceDate() == null ? null : metadata.invoiceDate().format(INVOICE_DATE_FORMAT),
                metadata.invoiceAmount() == null ? null : metadata.invoiceAmount().toPlainString()
        );
        return toFormFields(fields);
    }

    /**
     * No invoice fields are added here, and the type comes from the document family string. The
     * customer id is checked only when the folder path is built, while prod-tit:refabo receives it
     * as given.
     */
    Map<String, List<String>> from(DocumentsService.GedDocumentToUpload document, AlfrescoFileContent file) {
        AlfrescoDocumentType documentType = AlfrescoDocumentType.from(document.documentFamily());
        return toFormFields(baseFields(documentType, document.customerId(), file));
    }

    Map<String, List<String>> from(BillingInvoicesService.GedInvoiceToUpload invoice, AlfrescoFileContent file) {
        // Normalizing the id first keeps prod-tit:refabo and the relative path in agreement.
        String customerId = documentPolicy.validateCustomerId(invoice.customerId());
        LinkedHashMap<String, String> fields = baseFields(AlfrescoDocumentType.FACTURE, customerId, file);
        addInvoiceFields(
                fields,
                AlfrescoDocumentType.FACTURE,
                invoice.invoiceNumber(),
                invoice.invoiceDate() == null ? null : invoice.invoiceDate().format(INVOICE_DATE_FORMAT),
                invoice.invoiceAmount() == null ? null : invoice.invoiceAmount().toPlainString()
        );
        return toFormFields(fields);
    }

    private LinkedHashMap<String, String> baseFields(
            AlfrescoDocumentType documentType,
            String customerId,
            AlfrescoFileContent file
    ) {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("name", file.fileName());
        fields.put("autoRename", Boolean.TRUE.toString());
        fields.put("aspectNames", aspectNames(documentType));
        fields.put("nodeType", "cm:content");
        fields.put("prod-tit:typedoc", documentType.alfrescoValue());
        fields.put("prod-tit:refabo", customerId);
        // The trailing slash marks the path as a folder; an invalid customer id throws here.
        fields.put("relativePath", documentPolicy.customerRelativeFolder(documentType, customerId) + "/");
        return fields;
    }

    private void addInvoiceFields(
            Map<String, String> fields,
            AlfrescoDocumentType documentType,
            String reference,
            String date,
            String amount
    ) {
        if (documentType != AlfrescoDocumentType.FACTURE) {
            return;
        }
        if (TextUtils.hasText(reference)) {
            // Each invoice field is set only when its value has text, so blank ones are left out
            // rather than sent empty.
            fields.putIfAbsent("cm:title", invoiceTitle(reference));
            fields.putIfAbsent("prod-tit:reffacture", reference);
        }
        if (TextUtils.hasText(date)) {
            fields.putIfAbsent("prod-tit:datefacture", date);
        }
        if (TextUtils.hasText(amount)) {
            fields.putIfAbsent("prod-tit:montantfacture", amount);
        }
    }

    private String aspectNames(AlfrescoDocumentType documentType) {
        return documentType == AlfrescoDocumentType.FACTURE
                ? "cm:titled,prod-tit:doc-tit,prod-tit:fac-tit"
                : "prod-tit:doc-tit";
    }

    /**
     * The .pdf check ignores case: F123 becomes F123.pdf, and F123.PDF stays as is.
     */
    private String invoiceTitle(String invoiceReference) {
        return invoiceReference.toLowerCase(Locale.ROOT).endsWith(".pdf")
                ? invoiceReference
                : invoiceReference + ".pdf";
    }

    /**
     * Null or blank values are dropped here, so a missing file name never reaches the request;
     * insertion order is kept.
     */
    private Map<String, List<String>> toFormFields(Map<String, String> fields) {
        LinkedHashMap<String, List<String>> formFields = new LinkedHashMap<>();
        fields.forEach((key, value) -> {
            if (TextUtils.hasText(value)) {
                formFields.put(key, List.of(value));
            }
        });
        return formFields;
    }
}
