package com.dornedor.ext.api.dto.rdvOrange;

import com.sylario._48w.types.rdv.PlageHorairev2;
import com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Factory for a mocked {@code rechercherPlagesRDVDisponiblesv4(...)} response whose slots are
 * computed relative to the current date in the Europe/Paris time zone.
 */
public class RdvOrangeRechercherPlagesV4MockResponse {

    /**
     * Built once at class load. If no DatatypeFactory implementation can be created, class
     * initialisation fails and wraps the IllegalStateException thrown below.
     */
    private static final DatatypeFactory DATATYPE_FACTORY = createDatatypeFactory();
    /**
     * A fixed zone makes "today" and the slot times independent of the server's default zone.
     */
    private static final ZoneId MOCK_ZONE = ZoneId.of("Europe/Paris");

    private RdvOrangeRechercherPlagesV4MockResponse() {
    }

    /**
     * Build the mocked v4 response containing the slots from {@link #createSlots()}.
     *
     * @return mocked RDV agenda response
     */
    public static RechercherPlagesRDVDisponiblesv4Return create() {
        RechercherPlagesRDVDisponiblesv4Return response = new RechercherPlagesRDVDisponiblesv4Return();
        response.getPlageRDVDisponible().addAll(createSlots());
        return response;
    }

    /**
     * Build the list of mocked slots: two today, two in two days and two in five days.
     *
     * @return dynamic slots relative to the current date
     */
    public static List<PlageHorairev2> createSlots() {
        // Recomputed on every call, so the slots follow the current date. Two calls on either side
        // of midnight in Paris give different days.
        LocalDate today = LocalDate.now(MOCK_ZONE);
        LocalDate secondDay = today.plusDays(2);
        LocalDate thirdDay = today.plusDays(5);

        List<PlageHorairev2> slots = new ArrayList<>();
        // Two slots per day, 30 minutes apart. Run on a Monday, they are Monday 14:00/14:30,
        // Wednesday 10:00/10:30 and Saturday 09:00/09:30 Paris time. Today's pair is returned even
        // after 14:30 has passed.
        slots.add(createSlot("EH1", today, LocalTime.of(14, 0)));
        slots.add(createSlot("EH1", today, LocalTime.of(14, 30)));
        slots.add(createSlot("EH1", secondDay, LocalTime.of(10, 0)));
        slots.add(createSlot("EH1", secondDay, LocalTime.of(10, 30)));
        slots.add(createSlot("EH1", thirdDay, LocalTime.of(9, 0)));
        slots.add(createSlot("EH1", thirdDay, LocalTime.of(9, 30)));
        return slots;
    }

    private static PlageHorairev2 createSlot(String codeUi, LocalDate date, LocalTime time) {
        PlageHorairev2 slot = new PlageHorairev2();
        slot.setCodeUI(codeUi);
        slot.setDateDebut(toXmlDateTime(date, time));
        return slot;
    }

    private static XMLGregorianCalendar toXmlDateTime(LocalDate date, LocalTime time) {
        // ZonedDateTime.of moves a local time that falls in a DST gap forward. The resulting
        // calendar carries the Paris offset, for example +02:00 in summer.
        ZonedDateTime dateTime = ZonedDateTime.of(date, time, MOCK_ZONE);
        return DATATYPE_FACTORY.newXMLGregorianCalendar(GregorianCalendar.from(dateTime));
    }

    private static DatatypeFactory createDatatypeFactory() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException exception) {
            throw new IllegalStateException("Unable to create XML datatype factory", exception);
        }
    }
}
