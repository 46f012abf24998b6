/*
 * Validates and normalizes customer document input and derives repository folder paths from it.
 * resolveMetadata checks the customer id and document type, and for invoices it also requires and
 * parses the reference, date and amount. validateCustomerId pads or trims digit-only ids to eight
 * digits before checking them. customerRelativeFolder builds on that check to split the id into
 * nested folders.
 */
package com.dornedor.ext.api.service.alfresco;

import com.dornedor.ext.api.dto.alfresco.AlfrescoCustomerDocumentUploadRequest;
import com.dornedor.ext.util.TextUtils;

import jakarta.enterprise.context.ApplicationScoped;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.regex.Pattern;

@ApplicationScoped
class AlfrescoDocumentPolicy {

    private static final int CUSTOMER_ID_LENGTH = 8;
    private static final String OPENCELL_TEMP_PREFIX = "1";
    private static final String DOCUMENTS_BASE_FOLDER = "Documents_complets";

    private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");
    private static final Pattern CUSTOMER_ID_PATTERN = Pattern.compile("\\d{8}");
    private static final DateTimeFormatter INVOICE_DATE_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;

    CustomerDocumentMetadata resolveMetadata(AlfrescoCustomerDocumentUploadRequest request) {
        String customerId = validateCustomerId(request.customerId());
        AlfrescoDocumentType documentType = AlfrescoDocumentType.from(request.documentType());
        String entityType = TextUtils.trimToNull(request.entityType());
        Long entityId = request.entityId();
        // Only invoices carry a reference, date and amount; for other types those request fields
        // are ignored and stored as null, so they are never checked.
        if (documentType != AlfrescoDocumentType.FACTURE) {
            return new CustomerDocumentMetadata(
                    customerId,
                    documentType,
                    entityType,
                    entityId,
                    null,
                    null,
                    null
            );
        }

        String invoiceReference = requireField(request.invoiceReference(), "invoiceReference");
        LocalDate invoiceDate = parseInvoiceDate(requireField(request.invoiceDate(), "invoiceDate"));
        // new BigDecimal accepts a dot separator and exponent form, so "12.50" parses but "12,50"
        // fails with IllegalArgumentException.
        BigDecimal invoiceAmount = parseInvoiceAmount(requireField(request.invoiceAmount(), "invoiceAmount"));
        return new CustomerDocumentMetadata(
                customerId,
                documentType,
                entityType,
                entityId,
                invoiceReference,
                invoiceDate,
                invoiceAmount
        );
    }

    /**
     * Example: FACTURE with id 10012345 gives Documents_complets/facture/10/01/23/10012345; the id
     * is validated again here, so callers may pass an unnormalized value.
     */
    String customerRelativeFolder(AlfrescoDocumentType documentType, String customerId) {
        String validatedCustomerId = validateCustomerId(customerId);
        return DOCUMENTS_BASE_FOLDER + "/"
                + documentType.alfrescoFolder() + "/"
                + String.join("/", customerPathSegments(validatedCustomerId));
    }

    /**
     * Normalization runs before the pattern check, so a digit string of another length becomes
     * eight digits first; ids with non-digit characters are left as they are and fail here.
     */
    String validateCustomerId(String customerId) {
        String value = requireField(customerId, "customerId");
        value = normalizeCustomerId(value);
        if (!CUSTOMER_ID_PATTERN.matcher(value).matches()) {
            throw new IllegalArgumentException("customerId must contain exactly 8 digits");
        }
        return value;
    }

    /**
     * Double quotes are removed so the name cannot close the quoted filename early, and a missing
     * name falls back to document.pdf; attachment with a"b.pdf gives attachment;
     * filename="ab.pdf".
     */
    String contentDisposition(String fileName, boolean attachment) {
        String disposition = attachment ? "attachment" : "inline";
        String safeFileName = TextUtils.hasText(fileName)
                ? fileName.replace("\"", "")
                : "document.pdf";
        return disposition + "; filename=\"" + safeFileName + "\"";
    }

    /**
     * Only digit-only ids whose length is not exactly eight are rewritten; an eight-digit id such
     * as 00012345 keeps its zeros.
     */
    private String normalizeCustomerId(String customerId) {
        if (DIGITS_PATTERN.matcher(customerId).matches() && customerId.length() != CUSTOMER_ID_LENGTH) {
            // Example: 12345 keeps 12345 and becomes 1 + 00 + 12345 = 10012345; 000 strips to
            // empty, turns into 0 and ends as 10000000.
            String significantCustomerId = customerId.replaceFirst("^0+", "");
            if (!TextUtils.hasText(significantCustomerId)) {
                significantCustomerId = "0";
            }
            int significantLength = CUSTOMER_ID_LENGTH - OPENCELL_TEMP_PREFIX.length();
            // Ids longer than seven significant digits keep only their last seven: 123456789
            // becomes 3456789, giving 13456789.
            if (significantCustomerId.length() > significantLength) {
                significantCustomerId = significantCustomerId.substring(significantCustomerId.length() - significantLength);
            }
            return OPENCELL_TEMP_PREFIX
                    + "0".repeat(significantLength - significantCustomerId.length())
                    + significantCustomerId;
        }
        return customerId;
    }

    /**
     * Assumes an eight-digit id: the first three digit pairs become nested folders and the full id
     * is the last level.
     */
    private List<String> customerPathSegments(String customerId) {
        return List.of(
                customerId.substring(0, 2),
                customerId.substring(2, 4),
                customerId.substring(4, 6),
                customerId
        );
    }

    private LocalDate parseInvoiceDate(String value) {
        try {
            return LocalDate.parse(value, INVOICE_DATE_FORMAT);
        } catch (DateTimeParseException exception) {
            throw new IllegalArgumentException("invoiceDate must use ISO format yyyy-MM-dd", exception);
        }
    }

    private BigDecimal parseInvoiceAmount(String value) {
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException("invoiceAmount must be a decimal number", exception);
        }
    }

    /**
     * Throws when TextUtils.hasText rejects the value and otherwise returns it trimmed; fieldName
     * only labels the error.
     */
    private String requireField(String value, String fieldName) {
        if (!TextUtils.hasText(value)) {
            throw new IllegalArgumentException(fieldName + " is required");
        }
        return value.trim();
    }
}
