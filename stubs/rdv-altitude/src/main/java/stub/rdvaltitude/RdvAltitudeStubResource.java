// Stand-in of the RDV Altitude SOAP service ("gestion RDV V1R3", RPC messages) for local runs and tests: free slots
// computed from the calendar of its data file (rdv-altitude/calendar.properties) minus the slots booked here (in memory).
package stub.rdvaltitude;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

@Path("/")
public class RdvAltitudeStubResource {

    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NS1 = "http://gestionrdv-integration.pridario.fr/V1R3/service.php";
    private static final DateTimeFormatter SLOT_ID = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private static final Properties DATA = load();
    private static final ZoneId ZONE = ZoneId.of(DATA.getProperty("zone"));
    /** Booked slots: idCreneau → idRendezvous; every call holds its lock. */
    private static final Map<String, String> RESERVATIONS = new LinkedHashMap<>();

    /** A slot of the calendar: its id, start and end. */
    private record Slot(String id, LocalDateTime start, LocalDateTime end) {
    }

    @POST
    @Consumes("text/xml")
    @Produces("text/xml; charset=UTF-8")
    public Response call(@HeaderParam("Authorization") String authorization, String body) throws Exception {
        synchronized (RESERVATIONS) {
            return answer(authorization, body);
        }
    }

    private Response answer(String authorization, String body) throws Exception {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (DATA.getProperty("user") + ":" + DATA.getProperty("password")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(authorization)) {
            return Response.status(401).entity("").build();
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new InputSource(new StringReader(body))).getDocumentElement();
        Element operation = child(child(envelope, "Body"), null);
        String name = operation == null ? "" : operation.getLocalName();
        if (!name.equals("rechercheCreneauxLibres") && !name.equals("reservationCreneau")) {
            return Response.serverError().entity(fault("Operation inconnue : " + name)).build();
        }
        Element entete = child(operation, "entete");
        String codeOC = text(entete, "codeOC");
        String codeInsee = text(operation, "codeInsee");
        StringWriter out = new StringWriter();
        XMLStreamWriter xml = XMLOutputFactory.newFactory().createXMLStreamWriter(out);
        xml.writeStartDocument("UTF-8", "1.0");
        xml.writeStartElement("SOAP-ENV", "Envelope", SOAP);
        xml.writeNamespace("SOAP-ENV", SOAP);
        xml.writeNamespace("ns1", NS1);
        xml.writeStartElement("SOAP-ENV", "Body", SOAP);
        xml.writeStartElement("ns1", name + "Response", NS1);
        xml.writeStartElement("return");
        xml.writeStartElement("entete");
        leaf(xml, "versionWS", "V1R3");
        leaf(xml, "refMessage", text(entete, "refMessage"));
        leaf(xml, "horodatageRequete", text(entete, "horodatageRequete"));
        leaf(xml, "horodatageReponse", ISO.format(OffsetDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS)));
        leaf(xml, "sirenOC", text(entete, "sirenOC"));
        leaf(xml, "codeOC", codeOC);
        xml.writeEndElement();
        List<String> communes = Arrays.asList(DATA.getProperty("communes").split(","));
        String siren = codeOC == null ? null : DATA.getProperty("oc." + codeOC);
        if (siren == null || !siren.equals(text(entete, "sirenOC"))) {
            error(xml, 10, "Operateur commercial inconnu", "codeOC=" + codeOC);
        } else if (!communes.contains(codeInsee)) {
            error(xml, 20, "Commune non desservie", "codeInsee=" + codeInsee);
        } else if (name.equals("rechercheCreneauxLibres")) {
            search(xml, codeInsee, text(operation, "dateDebut"), text(operation, "dateFin"));
        } else {
            book(xml, codeInsee, text(operation, "idCreneau"));
        }
        xml.writeEndDocument();
        xml.close();
        return Response.ok(out.toString()).build();
    }

    private void search(XMLStreamWriter xml, String codeInsee, String dateDebut, String dateFin) throws XMLStreamException {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(dateDebut.substring(0, 10));
            to = LocalDate.parse(dateFin.substring(0, 10));
        } catch (RuntimeException e) {
            error(xml, 30, "Periode invalide", "dateDebut=" + dateDebut + " dateFin=" + dateFin);
            return;
        }
        if (to.isBefore(from) || ChronoUnit.DAYS.between(from, to) > Long.parseLong(DATA.getProperty("maxDays"))) {
            error(xml, 30, "Periode invalide", "de " + from + " a " + to + ", " + DATA.getProperty("maxDays") + " jours au plus");
            return;
        }
        ok(xml);
        xml.writeStartElement("listeCreneau");
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            for (Slot slot : slots(codeInsee, day)) {
                if (!RESERVATIONS.containsKey(slot.id()) && slot.start().isAfter(LocalDateTime.now(ZONE))) {
                    xml.writeStartElement("OccCreneau");
                    leaf(xml, "idCreneau", slot.id());
                    leaf(xml, "dateDebut", ISO.format(slot.start().atZone(ZONE)));
                    leaf(xml, "dateFin", ISO.format(slot.end().atZone(ZONE)));
                    xml.writeEndElement();
                }
            }
        }
        xml.writeEndElement();
        xml.writeEndElement();
    }

    private void book(XMLStreamWriter xml, String codeInsee, String idCreneau) throws XMLStreamException {
        Slot slot = null;
        try {
            LocalDateTime start = LocalDateTime.parse(idCreneau.substring(codeInsee.length() + 1), SLOT_ID);
            slot = slots(codeInsee, start.toLocalDate()).stream().filter(s -> s.id().equals(idCreneau)).findFirst().orElse(null);
        } catch (RuntimeException e) {
            // not a slot id of this commune
        }
        if (slot == null || RESERVATIONS.containsKey(idCreneau) || !slot.start().isAfter(LocalDateTime.now(ZONE))) {
            error(xml, 40, "Creneau indisponible", "idCreneau=" + idCreneau);
            return;
        }
        String idRendezvous = String.format("ALT-RDV-%06d", RESERVATIONS.size() + 1);
        RESERVATIONS.put(idCreneau, idRendezvous);
        ok(xml);
        leaf(xml, "idRendezvous", idRendezvous);
        xml.writeEndElement();
    }

    /** The calendar's slots of a day for a commune (none on a day not worked). */
    private List<Slot> slots(String codeInsee, LocalDate day) {
        List<Slot> slots = new ArrayList<>();
        if (Arrays.asList(DATA.getProperty("days").split(",")).contains(day.getDayOfWeek().name())) {
            for (String range : DATA.getProperty("slots").split(",")) {
                LocalDateTime start = day.atTime(LocalTime.parse(range.substring(0, 5)));
                slots.add(new Slot(codeInsee + "-" + SLOT_ID.format(start), start, day.atTime(LocalTime.parse(range.substring(6)))));
            }
        }
        return slots;
    }

    private static void ok(XMLStreamWriter xml) throws XMLStreamException {
        xml.writeStartElement("infoErreur");
        leaf(xml, "CodeErreur", "0");
        xml.writeStartElement("DetailErreur");
        leaf(xml, "Libelle", "");
        leaf(xml, "Detail", "");
        xml.writeEndElement();
        xml.writeEndElement();
        leaf(xml, "codeReponse", "OK");
    }

    private static void error(XMLStreamWriter xml, int code, String libelle, String detail) throws XMLStreamException {
        xml.writeStartElement("infoErreur");
        leaf(xml, "CodeErreur", String.valueOf(code));
        xml.writeStartElement("DetailErreur");
        leaf(xml, "Libelle", libelle);
        leaf(xml, "Detail", detail);
        xml.writeEndElement();
        xml.writeEndElement();
        leaf(xml, "codeReponse", "KO");
        xml.writeEndElement();
    }

    private static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + SOAP + "\"><SOAP-ENV:Body>"
                + "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>" + message.replace("&", "&amp;")
                .replace("<", "&lt;") + "</faultstring></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static void leaf(XMLStreamWriter xml, String name, String value) throws XMLStreamException {
        xml.writeStartElement(name);
        xml.writeCharacters(value == null ? "" : value);
        xml.writeEndElement();
    }

    /** The first child element of that local name (any namespace), or the first child element when name is null. */
    private static Element child(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && (name == null || name.equals(e.getLocalName()))) {
                return e;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }

    private static Properties load() {
        try (InputStream in = RdvAltitudeStubResource.class.getResourceAsStream("/rdv-altitude/calendar.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
