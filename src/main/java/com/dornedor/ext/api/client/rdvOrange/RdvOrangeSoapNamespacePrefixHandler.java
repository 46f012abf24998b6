package com.dornedor.ext.api.client.rdvOrange;

import jakarta.xml.soap.Node;
import jakarta.xml.soap.SOAPElement;
import jakarta.xml.soap.SOAPEnvelope;
import jakarta.xml.soap.SOAPException;
import jakarta.xml.soap.SOAPMessage;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.handler.MessageContext;
import jakarta.xml.ws.handler.soap.SOAPHandler;
import jakarta.xml.ws.handler.soap.SOAPMessageContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Gives outgoing Orange RDV envelopes fixed namespace prefixes: soapenv for the SOAP envelope, v1
 * for the service and urn for the types, all three declared once on the Envelope element. Other
 * declarations of these namespaces are dropped; other namespaces (xsi) are left as they are.
 * Incoming messages are not touched.
 */
public class RdvOrangeSoapNamespacePrefixHandler implements SOAPHandler<SOAPMessageContext> {

    private static final Map<String, String> PREFIXES = Map.of(
            "http://schemas.xmlsoap.org/soap/envelope/", "soapenv",
            "urn:48W.sylario.com:services:prendreRDV/v1", "v1",
            "urn:48W.sylario.com:types:rdv", "urn");

    @Override
    public boolean handleMessage(SOAPMessageContext context) {
        if (!Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
            return true;
        }
        try {
            SOAPMessage message = context.getMessage();
            SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
            rewrite(envelope);
            // Declared after the rewrite, which removes every declaration of these namespaces.
            envelope.addNamespaceDeclaration("soapenv", "http://schemas.xmlsoap.org/soap/envelope/");
            envelope.addNamespaceDeclaration("v1", "urn:48W.sylario.com:services:prendreRDV/v1");
            envelope.addNamespaceDeclaration("urn", "urn:48W.sylario.com:types:rdv");
            message.saveChanges();
        } catch (SOAPException e) {
            throw new WebServiceException("Unable to normalise Orange RDV SOAP namespace prefixes", e);
        }
        return true;
    }

    private void rewrite(SOAPElement element) {
        String prefix = PREFIXES.get(element.getNamespaceURI());
        if (prefix != null) {
            element.setPrefix(prefix);
        }
        List<String> obsolete = new ArrayList<>();
        for (Iterator<String> it = element.getNamespacePrefixes(); it.hasNext();) {
            String declared = it.next();
            if (PREFIXES.containsKey(element.getNamespaceURI(declared))) {
                obsolete.add(declared);
            }
        }
        obsolete.forEach(element::removeNamespaceDeclaration);
        for (Iterator<Node> it = element.getChildElements(); it.hasNext();) {
            if (it.next() instanceof SOAPElement child) {
                rewrite(child);
            }
        }
    }

    @Override
    public boolean handleFault(SOAPMessageContext context) {
        return true;
    }

    @Override
    public void close(MessageContext context) {
    }

    @Override
    public Set<QName> getHeaders() {
        return Set.of();
    }
}
