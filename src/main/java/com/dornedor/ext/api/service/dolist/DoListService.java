/*
 * Validates an invoice notification request, fills the message name and type from external client
 * configuration when the request leaves them blank, and sends the result as a transactional email
 * through the DoList API client. sendInvoiceNotification runs validateInvoiceNotification first,
 * which trims each field and normalizes the amount, date and schedule date into an
 * InvoiceNotification record. buildInvoiceNotificationRequest then maps that record onto five
 * contact fields, reading each field's numeric id from configuration on every call. Bad input
 * surfaces as IllegalArgumentException, missing configuration as
 * ExternalClientConfigurationException, and non-integer ids or an empty API result as
 * IllegalStateException.
 */
package com.dornedor.ext.api.service.dolist;

import com.dornedor.ext.api.client.dolist.DolistApiClient;
import com.dornedor.ext.api.client.dolist.model.DolistContact;
import com.dornedor.ext.api.client.dolist.model.DolistContactField;
import com.dornedor.ext.api.client.dolist.model.DolistEmailMessage;
import com.dornedor.ext.api.client.dolist.model.DolistTransactionalEmailSending;
import com.dornedor.ext.api.client.dolist.model.DolistTransactionalEmailSendingRequest;
import com.dornedor.ext.api.client.dolist.model.DolistTransactionalEmailSendingResult;
import com.dornedor.ext.api.dto.dolist.DolistInvoiceNotificationRequest;
import com.dornedor.ext.api.dto.dolist.DolistInvoiceNotificationResponse;
import com.dornedor.ext.api.exceptions.ExternalClientConfigurationException;
import com.dornedor.ext.api.properties.ExternalClientConfigurationRegistry;
import com.dornedor.ext.api.properties.ExternalClientKeys;
import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

@Stateless
public class DoListService {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$");
    /**
     * The chosen type must be one of these exact, case-sensitive values whether it came from the
     * request or the configured default; Set.of has no fixed iteration order, so the list in the
     * error message may vary.
     */
    private static final Set<String> SUPPORTED_TRANSACTIONAL_TYPES = Set.of("TransactionalMarketing", "TransactionalService");

    @Inject
    private DolistApiClient dolistApiClient;

    @Inject
    private ExternalClientConfigurationRegistry externalClientConfigurationRegistry;

    /**
     * Nothing is sent unless validation passes completely, and a null result or a blank Result
     * both end in IllegalStateException after the sending was attempted; the response echoes the
     * normalized message name, email and invoice reference, not the raw request values.
     */
    public DolistInvoiceNotificationResponse sendInvoiceNotification(DolistInvoiceNotificationRequest request) {
        InvoiceNotification invoiceNotification = validateInvoiceNotification(request);
        DolistTransactionalEmailSendingResult result = dolistApiClient.createTransactionalSending(buildInvoiceNotificationRequest(invoiceNotification));
        String transactionId = result == null ? null : result.getResult();
        if (!TextUtils.hasText(transactionId)) {
            throw new IllegalStateException("DoList transactional sending response did not contain Result");
        }
        return new DolistInvoiceNotificationResponse(
                transactionId,
                invoiceNotification.messageName(),
                invoiceNotification.email(),
                invoiceNotification.invoiceReference());
    }

    /**
     * The five contact fields always go in the same order, and a missing or non-numeric field id
     * throws before any request object is returned; scheduleDate stays null when the request had
     * none.
     */
    private DolistTransactionalEmailSendingRequest buildInvoiceNotificationRequest(InvoiceNotification invoiceNotification) {
        DolistTransactionalEmailSending sending = new DolistTransactionalEmailSending();
        sending.setType(invoiceNotification.type());
        sending.setContact(new DolistContact(List.of(
                new DolistContactField(emailFieldId(), invoiceNotification.email()),
                new DolistContactField(invoiceReferenceFieldId(), invoiceNotification.invoiceReference()),
                new DolistContactField(invoiceAmountFieldId(), invoiceNotification.invoiceAmount()),
                new DolistContactField(invoiceDateFieldId(), invoiceNotification.invoiceDate()),
                new DolistContactField(customerReferenceFieldId(), invoiceNotification.customerReference()))));
        sending.setMessage(new DolistEmailMessage(invoiceNotification.messageName()));
        sending.setScheduleDate(invoiceNotification.scheduleDate());
        return new DolistTransactionalEmailSendingRequest(sending);
    }

    /**
     * Fields are checked in the order written, so a request missing several values reports only
     * the first one, email before refFacture before montantFacture and so on.
     */
    private InvoiceNotification validateInvoiceNotification(DolistInvoiceNotificationRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("request body is required");
        }
        String email = requireField(request.getEmail(), "email");
        if (!EMAIL_PATTERN.matcher(email).matches()) {
            throw new IllegalArgumentException("email must be a valid email address");
        }
        String invoiceReference = requireField(request.getRefFacture(), "refFacture");
        // A comma is accepted as decimal separator and the scale is kept: "12,50" becomes "12.50",
        // "1E3" becomes "1000", and "1,234.5" fails because it turns into "1.234.5".
        String invoiceAmount = parseInvoiceAmount(requireField(request.getMontantFacture(), "montantFacture"));
        String invoiceDate = parseInvoiceDate(requireField(request.getDateFacture(), "dateFacture"));
        String customerReference = requireField(request.getRefClient(), "refClient");
        // Both arguments are evaluated before firstNonBlank runs, so the configured default
        // message name must exist even when the request supplies its own; the same holds for the
        // type below.
        String messageName = TextUtils.firstNonBlank(request.getMessageName(),
                getRequiredStringProperty(ExternalClientKeys.property("dolist", "invoice-notification.message-name")));
        String type = TextUtils.firstNonBlank(request.getType(),
                getRequiredStringProperty(ExternalClientKeys.property("dolist", "invoice-notification.type")));
        if (!SUPPORTED_TRANSACTIONAL_TYPES.contains(type)) {
            throw new IllegalArgumentException("type must be one of " + String.join(", ", SUPPORTED_TRANSACTIONAL_TYPES));
        }
        String scheduleDate = normalizeScheduleDate(request.getScheduleDate());
        return new InvoiceNotification(email, invoiceReference, invoiceAmount, invoiceDate, customerReference, messageName, type, scheduleDate);
    }

    /**
     * Receives an already trimmed, non-blank value from requireField, so the replace call never
     * sees null.
     */
    private String parseInvoiceAmount(String value) {
        try {
            return new BigDecimal(value.replace(',', '.')).toPlainString();
        } catch (NumberFormatException exception) {
            throw new IllegalArgumentException("montantFacture must be a decimal number", exception);
        }
    }

    /**
     * Parsing and then formatting with the same formatter returns a canonical yyyy-MM-dd string
     * and rejects text that is not a valid calendar date in that layout.
     */
    private String parseInvoiceDate(String value) {
        try {
            return LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE).format(DateTimeFormatter.ISO_LOCAL_DATE);
        } catch (DateTimeParseException exception) {
            throw new IllegalArgumentException("dateFacture must use ISO format yyyy-MM-dd", exception);
        }
    }

    /**
     * The schedule date is optional: blank input yields null, while non-blank input must carry an
     * offset, so a local date-time without "Z" or "+hh:mm" is rejected rather than silently
     * assigned a zone.
     */
    private String normalizeScheduleDate(String value) {
        if (!TextUtils.hasText(value)) {
            return null;
        }
        try {
            return OffsetDateTime.parse(value.trim()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        } catch (DateTimeParseException exception) {
            throw new IllegalArgumentException("scheduleDate must use ISO 8601 date-time format", exception);
        }
    }

    /**
     * The id is looked up again on each call rather than cached, so a configuration change takes
     * effect on the next sending.
     */
    private int emailFieldId() {
        return getRequiredIntegerProperty(ExternalClientKeys.property("dolist", "invoice-notification.fields.email-id"));
    }

    private int invoiceReferenceFieldId() {
        return getRequiredIntegerProperty(ExternalClientKeys.property("dolist",
                "invoice-notification.fields.invoice-reference-id"));
    }

    private int invoiceAmountFieldId() {
        return getRequiredIntegerProperty(ExternalClientKeys.property("dolist",
                "invoice-notification.fields.invoice-amount-id"));
    }

    private int invoiceDateFieldId() {
        return getRequiredIntegerProperty(ExternalClientKeys.property("dolist",
                "invoice-notification.fields.invoice-date-id"));
    }

    private int customerReferenceFieldId() {
        return getRequiredIntegerProperty(ExternalClientKeys.property("dolist",
                "invoice-notification.fields.customer-reference-id"));
    }

    /**
     * Returns the trimmed value, so surrounding spaces never reach the email check, the number and
     * date parsers, or DoList.
     */
    private String requireField(String value, String fieldName) {
        if (!TextUtils.hasText(value)) {
            throw new IllegalArgumentException(fieldName + " is required");
        }
        return value.trim();
    }

    /**
     * A missing property raises the configuration exception from getRequiredStringProperty
     * unchanged; only present but non-integer text such as "12a" becomes IllegalStateException
     * naming the property.
     */
    private int getRequiredIntegerProperty(String propertyName) {
        try {
            return Integer.parseInt(getRequiredStringProperty(propertyName));
        } catch (NumberFormatException exception) {
            throw new IllegalStateException(propertyName + " must be an integer", exception);
        }
    }

    private String getRequiredStringProperty(String propertyName) {
        // Passing null as the default lets an absent property fall through to the same blank check
        // as an empty one.
        String value = externalClientConfigurationRegistry.getConfiguredProperty(propertyName, null);
        if (!TextUtils.hasText(value)) {
            throw ExternalClientConfigurationException.missingProperty(propertyName);
        }
        return value.trim();
    }

    /**
     * Carries only normalized values; scheduleDate is the single component that can be null.
     */
    private record InvoiceNotification(
            String email,
            String invoiceReference,
            String invoiceAmount,
            String invoiceDate,
            String customerReference,
            String messageName,
            String type,
            String scheduleDate) {
    }
}
