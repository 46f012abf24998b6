/*
 * Integration tests for the appointment endpoints of two operators, sent as JSON over HTTP through
 * the send, get and json helpers. The ORANGE tests search slots (v2, v4 and for-modification),
 * book one, read it back by booking or external reference, move it, add an intervention and cancel
 * it. After each step a fresh search must show that the slot was freed or taken. Business faults
 * must come back as 422 with a category, operation, code and label body. The ALTITUDE tests search
 * slots by commune and book them by id, and a remote refusal becomes a 502 whose message carries
 * the remote code. Slots are handled as "codeUI@instant" strings, so results of different calls
 * compare as plain strings.
 */
package com.dornedor.ext.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.http.HttpResponse;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Appointments: Orange slot search, booking and follow-up (PrendreRDV stand-in), Altitude slot search and booking. */
class RdvIT extends ItSupport {

    private static final String ORANGE = "/api/rest/ext/orange/rdv/";
    private static final String ALTITUDE = "/api/rest/ext/altitude/rdv/";
    private static final ZoneId PARIS = ZoneId.of("Europe/Paris");
    /** Monday of a week some weeks ahead, so that every slot of the week lies in the future. */
    private static final LocalDate MONDAY = LocalDate.now(PARIS).with(TemporalAdjusters.next(DayOfWeek.MONDAY)).plusWeeks(2);

    private static HttpResponse<String> post(String path, JsonNode body) throws Exception {
        return send("POST", path, body.toString(), "application/json", false);
    }

    private static String at(LocalDate day, String time) {
        // Local wall time in Paris is turned into an ISO offset string, so daylight saving is
        // applied: 08:00 carries +01:00 in winter and +02:00 in summer.
        return day.atTime(LocalTime.parse(time)).atZone(PARIS).toOffsetDateTime().toString();
    }

    private static ObjectNode orangeSearch(String codeInsee, LocalDate from, LocalDate to) {
        ObjectNode body = MAPPER.createObjectNode();
        body.putObject("adresseInstallation").put("codeInsee", codeInsee).put("ville", "Ville RdvIT");
        // The search runs from 00:00 on the first day to 23:59 on the last.
        return body.put("dateDebut", at(from, "00:00")).put("dateFin", at(to, "23:59")).put("natureProduit", "FTTH")
                .put("segment", "GP").put("typeOperation", "RACCORDEMENT");
    }

    /** The free Orange slots as "codeUI@instant". */
    private static List<String> slots(String path, JsonNode body) throws Exception {
        HttpResponse<String> response = post(ORANGE + path, body);
        assertEquals(200, response.statusCode(), response.body());
        JsonNode list = json(response);
        List<String> slots = new ArrayList<>();
        (list.isArray() ? list : list.get("plageRDVDisponible"))
                .forEach(p -> slots.add(p.get("codeUI").asText() + "@" + OffsetDateTime.parse(p.get("dateDebut").asText()).toInstant()));
        return slots;
    }

    private static ObjectNode booking(String slot, String referenceExterne) {
        ObjectNode body = MAPPER.createObjectNode();
        body.putObject("adresseInstallation").put("codeInsee", "92012").put("codePostal", "92100").put("nomVoie", "rue RdvIT");
        body.putArray("caracteristiquesAcces").addObject().put("clefCarac", "PTO").put("valeurCarac", "FI-RDVIT");
        // The slot string is split back into unit code and instant; the instant text is the UTC
        // form toInstant produced.
        return body.put("codeUI", slot.split("@")[0]).put("dateDebut", slot.split("@")[1]).put("natureProduit", "FTTH")
                .put("nomClientFinal", "Durand").put("referenceExterne", referenceExterne).put("segment", "GP")
                .put("typeOperation", "RACCORDEMENT").put("typeRDV", "STANDARD").put("idAccesReseau", "ACC-RDVIT");
    }

    private static JsonNode read(String version, String field, String value) throws Exception {
        HttpResponse<String> response = post(ORANGE + "consulter-rdv-" + version, MAPPER.createObjectNode().put(field, value));
        assertEquals(200, response.statusCode(), response.body());
        return json(response);
    }

    private static void assertFault(HttpResponse<String> response, String operation, String code) throws Exception {
        assertEquals(422, response.statusCode(), response.body());
        JsonNode error = json(response);
        assertEquals("BUSINESS", error.get("category").asText());
        assertEquals(operation, error.get("operation").asText());
        assertEquals(code, error.get("code").asText());
        assertFalse(error.get("label").asText().isBlank());
    }

    @Test
    void orangeSlotSearchFollowsTheCalendarAndPreferences() throws Exception {
        // One week past MONDAY, so bookings the other tests make in MONDAY's week cannot lower the
        // count.
        LocalDate monday = MONDAY.plusWeeks(1);
        List<String> week = slots("rechercher-plages-disponibles-v2", orangeSearch("75056", monday, monday.plusDays(6)));
        assertEquals(20, week.size(), week.toString()); // 5 working days x 4 slots of the unit serving departement 75
        assertTrue(week.stream().allMatch(s -> s.startsWith("EH1@")), week.toString());

        // With the Tuesday and morning preferences, only Tuesday (monday plus 1) at 08:00 and
        // 10:00 is expected, in that order, and v4 must return the same list.
        ObjectNode tuesdayMorning = orangeSearch("75056", monday, monday.plusDays(6)).put("jourPreferentiel", "MARDI")
                .put("momentPreferentiel", "MATIN");
        List<String> v2 = slots("rechercher-plages-disponibles-v2", tuesdayMorning);
        assertEquals(List.of("EH1@" + OffsetDateTime.parse(at(monday.plusDays(1), "08:00")).toInstant(),
                "EH1@" + OffsetDateTime.parse(at(monday.plusDays(1), "10:00")).toInstant()), v2);
        assertEquals(v2, slots("rechercher-plages-disponibles-v4", tuesdayMorning));

        // A search on Sunday alone gets an empty list with warning AUCUNE_PLAGE from v4, not a
        // fault.
        JsonNode sunday = json(post(ORANGE + "rechercher-plages-disponibles-v4", orangeSearch("69123", monday.plusDays(6), monday.plusDays(6))));
        assertEquals(0, sunday.get("plageRDVDisponible").size());
        assertEquals("AUCUNE_PLAGE", sunday.get("warningCode").asText());
    }

    @Test
    void orangeAppointmentIsBookedReadMovedExtendedAndCancelled() throws Exception {
        // A random external reference means a v3 lookup by referenceExterne can find only this
        // run's booking.
        String reference = "EXT-RDVIT-" + UUID.randomUUID();
        ObjectNode search = orangeSearch("92012", MONDAY, MONDAY.plusDays(4));
        List<String> free = slots("rechercher-plages-disponibles-v2", search);
        // The first three free slots are used in turn: the one booked, the one moved to, and the
        // one added as a second intervention.
        String first = free.get(0);
        String second = free.get(1);
        String third = free.get(2);

        HttpResponse<String> booked = post(ORANGE + "reserver-rdv-v2", booking(first, reference));
        assertEquals(200, booked.statusCode(), booked.body());
        // The booking reference is the raw response body, not a JSON field.
        String rdv = booked.body();
        assertFalse(slots("rechercher-plages-disponibles-v2", search).contains(first));

        // v4 looks the booking up by its reference and returns an array, which must hold exactly
        // one entry.
        JsonNode v4 = read("v4", "referenceeRDV", rdv);
        assertEquals(1, v4.size());
        assertEquals("RESERVE", v4.get(0).get("statut").asText());
        assertEquals("STANDARD", v4.get(0).get("typeRDV").asText());
        assertEquals(reference, v4.get(0).get("referenceExterne").asText());
        assertEquals("FI-RDVIT", v4.get(0).get("caracteristiquesAcces").get(0).get("valeurCarac").asText());
        JsonNode v3 = read("v3", "referenceExterne", reference);
        assertEquals(rdv, v3.get(0).get("referenceeRDV").asText());
        assertEquals(first, v3.get(0).get("interventions").get(0).get("codeUI").asText() + "@"
                + OffsetDateTime.parse(v3.get(0).get("interventions").get(0).get("dateDebut").asText()).toInstant());

        // The for-modification search uses the booking reference and the same date range; it must
        // offer second but not first, which the booking still holds.
        ObjectNode forChange = MAPPER.createObjectNode().put("referenceeRDV", rdv).put("dateDebut", search.get("dateDebut").asText())
                .put("dateFin", search.get("dateFin").asText());
        List<String> forModification = slots("rechercher-plages-disponibles-pour-modification-v2", forChange);
        assertTrue(forModification.contains(second) && !forModification.contains(first), forModification.toString());

        // Moving the booking frees first, takes second, and sets the status to MODIFIE.
        HttpResponse<String> moved = post(ORANGE + "modifier-rdv-v2", MAPPER.createObjectNode().put("referenceeRDV", rdv)
                .put("codeUI", second.split("@")[0]).put("dateDebut", second.split("@")[1]));
        assertEquals(204, moved.statusCode(), moved.body());
        List<String> afterMove = slots("rechercher-plages-disponibles-v2", search);
        assertTrue(afterMove.contains(first) && !afterMove.contains(second), afterMove.toString());
        assertEquals("MODIFIE", read("v4", "referenceeRDV", rdv).get(0).get("statut").asText());

        // The added intervention gets the booking reference plus "-2" and number 2, and its slot
        // drops out of the search.
        HttpResponse<String> added = post(ORANGE + "ajouter-intervention-sur-rdv-en-cours", MAPPER.createObjectNode()
                .put("referenceeRDV", rdv).put("codeUI", third.split("@")[0]).put("dateDebut", third.split("@")[1]));
        assertEquals(200, added.statusCode(), added.body());
        assertEquals(rdv + "-2", json(added).get("referenceIntervention").asText());
        assertEquals("2", json(added).get("numeroIntervention").asText());
        assertFalse(slots("rechercher-plages-disponibles-v2", search).contains(third));

        // Cancelling marks every intervention ANNULEE, keeps the comment, and frees all three
        // slots the booking held.
        HttpResponse<String> cancelled = post(ORANGE + "annuler-rdv", MAPPER.createObjectNode().put("referenceeRDV", rdv)
                .put("commentaire", "annule par RdvIT"));
        assertEquals(204, cancelled.statusCode(), cancelled.body());
        JsonNode after = read("v4", "referenceeRDV", rdv).get(0);
        assertEquals("ANNULE", after.get("statut").asText());
        assertEquals("annule par RdvIT", after.get("commentaire").asText());
        after.get("interventions").forEach(i -> assertEquals("ANNULEE", i.get("statutIntervention").asText()));
        assertTrue(slots("rechercher-plages-disponibles-v2", search).containsAll(List.of(first, second, third)));

        HttpResponse<String> about = get(ORANGE + "about");
        assertEquals(200, about.statusCode());
        assertTrue(about.body().startsWith("PrendreRDV v1"), about.body());
    }

    @Test
    void orangeBusinessFaultsBecomeTheErrorBody() throws Exception {
        // A random reference is unknown to both read and cancel; a search in commune 13055 must be
        // a fault, not an empty list.
        String unknown = "RDV-RDVIT-" + UUID.randomUUID();
        assertFault(post(ORANGE + "consulter-rdv-v3", MAPPER.createObjectNode().put("referenceeRDV", unknown)),
                "consulterRDVv3", "RDV_INCONNU");
        assertFault(post(ORANGE + "annuler-rdv", MAPPER.createObjectNode().put("referenceeRDV", unknown)), "annulerRDV", "RDV_INCONNU");
        assertFault(post(ORANGE + "rechercher-plages-disponibles-v2", orangeSearch("13055", MONDAY, MONDAY)),
                "rechercherPlagesRDVDisponiblesv2", "ADRESSE_NON_DESSERVIE");

        // The same slot booked twice, with two different external references, so the refusal comes
        // from the slot and not from the reference.
        List<String> free = slots("rechercher-plages-disponibles-v2", orangeSearch("92012", MONDAY.plusDays(2), MONDAY.plusDays(3)));
        String rdv = post(ORANGE + "reserver-rdv-v2", booking(free.get(0), "EXT-RDVIT-" + UUID.randomUUID())).body();
        assertFault(post(ORANGE + "reserver-rdv-v2", booking(free.get(0), "EXT-RDVIT-" + UUID.randomUUID())),
                "reserverRDVv2", "PLAGE_INDISPONIBLE");
        // A booking that was cancelled cannot be modified: RDV_ANNULE.
        assertEquals(204, post(ORANGE + "annuler-rdv", MAPPER.createObjectNode().put("referenceeRDV", rdv)).statusCode());
        assertFault(post(ORANGE + "modifier-rdv-v2", MAPPER.createObjectNode().put("referenceeRDV", rdv)
                .put("codeUI", free.get(1).split("@")[0]).put("dateDebut", free.get(1).split("@")[1])), "modifierRDVv2", "RDV_ANNULE");
    }

    /**
     * codeInsee goes out as a JSON number here, while the ORANGE bodies send it as a string.
     */
    private static ObjectNode altitude(int codeInsee) {
        ObjectNode body = MAPPER.createObjectNode().put("typeIntervention", "RACCORDEMENT").put("natureProduit", "FTTH")
                .put("segmentMarche", "GP").put("codeInsee", codeInsee);
        body.putObject("referenceAdresse").put("referenceHexacle", "69123RDVIT");
        return body;
    }

    private static List<String> altitudeSlots(LocalDate from, LocalDate to) throws Exception {
        HttpResponse<String> response = post(ALTITUDE + "rechercher-creneaux-libres",
                altitude(69123).put("dateDebut", from.toString()).put("dateFin", to.toString()));
        assertEquals(200, response.statusCode(), response.body());
        JsonNode answer = json(response);
        assertEquals("OK", answer.get("codeReponse").asText());
        assertEquals("DORN", answer.get("entete").get("codeOC").asText());
        List<String> ids = new ArrayList<>();
        answer.get("listeCreneau").get("occCreneau").forEach(c -> {
            // Each returned start, read in Paris time, must lie within the requested days and not
            // on a Sunday.
            ZonedDateTime start = OffsetDateTime.parse(c.get("dateDebut").asText()).atZoneSameInstant(PARIS);
            assertFalse(start.toLocalDate().isBefore(from) || start.toLocalDate().isAfter(to) || start.getDayOfWeek() == DayOfWeek.SUNDAY);
            ids.add(c.get("idCreneau").asText());
        });
        return ids;
    }

    @Test
    void altitudeSlotSearchListsTheFreeSlotsOfTheCommune() throws Exception {
        List<String> ids = altitudeSlots(MONDAY.plusDays(5), MONDAY.plusDays(6)); // Saturday is worked, Sunday is not
        assertEquals(4, ids.size(), ids.toString());
        // Only Saturday's 4 slots come back, so every id begins with the commune code, a dash and
        // Saturday's date written without dashes.
        assertTrue(ids.stream().allMatch(id -> id.startsWith("69123-" + MONDAY.plusDays(5).toString().replace("-", ""))), ids.toString());
        // The 502 message must carry the remote code=20.
        HttpResponse<String> notServed = post(ALTITUDE + "rechercher-creneaux-libres",
                altitude(13055).put("dateDebut", MONDAY.toString()).put("dateFin", MONDAY.toString()));
        assertEquals(502, notServed.statusCode(), notServed.body());
        assertTrue(json(notServed).get("message").asText().contains("code=20"), notServed.body());
    }

    @Test
    void altitudeSlotIsBookedOnce() throws Exception {
        // The first free weekday slot of MONDAY's week; once booked it must drop out of a fresh
        // search.
        String slot = altitudeSlots(MONDAY, MONDAY.plusDays(4)).get(0);
        HttpResponse<String> booked = post(ALTITUDE + "reserver-creneau", altitude(69123).put("idCreneau", slot));
        assertEquals(200, booked.statusCode(), booked.body());
        assertEquals("OK", json(booked).get("codeReponse").asText());
        assertTrue(json(booked).get("idRendezvous").asText().startsWith("ALT-RDV-"));
        assertFalse(altitudeSlots(MONDAY, MONDAY.plusDays(4)).contains(slot));

        // A second booking of the same slot is refused with a 502 whose message carries code=40.
        HttpResponse<String> again = post(ALTITUDE + "reserver-creneau", altitude(69123).put("idCreneau", slot));
        assertEquals(502, again.statusCode(), again.body());
        assertTrue(json(again).get("message").asText().contains("code=40"), again.body());
    }
}
