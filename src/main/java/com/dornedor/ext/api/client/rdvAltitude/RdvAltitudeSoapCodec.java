/*
 * Builds SOAP-encoded request envelopes for two operations, rechercheCreneauxLibres and
 * reservationCreneau, from request DTOs, and turns the matching response envelopes back into
 * generated JAXB response objects. Each encode method validates its DTO first. It then streams the
 * envelope through an XMLStreamWriter, using shared helpers that tag every element with an
 * xsi:type. Decoding repairs mis-decoded text, parses it into a DOM, turns a SOAP Fault into an
 * exception, inlines href/id multi-references, and unmarshals the first element named return. The
 * bean keeps no per-call state: every call creates its own writer, parser and JAXB context.
 */
package com.dornedor.ext.api.client.rdvAltitude;

import com.pridario.gestionrdv.v1r3.CoordonneesGeographiquesType;
import com.pridario.gestionrdv.v1r3.EnteteType;
import com.pridario.gestionrdv.v1r3.RechercheCreneauxLibresReponse;
import com.pridario.gestionrdv.v1r3.ReferenceAdresseDemandeType;
import com.pridario.gestionrdv.v1r3.ReferenceHexacleVoieType;
import com.pridario.gestionrdv.v1r3.ReferenceRivoliType;
import com.pridario.gestionrdv.v1r3.ReservationCreneauReponse;
import com.dornedor.ext.api.dto.rdvAltitude.RechercheCreneauxLibresRequestDto;
import com.dornedor.ext.api.dto.rdvAltitude.ReservationCreneauRequestDto;

import jakarta.ejb.Stateless;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Unmarshaller;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Declared as a stateless session bean; its only fields are constants, so concurrent calls share
 * nothing mutable.
 */
@Stateless
public class RdvAltitudeSoapCodec {

    /**
     * Package-visible, unlike the other constants; bound to prefix ns1 on every envelope and
     * referenced by the ns1:<type> xsi:type values.
     */
    static final String ALTITUDE_NAMESPACE = "http://gestionrdv-integration.pridario.fr/V1R3/service.php";
    /**
     * SOAP 1.1 encoding style URI, written on the Envelope as soapenv:encodingStyle.
     */
    private static final String SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";
    private static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    private static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * Validation runs before the try block, so a missing field surfaces as
     * IllegalArgumentException, while any writing failure is wrapped in IllegalStateException.
     * Parameters go out in this order: header, three text fields, technicalId, commercialID,
     * codeInsee, address, then the two dates.
     */
    public String encodeRechercheCreneauxLibres(RechercheCreneauxLibresRequestDto request) {
        validate(request);
        try {
            StringWriter writer = new StringWriter();
            // A new factory per call; output is buffered in memory, and the returned String
            // carries a UTF-8 declaration in its prolog.
            XMLStreamWriter xml = XMLOutputFactory.newFactory().createXMLStreamWriter(writer);
            xml.writeStartDocument("UTF-8", "1.0");
            xml.writeStartElement("soapenv", "Envelope", SOAP_NAMESPACE);
            // All four prefixes are declared on the Envelope, and the xsi attributes and ns1:/xsd:
            // type values written deeper in the body depend on these declarations.
            xml.writeNamespace("soapenv", SOAP_NAMESPACE);
            xml.writeNamespace("ns1", ALTITUDE_NAMESPACE);
            xml.writeNamespace("xsi", XSI_NAMESPACE);
            xml.writeNamespace("xsd", XSD_NAMESPACE);
            xml.writeAttribute("soapenv", SOAP_NAMESPACE, "encodingStyle", SOAP_ENCODING);
            xml.writeStartElement("soapenv", "Body", SOAP_NAMESPACE);
            // The operation element is namespace-qualified, but its parameters are written with
            // local names only and so belong to no namespace.
            xml.writeStartElement("ns1", "rechercheCreneauxLibres", ALTITUDE_NAMESPACE);
            writeHeader(xml, request.getEntete());
            writeScalar(xml, "typeIntervention", "string", request.getTypeIntervention());
            writeScalar(xml, "natureProduit", "string", request.getNatureProduit());
            writeScalar(xml, "segmentMarche", "string", request.getSegmentMarche());
            // technicalId and commercialID are only checked for null, so an empty string yields an
            // empty element.
            writeScalar(xml, "technicalId", "string", request.getTechnicalId());
            writeScalar(xml, "commercialID", "string", request.getCommercialID());
            // codeInsee is rendered with toString and typed xsd:int here, whereas the Rivoli block
            // inside the address types its own codeInsee as xsd:string.
            writeScalar(xml, "codeInsee", "int", request.getCodeInsee().toString());
            writeAddress(xml, request.getReferenceAdresse());
            // Both bounds are typed xsd:dateTime, but toDateValue strips the time part, so only
            // the YYYY-MM-DD portion is sent.
            writeScalar(xml, "dateDebut", "dateTime", toDateValue(request.getDateDebut().toXMLFormat()));
            writeScalar(xml, "dateFin", "dateTime", toDateValue(request.getDateFin().toXMLFormat()));
            // Closes the operation, Body and Envelope elements in that order.
            xml.writeEndElement();
            xml.writeEndElement();
            xml.writeEndElement();
            xml.writeEndDocument();
            xml.close();
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to encode Altitude rechercheCreneauxLibres SOAP request", e);
        }
    }

    /**
     * Same envelope skeleton as the search request, with a different parameter order:
     * referenceAdresse precedes codeInsee, and idCreneau, which must be non-blank, comes last. No
     * identifiers or dates are sent.
     */
    public String encodeReservationCreneau(ReservationCreneauRequestDto request) {
        validate(request);
        try {
            StringWriter writer = new StringWriter();
            XMLStreamWriter xml = XMLOutputFactory.newFactory().createXMLStreamWriter(writer);
            xml.writeStartDocument("UTF-8", "1.0");
            xml.writeStartElement("soapenv", "Envelope", SOAP_NAMESPACE);
            xml.writeNamespace("soapenv", SOAP_NAMESPACE);
            xml.writeNamespace("ns1", ALTITUDE_NAMESPACE);
            xml.writeNamespace("xsi", XSI_NAMESPACE);
            xml.writeNamespace("xsd", XSD_NAMESPACE);
            xml.writeAttribute("soapenv", SOAP_NAMESPACE, "encodingStyle", SOAP_ENCODING);
            xml.writeStartElement("soapenv", "Body", SOAP_NAMESPACE);
            xml.writeStartElement("ns1", "reservationCreneau", ALTITUDE_NAMESPACE);
            writeHeader(xml, request.getEntete());
            writeScalar(xml, "typeIntervention", "string", request.getTypeIntervention());
            writeScalar(xml, "natureProduit", "string", request.getNatureProduit());
            writeScalar(xml, "segmentMarche", "string", request.getSegmentMarche());
            writeAddress(xml, request.getReferenceAdresse());
            writeScalar(xml, "codeInsee", "int", request.getCodeInsee().toString());
            writeScalar(xml, "idCreneau", "string", request.getIdCreneau());
            xml.writeEndElement();
            xml.writeEndElement();
            xml.writeEndElement();
            xml.writeEndDocument();
            xml.close();
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to encode Altitude reservationCreneau SOAP request", e);
        }
    }

    /**
     * The operation name passed on is used only in the message of wrapped failures.
     */
    public RechercheCreneauxLibresReponse decodeRechercheCreneauxLibres(String soapEnvelope) {
        return decodeResponse(soapEnvelope, RechercheCreneauxLibresReponse.class, "rechercheCreneauxLibres");
    }

    public ReservationCreneauReponse decodeReservationCreneau(String soapEnvelope) {
        return decodeResponse(soapEnvelope, ReservationCreneauReponse.class, "reservationCreneau");
    }

    /**
     * Steps run in a fixed order: text repair, parse, fault check, reference inlining, then
     * unmarshalling. The fault check comes first, so a Fault anywhere in the document ends
     * decoding even if a return element is also present.
     */
    private <T> T decodeResponse(String soapEnvelope, Class<T> responseType, String operation) {
        try {
            Document document = parseSecurely(normalizeMojibake(soapEnvelope));
            Element fault = firstElement(document, SOAP_NAMESPACE, "Fault");
            if (fault != null) {
                // Takes the text of the first faultstring found among the Fault's descendants; a
                // missing or blank one falls back to a generic message.
                String message = childText(fault, "faultstring");
                throw new IllegalStateException(message == null || message.isBlank() ? "Altitude RDV returned a SOAP fault" : message);
            }

            resolveReferences(document);
            // Looked up after inlining, so a return that referred to a multiRef now holds the
            // referenced content.
            Element returnElement = firstElementByLocalName(document, "return");
            if (returnElement == null) {
                throw new IllegalStateException("Altitude RDV SOAP response does not contain a return element");
            }

            // A JAXB context is built on every call, for the requested class alone.
            JAXBContext context = JAXBContext.newInstance(responseType);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            // Unmarshalling with an explicit declared type binds the element named return to the
            // response class, even though return is not that class's own root element name.
            return unmarshaller.unmarshal(new DOMSource(returnElement), responseType).getValue();
        } catch (IllegalStateException e) {
            // Rethrown untouched, so the fault text and the missing-return message reach the
            // caller unwrapped rather than under the generic decode message.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to decode Altitude " + operation + " SOAP response", e);
        }
    }

    /**
     * Every header field is optional and is skipped when null; validate has already ensured that
     * entete itself is non-null. The timestamp keeps its full dateTime form, unlike the search
     * dates.
     */
    private void writeHeader(XMLStreamWriter xml, EnteteType entete) throws Exception {
        writeComplexStart(xml, "entete", "EnteteType");
        writeOptionalScalar(xml, "versionWS", "string", entete.getVersionWS());
        writeOptionalScalar(xml, "refMessage", "string", entete.getRefMessage());
        writeOptionalScalar(xml, "horodatageRequete", "dateTime",
                entete.getHorodatageRequete() == null ? null : entete.getHorodatageRequete().toXMLFormat());
        writeOptionalScalar(xml, "sirenOC", "string", entete.getSirenOC());
        writeOptionalScalar(xml, "codeOC", "string", entete.getCodeOC());
        xml.writeEndElement();
    }

    /**
     * Scalars are omitted when null, and each of the three sub-blocks is written only when its
     * object is present; inside a present Rivoli or Hexacle-voie block, numeroVoie is always
     * written.
     */
    private void writeAddress(XMLStreamWriter xml, ReferenceAdresseDemandeType reference) throws Exception {
        writeComplexStart(xml, "referenceAdresse", "ReferenceAdresseDemandeType");
        writeOptionalScalar(xml, "referenceHexacle", "string", reference.getReferenceHexacle());

        if (reference.getReferenceRivoli() != null) {
            ReferenceRivoliType rivoli = reference.getReferenceRivoli();
            writeComplexStart(xml, "referenceRivoli", "ReferenceRivoliType");
            writeOptionalScalar(xml, "codeInsee", "string", rivoli.getCodeInsee());
            writeOptionalScalar(xml, "codeRivoli", "string", rivoli.getCodeRivoli());
            writeScalar(xml, "numeroVoie", "int", Integer.toString(rivoli.getNumeroVoie()));
            writeOptionalScalar(xml, "complementNumeroVoie", "string", rivoli.getComplementNumeroVoie());
            xml.writeEndElement();
        }

        writeOptionalScalar(xml, "referencePTO", "string", reference.getReferencePTO());

        if (reference.getReferenceGeographique() != null) {
            CoordonneesGeographiquesType geographique = reference.getReferenceGeographique();
            writeComplexStart(xml, "referenceGeographique", "CoordonneesGeographiquesType");
            writeOptionalScalar(xml, "typeProjection", "string",
                    geographique.getTypeProjection() == null ? null : geographique.getTypeProjection().value());
            writeOptionalScalar(xml, "coordonneesImmeubleX", "string", geographique.getCoordonneesImmeubleX());
            writeOptionalScalar(xml, "coordonneesImmeubleY", "string", geographique.getCoordonneesImmeubleY());
            xml.writeEndElement();
        }

        if (reference.getReferenceHexacleVoie() != null) {
            ReferenceHexacleVoieType hexacle = reference.getReferenceHexacleVoie();
            writeComplexStart(xml, "referenceHexacleVoie", "ReferenceHexacleVoieType");
            writeOptionalScalar(xml, "codeHexacleVoie", "string", hexacle.getCodeHexacleVoie());
            writeScalar(xml, "numeroVoie", "int", Integer.toString(hexacle.getNumeroVoie()));
            writeOptionalScalar(xml, "complementNumeroVoie", "string", hexacle.getComplementNumeroVoie());
            xml.writeEndElement();
        }

        writeOptionalScalar(xml, "identifiantImmeuble", "string", reference.getIdentifiantImmeuble());
        xml.writeEndElement();
    }

    /**
     * Opens a complex element typed ns1:<type> and leaves it open, so every caller must write the
     * matching end element itself.
     */
    private void writeComplexStart(XMLStreamWriter xml, String elementName, String type) throws Exception {
        xml.writeStartElement(elementName);
        xml.writeAttribute("xsi", XSI_NAMESPACE, "type", "ns1:" + type);
    }

    /**
     * writeCharacters escapes markup characters such as < and &, so values are sent as text.
     * Callers pass non-null values: required fields are checked by validate, and optional ones go
     * through writeOptionalScalar.
     */
    private void writeScalar(XMLStreamWriter xml, String elementName, String xmlType, String value) throws Exception {
        xml.writeStartElement(elementName);
        xml.writeAttribute("xsi", XSI_NAMESPACE, "type", "xsd:" + xmlType);
        xml.writeCharacters(value);
        xml.writeEndElement();
    }

    private void writeOptionalScalar(XMLStreamWriter xml, String elementName, String xmlType, String value) throws Exception {
        if (value != null) {
            writeScalar(xml, elementName, xmlType, value);
        }
    }

    // Keeps only the date part of an XML dateTime value
    private String toDateValue(String xmlDateTime) {
        // A value without a T, such as a date-only calendar, is returned unchanged. Otherwise
        // everything from the T onward is dropped, including any zone offset; for example,
        // YYYY-MM-DDThh:mm:ss+01:00 becomes YYYY-MM-DD.
        int tIndex = xmlDateTime.indexOf('T');
        return tIndex < 0 ? xmlDateTime : xmlDateTime.substring(0, tIndex);
    }

    /**
     * Checks run in field order and stop at the first missing field. Text fields must be
     * non-blank; the others need only be non-null.
     */
    private void validate(RechercheCreneauxLibresRequestDto request) {
        if (request == null) {
            throw new IllegalArgumentException("Altitude rechercheCreneauxLibres request is required");
        }
        require(request.getEntete(), "entete");
        requireText(request.getTypeIntervention(), "typeIntervention");
        requireText(request.getNatureProduit(), "natureProduit");
        requireText(request.getSegmentMarche(), "segmentMarche");
        require(request.getTechnicalId(), "technicalId");
        require(request.getCommercialID(), "commercialID");
        require(request.getCodeInsee(), "codeInsee");
        require(request.getReferenceAdresse(), "referenceAdresse");
        require(request.getDateDebut(), "dateDebut");
        require(request.getDateFin(), "dateFin");
    }

    /**
     * Booking checks: like the search, but with a non-blank idCreneau in place of the identifiers
     * and dates.
     */
    private void validate(ReservationCreneauRequestDto request) {
        if (request == null) {
            throw new IllegalArgumentException("Altitude reservationCreneau request is required");
        }
        require(request.getEntete(), "entete");
        requireText(request.getTypeIntervention(), "typeIntervention");
        requireText(request.getNatureProduit(), "natureProduit");
        requireText(request.getSegmentMarche(), "segmentMarche");
        require(request.getReferenceAdresse(), "referenceAdresse");
        require(request.getCodeInsee(), "codeInsee");
        requireText(request.getIdCreneau(), "idCreneau");
    }

    private void require(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is required");
        }
    }

    /**
     * Blank means empty or made only of whitespace, as defined by String.isBlank.
     */
    private void requireText(String value, String name) {
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException(name + " is required");
        }
    }

    private Document parseSecurely(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed because the fault and return lookups match by namespace
        // URI or by local name.
        factory.setNamespaceAware(true);
        // Any DOCTYPE makes parsing fail, which decodeResponse reports as a decode failure.
        // External entities are also disabled, and access to external DTDs and schemas is
        // restricted.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
        factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
        DocumentBuilder builder = factory.newDocumentBuilder();
        return builder.parse(new InputSource(new StringReader(xml)));
    }

    // Repairs UTF-8 text that was decoded as ISO-8859-1
    private String normalizeMojibake(String xml) {
        // Only strings containing Ã or Â are touched, because UTF-8 lead bytes C3 and C2 show up
        // as those characters when the bytes are read as ISO-8859-1. A null input is returned as
        // null.
        if (xml == null || (!xml.contains("\u00c3") && !xml.contains("\u00c2"))) {
            return xml;
        }
        // Example: é is the bytes C3 A9 in UTF-8. Read as ISO-8859-1, these become Ã©; re-encoding
        // Ã© as ISO-8859-1 gives back C3 A9, which decodes as é. The whole string is converted at
        // once.
        return new String(xml.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    // Inlines SOAP-encoded multi-reference values (href="#id") into the referring elements
    private void resolveReferences(Document document) {
        // Maps each id attribute value to its element. If two elements share an id, the later one
        // in document order replaces the earlier one.
        Map<String, Element> byId = new LinkedHashMap<>();
        // Every element in the document, in document order; the same list drives both passes.
        NodeList all = document.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element element = (Element) all.item(i);
            if (element.hasAttribute("id")) {
                byId.put(element.getAttribute("id"), element);
            }
        }
        for (int i = 0; i < all.getLength(); i++) {
            Element element = (Element) all.item(i);
            // getAttribute returns an empty string when href is absent, which fails the # test and
            // skips the element.
            String href = element.getAttribute("href");
            if (href == null || !href.startsWith("#")) {
                continue;
            }
            Element target = byId.get(href.substring(1));
            // An href pointing at an unknown id is left as it is, with its attribute still set.
            if (target == null) {
                continue;
            }
            // Existing children are cleared first; then deep copies of the target's children are
            // appended, and the target element stays where it is. Attributes of the target, such
            // as its xsi:type, are not copied. For example, return href="#id1" next to multiRef
            // id="id1" containing a becomes a return element that contains a.
            while (element.hasChildNodes()) {
                element.removeChild(element.getFirstChild());
            }
            NodeList targetChildren = target.getChildNodes();
            for (int j = 0; j < targetChildren.getLength(); j++) {
                element.appendChild(document.importNode(targetChildren.item(j), true));
            }
            element.removeAttribute("href");
        }
    }

    /**
     * Matches by exact namespace URI, so only a Fault in the SOAP 1.1 envelope namespace is found.
     */
    private Element firstElement(Document document, String namespace, String localName) {
        NodeList nodes = document.getElementsByTagNameNS(namespace, localName);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    private Element firstElementByLocalName(Document document, String localName) {
        // Matches the local name in any namespace and returns the first match in document order,
        // so an outer return precedes any nested return.
        NodeList nodes = document.getElementsByTagNameNS("*", localName);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }

    /**
     * Looks for the first descendant with that local name in any namespace, then falls back to a
     * lookup by tag name. Returns that element's text content, or null when neither lookup finds
     * one.
     */
    private String childText(Element element, String localName) {
        NodeList nodes = element.getElementsByTagNameNS("*", localName);
        if (nodes.getLength() == 0) {
            nodes = element.getElementsByTagName(localName);
        }
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
