/*
 * Logs each SOAP message that passes through a JAX-WS handler chain as a request, response or
 * fault, after pretty-printing it, reordering the envelope's namespace declarations and masking
 * sensitive data. handleMessage and handleFault both hand off to logEnvelope. logEnvelope
 * serializes the message to UTF-8 text and passes it through formatXml, then
 * normalizeOrangeRdvEnvelopeNamespaceOrder, then the sanitizer. Each stage falls back rather than
 * failing: formatting returns the raw text, normalization returns its input unchanged, and any
 * logging exception is caught. Both handler methods return true, so logging never stops the
 * exchange, and no per-message state is kept.
 */
package com.dornedor.ext.api.client.rdvOrange;

import com.dornedor.ext.api.auth.SensitiveDataSanitizer;

import jakarta.xml.soap.SOAPMessage;
import jakarta.xml.ws.handler.MessageContext;
import jakarta.xml.ws.handler.soap.SOAPHandler;
import jakarta.xml.ws.handler.soap.SOAPMessageContext;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs SOAP request, response and fault envelopes.
 *
 */
public class SoapEnvelopeLoggingHandler implements SOAPHandler<SOAPMessageContext> {

    private static final Logger log = LoggerFactory.getLogger(SoapEnvelopeLoggingHandler.class);
    /**
     * The three declarations must all appear in the text before any reordering happens, and they
     * are written back in this fixed order.
     */
    private static final String ORANGE_RDV_SOAP_ENV_DECLARATION = "xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"";
    private static final String ORANGE_RDV_SERVICE_DECLARATION = "xmlns:v1=\"urn:48W.sylario.com:services:prendreRDV/v1\"";
    private static final String ORANGE_RDV_TYPES_DECLARATION = "xmlns:urn=\"urn:48W.sylario.com:types:rdv\"";
    /**
     * Matches the declaration together with its leading whitespace, so removing it leaves no gap
     * behind; the dots are escaped so they match only literal dots.
     */
    private static final java.util.regex.Pattern ORANGE_RDV_SOAP_ENV_DECLARATION_PATTERN = java.util.regex.Pattern.compile("\\s+xmlns:soapenv=\"http://schemas\\.xmlsoap\\.org/soap/envelope/\"");
    private static final java.util.regex.Pattern ORANGE_RDV_SERVICE_DECLARATION_PATTERN = java.util.regex.Pattern.compile("\\s+xmlns:v1=\"urn:48W\\.sylario\\.com:services:prendreRDV/v1\"");
    private static final java.util.regex.Pattern ORANGE_RDV_TYPES_DECLARATION_PATTERN = java.util.regex.Pattern.compile("\\s+xmlns:urn=\"urn:48W\\.francetelecom\\.com:types:rdv\"");

    private final String clientLabel;
    private final SensitiveDataSanitizer sensitiveDataSanitizer;

    /**
     * Creates a SOAP envelope logging handler.
     *
     * @param clientLabel Label used in logs to identify the SOAP client.
     */
    public SoapEnvelopeLoggingHandler(String clientLabel) {
        this.clientLabel = clientLabel;
        // Each handler builds and owns its own sanitizer, shared across every message this handler
        // logs.
        this.sensitiveDataSanitizer = new SensitiveDataSanitizer();
    }

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        logEnvelope(context, false);
        // Returning true lets the chain carry on; false would stop processing of the message.
        return true;
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        logEnvelope(context, true);
        return true;
    }

    /**
     * Nothing to release, since logEnvelope keeps no per-message state.
     */
    @Override
    public void close(MessageContext context) {
    }

    @Override
    public Set<QName> getHeaders() {
        // An empty set means this handler claims no SOAP headers as understood.
        return Set.of();
    }

    private void logEnvelope(SOAPMessageContext context, boolean fault) {
        // The property may be absent, and null then counts as inbound.
        Boolean outboundProperty = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        boolean outbound = Boolean.TRUE.equals(outboundProperty);
        QName operation = (QName) context.get(MessageContext.WSDL_OPERATION);
        // Outbound always reads "request", even on the fault path, so an outbound fault is
        // labelled "request" but still logged at warn.
        String direction = outbound ? "request" : fault ? "fault" : "response";
        // WSDL_OPERATION can be missing, for example when the operation is not resolved, so
        // "unknown" keeps the log line filled.
        String operationName = operation != null ? operation.getLocalPart() : "unknown";

        try {
            SOAPMessage soapMessage = context.getMessage();
            if (soapMessage == null) {
                log.warn("___ {} envelope log skipped operation={} direction={} reason=no-message",
                        clientLabel, operationName, direction);
                return;
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            soapMessage.writeTo(outputStream);

            // Formatting runs first and sanitizing runs last, so masking applies to the exact text
            // that is logged.
            String envelope = sensitiveDataSanitizer.sanitizeBody(
                    normalizeOrangeRdvEnvelopeNamespaceOrder(
                            formatXml(outputStream.toString(StandardCharsets.UTF_8))));
            // Faults go to warn and normal traffic to info, so faults remain visible when info
            // logging is off.
            if (fault) {
                log.warn("___ {} envelope operation={} direction={}", clientLabel, operationName, direction);
                log.warn("___ {} envelope payload operation={} direction={}:\n{}",
                        clientLabel, operationName, direction, envelope);
            } else {
                log.info("___ {} envelope operation={} direction={}", clientLabel, operationName, direction);
                log.info("___ {} envelope payload operation={} direction={}:\n{}",
                        clientLabel, operationName, direction, envelope);
            }
        } catch (Exception e) {
            // The throwable passed as the last argument makes SLF4J log its stack trace, and
            // catching it here keeps a logging failure from breaking the SOAP call.
            log.warn("___ {} envelope log failed operation={} direction={} message={}",
                    clientLabel, operationName, direction, e.getMessage(), e);
        }
    }

    /**
     * Runs an identity transform with indentation to pretty-print the payload, and returns the raw
     * text if anything fails, for example on malformed XML.
     */
    private String formatXml(String xml) {
        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // Block external DTD and stylesheet access while reformatting received payloads.
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            try {
                // Not every TransformerFactory supports this attribute, and an unsupported one
                // throws IllegalArgumentException, which is ignored here.
                transformerFactory.setAttribute("indent-number", 2);
            } catch (IllegalArgumentException ignored) {
                // Fallback only: some formatter implementations do not expose indentation amount.
            }

            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Keeping the declaration means the envelope tag is no longer at index 0, which is why
            // normalization locates it with indexOf.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
            // This output property is read only by transformers that recognize that namespace;
            // others ignore it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

            StringWriter writer = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            log.debug("___ SOAP XML formatting fallback to raw payload: {}", e.getMessage());
            return xml;
        }
    }

    /**
     * Rewrites only the first soapenv:Envelope opening tag so that the three declarations come
     * first, in fixed order, followed by any leftover attributes. For example, "<soapenv:Envelope
     * X A>" with X a declaration and A another attribute becomes "<soapenv:Envelope" plus the
     * three declarations and then " A>".
     */
    private String normalizeOrangeRdvEnvelopeNamespaceOrder(String xml) {
        String envelopeStart = "<soapenv:Envelope";
        int startIndex = xml.indexOf(envelopeStart);
        // The contains checks scan the whole text, not only the opening tag.
        if (startIndex < 0
                || !xml.contains(ORANGE_RDV_SOAP_ENV_DECLARATION)
                || !xml.contains(ORANGE_RDV_SERVICE_DECLARATION)
                || !xml.contains(ORANGE_RDV_TYPES_DECLARATION)) {
            return xml;
        }

        // With no closing '>', the tag is truncated, so the text is returned unchanged.
        int endIndex = xml.indexOf(">", startIndex);
        if (endIndex < 0) {
            return xml;
        }

        // The '>' is excluded here so it stays in the tail appended at the end.
        String openingTag = xml.substring(startIndex, endIndex);
        String remainingAttributes = openingTag.substring(envelopeStart.length());
        remainingAttributes = ORANGE_RDV_SOAP_ENV_DECLARATION_PATTERN.matcher(remainingAttributes).replaceAll("");
        remainingAttributes = ORANGE_RDV_SERVICE_DECLARATION_PATTERN.matcher(remainingAttributes).replaceAll("");
        remainingAttributes = ORANGE_RDV_TYPES_DECLARATION_PATTERN.matcher(remainingAttributes).replaceAll("");
        // Trimming drops whitespace and line breaks that the removals left at the edges.
        remainingAttributes = remainingAttributes.trim();

        String normalizedOpeningTag = String.join(" ",
                envelopeStart,
                ORANGE_RDV_SOAP_ENV_DECLARATION,
                ORANGE_RDV_SERVICE_DECLARATION,
                ORANGE_RDV_TYPES_DECLARATION);
        // Skipping empty leftovers avoids a trailing space before '>'.
        if (!remainingAttributes.isBlank()) {
            normalizedOpeningTag += " " + remainingAttributes;
        }

        return xml.substring(0, startIndex) + normalizedOpeningTag + xml.substring(endIndex);
    }
}
