// Stand-in of the RDV Orange PrendreRDV SOAP service for local runs and tests: free slots computed from the calendar of
// its data file (rdv-orange/calendar.properties) minus the slots that the appointments booked here (kept in memory) hold.
package stub.rdvorange;

import com.sylario._48w.services.prendrerdv.v1.AjouterInterventionSurRDVEnCoursIn;
import com.sylario._48w.services.prendrerdv.v1.AnnulerRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ConsulterRDVIn;
import com.sylario._48w.services.prendrerdv.v1.GererRDVException;
import com.sylario._48w.services.prendrerdv.v1.GererRDVException_Exception;
import com.sylario._48w.services.prendrerdv.v1.ModifierRDVv2In;
import com.sylario._48w.services.prendrerdv.v1.PrendreRDV;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoIn;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoPourModifIn;
import com.sylario._48w.services.prendrerdv.v1.ReserverRDVv2In;
import com.sylario._48w.types.rdv.Adresse;
import com.sylario._48w.types.rdv.InterventionSurRDVEnCours;
import com.sylario._48w.types.rdv.Interventionv2;
import com.sylario._48w.types.rdv.PlageHorairev2;
import com.sylario._48w.types.rdv.RechercherPlagesRDVDisponiblesv4Return;
import com.sylario._48w.types.rdv.RendezVousv3;
import com.sylario._48w.types.rdv.RendezVousv4;

import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

@WebService(serviceName = "PrendreRDVService", portName = "PrendreRDV",
        targetNamespace = "urn:48W.sylario.com:services:prendreRDV/v1",
        endpointInterface = "com.sylario._48w.services.prendrerdv.v1.PrendreRDV")
public class RdvOrangeStubEndpoint implements PrendreRDV {

    private static final Properties DATA = load();
    private static final ZoneId ZONE = ZoneId.of(DATA.getProperty("zone"));
    private static final List<String> JOURS = List.of("LUNDI", "MARDI", "MERCREDI", "JEUDI", "VENDREDI", "SAMEDI", "DIMANCHE");
    private static final Set<String> MATIN = Set.of("MATIN", "AM");
    private static final Set<String> APRES_MIDI = Set.of("APRES-MIDI", "APRES_MIDI", "APRESMIDI", "PM");
    private static final Duration MAX_PERIOD = Duration.ofDays(62);
    /** Appointments by reference; every access holds this map's lock. */
    private static final Map<String, Rdv> RDVS = new LinkedHashMap<>();

    /** A booked appointment: the booking request, its state and its interventions (each holding a slot while active). */
    private static final class Rdv {
        String reference;
        Instant created;
        String statut = "RESERVE";
        String commentaire;
        ReserverRDVv2In demande;
        List<Interventionv2> interventions = new ArrayList<>();
    }

    @Override
    public String about() {
        synchronized (RDVS) {
            long actifs = RDVS.values().stream().filter(r -> !"ANNULE".equals(r.statut)).count();
            return DATA.getProperty("about") + " - " + actifs + " rendez-vous actifs sur " + RDVS.size();
        }
    }

    @Override
    public List<PlageHorairev2> rechercherPlagesRDVDisponiblesv2(RechercherPlagesRDVDispoIn in) throws GererRDVException_Exception {
        synchronized (RDVS) {
            require(in.getAdresseInstallation(), "adresseInstallation");
            return freeSlots(units(in.getAdresseInstallation()), in.getDateDebut(), in.getDateFin(),
                    in.getJourPreferentiel(), in.getMomentPreferentiel());
        }
    }

    @Override
    public RechercherPlagesRDVDisponiblesv4Return rechercherPlagesRDVDisponiblesv4(RechercherPlagesRDVDispoIn in)
            throws GererRDVException_Exception {
        RechercherPlagesRDVDisponiblesv4Return result = new RechercherPlagesRDVDisponiblesv4Return();
        result.getPlageRDVDisponible().addAll(rechercherPlagesRDVDisponiblesv2(in));
        if (result.getPlageRDVDisponible().isEmpty()) {
            result.setWarningCode("AUCUNE_PLAGE");
            result.setWarningComment("Aucune plage disponible sur la periode demandee");
        }
        return result;
    }

    @Override
    public List<PlageHorairev2> rechercherPlagesRDVDisponiblesPourModificationv2(RechercherPlagesRDVDispoPourModifIn in)
            throws GererRDVException_Exception {
        synchronized (RDVS) {
            Rdv rdv = active(in.getReferenceeRDV());
            return freeSlots(units(rdv.demande.getAdresseInstallation()), in.getDateDebut(), in.getDateFin(),
                    in.getJourPreferentiel(), in.getMomentPreferentiel());
        }
    }

    @Override
    public String reserverRDVv2(ReserverRDVv2In in) throws GererRDVException_Exception {
        synchronized (RDVS) {
            require(in.getAdresseInstallation(), "adresseInstallation");
            require(in.getReferenceExterne(), "referenceExterne");
            require(in.getNomClientFinal(), "nomClientFinal");
            Instant debut = bookable(units(in.getAdresseInstallation()), in.getCodeUI(), in.getDateDebut(), null);
            Rdv rdv = new Rdv();
            rdv.reference = String.format("RDV%08d", RDVS.size() + 1);
            rdv.created = Instant.now();
            rdv.demande = in;
            rdv.commentaire = in.getCommentaire();
            rdv.interventions.add(intervention(rdv, in.getCodeUI(), debut));
            RDVS.put(rdv.reference, rdv);
            return rdv.reference;
        }
    }

    @Override
    public List<RendezVousv3> consulterRDVv3(ConsulterRDVIn in) throws GererRDVException_Exception {
        List<RendezVousv3> result = new ArrayList<>();
        for (RendezVousv4 v4 : consulterRDVv4(in)) {
            RendezVousv3 v3 = new RendezVousv3();
            v3.setAdresseInstallation(v4.getAdresseInstallation());
            v3.setCommentaire(v4.getCommentaire());
            v3.setDateContractuelle(v4.getDateContractuelle());
            v3.setIdAccesReseau(v4.getIdAccesReseau());
            v3.getInterventions().addAll(v4.getInterventions());
            v3.setNatureProduit(v4.getNatureProduit());
            v3.setNomClientFinal(v4.getNomClientFinal());
            v3.setPrenomClientFinal(v4.getPrenomClientFinal());
            v3.setReferenceExterne(v4.getReferenceExterne());
            v3.setReferenceeRDV(v4.getReferenceeRDV());
            v3.setStatut(v4.getStatut());
            v3.setTypeOperation(v4.getTypeOperation());
            v3.getCaracteristiquesAcces().addAll(v4.getCaracteristiquesAcces());
            result.add(v3);
        }
        return result;
    }

    @Override
    public List<RendezVousv4> consulterRDVv4(ConsulterRDVIn in) throws GererRDVException_Exception {
        synchronized (RDVS) {
            String reference = value(in.getReferenceeRDV());
            if (reference != null && !RDVS.containsKey(reference)) {
                throw fault("RDV_INCONNU", "Rendez-vous inconnu : " + reference);
            }
            Instant rdvFrom = instant(value(in.getDateDebutRDV()));
            Instant rdvTo = instant(value(in.getDateFinRDV()));
            Instant createdFrom = instant(value(in.getDateDebutCreation()));
            Instant createdTo = instant(value(in.getDateFinCreation()));
            List<RendezVousv4> result = new ArrayList<>();
            for (Rdv rdv : RDVS.values()) {
                ReserverRDVv2In d = rdv.demande;
                Instant debut = instant(rdv.interventions.get(0).getDateDebut());
                if (matches(reference, rdv.reference) && matches(value(in.getReferenceExterne()), d.getReferenceExterne())
                        && matches(value(in.getIdAccesReseau()), d.getIdAccesReseau())
                        && matches(value(in.getNomClientFinal()), d.getNomClientFinal())
                        && matches(value(in.getPrenomClientFinal()), d.getPrenomClientFinal())
                        && matches(value(in.getStatutRDV()), rdv.statut) && matches(value(in.getTypeRDV()), value(d.getTypeRDV()))
                        && within(debut, rdvFrom, rdvTo) && within(rdv.created, createdFrom, createdTo)) {
                    result.add(view(rdv));
                }
            }
            return result;
        }
    }

    @Override
    public void modifierRDVv2(ModifierRDVv2In in) throws GererRDVException_Exception {
        synchronized (RDVS) {
            Rdv rdv = active(in.getReferenceeRDV());
            Interventionv2 first = rdv.interventions.get(0);
            Instant debut = bookable(units(rdv.demande.getAdresseInstallation()), in.getCodeUI(), in.getDateDebut(), first);
            first.setCodeUI(in.getCodeUI());
            first.setDateDebut(xml(debut));
            rdv.statut = "MODIFIE";
        }
    }

    @Override
    public void annulerRDV(AnnulerRDVIn in) throws GererRDVException_Exception {
        synchronized (RDVS) {
            Rdv rdv = active(in.getReferenceeRDV());
            rdv.statut = "ANNULE";
            rdv.interventions.forEach(i -> i.setStatutIntervention("ANNULEE"));
            if (value(in.getCommentaire()) != null) {
                rdv.commentaire = value(in.getCommentaire());
            }
        }
    }

    @Override
    public InterventionSurRDVEnCours ajouterInterventionSurRDVEnCours(AjouterInterventionSurRDVEnCoursIn in)
            throws GererRDVException_Exception {
        synchronized (RDVS) {
            Rdv rdv = in.getReferenceeRDV() != null ? active(in.getReferenceeRDV()) : RDVS.values().stream()
                    .filter(r -> !"ANNULE".equals(r.statut) && in.getIdAccesReseau() != null
                            && in.getIdAccesReseau().equals(r.demande.getIdAccesReseau()))
                    .findFirst().orElse(null);
            if (rdv == null) {
                throw fault("RDV_INCONNU", "Aucun rendez-vous en cours pour l'acces " + in.getIdAccesReseau());
            }
            Instant debut = bookable(units(rdv.demande.getAdresseInstallation()), in.getCodeUI(), in.getDateDebut(), null);
            Interventionv2 intervention = intervention(rdv, in.getCodeUI(), debut);
            rdv.interventions.add(intervention);
            InterventionSurRDVEnCours result = new InterventionSurRDVEnCours();
            result.setReferenceIntervention(intervention.getReferenceIntervention());
            result.setNumeroIntervention(String.valueOf(rdv.interventions.size()));
            return result;
        }
    }

    /** Slots of the calendar between the two dates, in the preferred day and moment, that no active appointment holds. */
    private static List<PlageHorairev2> freeSlots(List<String> units, XMLGregorianCalendar dateDebut, XMLGregorianCalendar dateFin,
            String jour, String moment) throws GererRDVException_Exception {
        require(dateDebut, "dateDebut");
        require(dateFin, "dateFin");
        Instant from = instant(dateDebut);
        Instant to = instant(dateFin);
        if (to.isBefore(from) || Duration.between(from, to).compareTo(MAX_PERIOD) > 0) {
            throw fault("PERIODE_INVALIDE", "La periode de recherche doit aller de dateDebut a dateFin, " + MAX_PERIOD.toDays()
                    + " jours au plus");
        }
        List<PlageHorairev2> result = new ArrayList<>();
        for (LocalDate day = from.atZone(ZONE).toLocalDate(); !day.isAfter(to.atZone(ZONE).toLocalDate()); day = day.plusDays(1)) {
            if (!workingDay(day) || (jour != null && JOURS.contains(jour.toUpperCase())
                    && JOURS.indexOf(jour.toUpperCase()) != day.getDayOfWeek().ordinal())) {
                continue;
            }
            for (LocalTime time : slotTimes()) {
                String m = moment == null ? "" : moment.toUpperCase();
                if ((MATIN.contains(m) && time.getHour() >= 12) || (APRES_MIDI.contains(m) && time.getHour() < 12)) {
                    continue;
                }
                Instant start = LocalDateTime.of(day, time).atZone(ZONE).toInstant();
                if (start.isBefore(from) || start.isAfter(to) || start.isBefore(Instant.now())) {
                    continue;
                }
                for (String unit : units) {
                    if (holder(unit, start) == null) {
                        PlageHorairev2 plage = new PlageHorairev2();
                        plage.setCodeUI(unit);
                        plage.setDateDebut(xml(start));
                        result.add(plage);
                    }
                }
            }
        }
        return result;
    }

    /** Checks that the unit serves the address and that the slot is one of the calendar's and free (or held by itself). */
    private static Instant bookable(List<String> units, String codeUI, XMLGregorianCalendar dateDebut, Interventionv2 itself)
            throws GererRDVException_Exception {
        require(codeUI, "codeUI");
        require(dateDebut, "dateDebut");
        Instant start = instant(dateDebut);
        LocalDateTime local = LocalDateTime.ofInstant(start, ZONE);
        Interventionv2 holder = holder(codeUI, start);
        if (!units.contains(codeUI) || !workingDay(local.toLocalDate()) || !slotTimes().contains(local.toLocalTime())
                || start.isBefore(Instant.now()) || (holder != null && holder != itself)) {
            throw fault("PLAGE_INDISPONIBLE", "La plage " + codeUI + " " + dateDebut.toXMLFormat() + " n'est pas disponible");
        }
        return start;
    }

    /** The intervention of an active appointment that holds this slot, or null. */
    private static Interventionv2 holder(String unit, Instant start) {
        for (Rdv rdv : RDVS.values()) {
            if ("ANNULE".equals(rdv.statut)) {
                continue;
            }
            for (Interventionv2 i : rdv.interventions) {
                if (unit.equals(i.getCodeUI()) && start.equals(instant(i.getDateDebut()))) {
                    return i;
                }
            }
        }
        return null;
    }

    /** The units serving the address's departement (codeInsee, else postal code). */
    private static List<String> units(Adresse adresse) throws GererRDVException_Exception {
        String code = adresse == null ? null : value(adresse.getCodeInsee()) != null ? value(adresse.getCodeInsee())
                : value(adresse.getCodePostal());
        if (code == null || code.length() < 2) {
            throw fault("ADRESSE_INCOMPLETE", "L'adresse d'installation doit porter un code INSEE ou un code postal");
        }
        List<String> units = new ArrayList<>();
        for (String key : DATA.stringPropertyNames().stream().filter(k -> k.startsWith("ui.")).sorted().toList()) {
            if (Arrays.asList(DATA.getProperty(key).split(",")).contains(code.substring(0, 2))) {
                units.add(key.substring(3));
            }
        }
        if (units.isEmpty()) {
            throw fault("ADRESSE_NON_DESSERVIE", "Aucune unite d'intervention ne dessert le departement " + code.substring(0, 2));
        }
        return units;
    }

    private static Rdv active(String reference) throws GererRDVException_Exception {
        Rdv rdv = reference == null ? null : RDVS.get(reference);
        if (rdv == null) {
            throw fault("RDV_INCONNU", "Rendez-vous inconnu : " + reference);
        }
        if ("ANNULE".equals(rdv.statut)) {
            throw fault("RDV_ANNULE", "Le rendez-vous " + reference + " est annule");
        }
        return rdv;
    }

    private static Interventionv2 intervention(Rdv rdv, String codeUI, Instant start) {
        Interventionv2 intervention = new Interventionv2();
        intervention.setCodeUI(codeUI);
        intervention.setDateDebut(xml(start));
        intervention.setReferenceIntervention(rdv.reference + "-" + (rdv.interventions.size() + 1));
        intervention.setStatutIntervention("PLANIFIEE");
        return intervention;
    }

    private static RendezVousv4 view(Rdv rdv) {
        ReserverRDVv2In d = rdv.demande;
        RendezVousv4 v = new RendezVousv4();
        v.setAdresseInstallation(d.getAdresseInstallation());
        v.setCommentaire(rdv.commentaire);
        v.setDateContractuelle(d.getDateContractuelle());
        v.setIdAccesReseau(d.getIdAccesReseau());
        rdv.interventions.forEach(i -> v.getInterventions().add(i));
        v.setNatureProduit(d.getNatureProduit());
        v.setNomClientFinal(d.getNomClientFinal());
        v.setPrenomClientFinal(d.getPrenomClientFinal());
        v.setReferenceExterne(d.getReferenceExterne());
        v.setReferenceeRDV(rdv.reference);
        v.setStatut(rdv.statut);
        v.setTypeOperation(d.getTypeOperation());
        v.setTypeRDV(value(d.getTypeRDV()));
        v.getCaracteristiquesAcces().addAll(d.getCaracteristiquesAcces());
        return v;
    }

    private static boolean workingDay(LocalDate day) {
        return Arrays.asList(DATA.getProperty("days").split(",")).contains(day.getDayOfWeek().name());
    }

    private static List<LocalTime> slotTimes() {
        return Arrays.stream(DATA.getProperty("slots").split(",")).map(LocalTime::parse).toList();
    }

    private static boolean matches(String criterion, String value) {
        return criterion == null || criterion.equalsIgnoreCase(value);
    }

    private static boolean within(Instant value, Instant from, Instant to) {
        return (from == null || !value.isBefore(from)) && (to == null || !value.isAfter(to));
    }

    private static <T> T value(JAXBElement<T> element) {
        return element == null || element.isNil() ? null : element.getValue();
    }

    private static void require(Object value, String name) throws GererRDVException_Exception {
        if (value == null || (value instanceof String s && s.isBlank())) {
            throw fault("PARAMETRE_MANQUANT", "Le parametre " + name + " est obligatoire");
        }
    }

    private static GererRDVException_Exception fault(String code, String label) {
        GererRDVException info = new GererRDVException();
        info.setCodeErreur(code);
        info.setLibelleErreur(label);
        return new GererRDVException_Exception(label, info);
    }

    /** A dateTime without offset is read in the calendar's zone. */
    private static Instant instant(XMLGregorianCalendar c) {
        if (c == null) {
            return null;
        }
        if (c.getTimezone() != DatatypeConstants.FIELD_UNDEFINED) {
            return c.toGregorianCalendar().toInstant();
        }
        return LocalDateTime.of(c.getYear(), c.getMonth(), c.getDay(), Math.max(c.getHour(), 0), Math.max(c.getMinute(), 0),
                Math.max(c.getSecond(), 0)).atZone(ZONE).toInstant();
    }

    private static XMLGregorianCalendar xml(Instant instant) {
        return DatatypeFactory.newDefaultInstance()
                .newXMLGregorianCalendar(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(instant.atZone(ZONE)));
    }

    private static Properties load() {
        try (InputStream in = RdvOrangeStubEndpoint.class.getResourceAsStream("/rdv-orange/calendar.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
