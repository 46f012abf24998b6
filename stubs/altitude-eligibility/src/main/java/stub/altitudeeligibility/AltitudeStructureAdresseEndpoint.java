// Stand-in of the Altitude eligibility SOAP service for local runs and tests: address structure, streets and buildings of altitude-eligibility/data.json.
package stub.altitudeeligibility;

import com.fasterxml.jackson.databind.JsonNode;

import fr.jallaren.structureadresseftth.model.commun.BatimentSimpleType;
import fr.jallaren.structureadresseftth.model.commun.BatimentType;
import fr.jallaren.structureadresseftth.model.commun.BrassageType;
import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.CoordonneesGeographiquesType;
import fr.jallaren.structureadresseftth.model.commun.EmplacementPmType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;
import fr.jallaren.structureadresseftth.model.commun.EscalierType;
import fr.jallaren.structureadresseftth.model.commun.EtageType;
import fr.jallaren.structureadresseftth.model.commun.EtatBatimentType;
import fr.jallaren.structureadresseftth.model.commun.LibelleVoieType;
import fr.jallaren.structureadresseftth.model.commun.LigneFTTHListeType;
import fr.jallaren.structureadresseftth.model.commun.LigneFTTHType;
import fr.jallaren.structureadresseftth.model.commun.ListeBatimentsType;
import fr.jallaren.structureadresseftth.model.commun.ListeLibellesVoieType;
import fr.jallaren.structureadresseftth.model.commun.ListeVoiesType;
import fr.jallaren.structureadresseftth.model.commun.LocalType;
import fr.jallaren.structureadresseftth.model.commun.ObjectFactory;
import fr.jallaren.structureadresseftth.model.commun.PmType;
import fr.jallaren.structureadresseftth.model.commun.PriseType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseDemandeType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseReponseType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceHexacleVoieType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceRivoliType;
import fr.jallaren.structureadresseftth.model.commun.StatutLigneFTTHType;
import fr.jallaren.structureadresseftth.model.commun.StructureReponseType;
import fr.jallaren.structureadresseftth.model.commun.VoieType;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionBatimentsReponseSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionStructureAdresseReponseSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesDemandeSoap;
import fr.jallaren.structureadresseftth.model.entreprise.ObtentionVoiesReponseSoap;

import jakarta.annotation.Resource;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.util.JAXBSource;
import jakarta.xml.ws.Provider;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.ServiceMode;
import jakarta.xml.ws.WebServiceContext;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceProvider;
import jakarta.xml.ws.handler.MessageContext;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.transform.Source;

/**
 * The three operations share one address, as the client calls them: the request element chooses the operation.
 * Each needs a bearer token of {@link AltitudeTokenResource}. An address that matches nothing answers codeRetour 1.
 */
@WebServiceProvider(serviceName = "ObtentionStructureAdresseWSDLService", portName = "eligibiliteWSDLPortTypePort",
        targetNamespace = "http://structureadresseftth.jallaren.fr/model/structureadresse")
@ServiceMode(Service.Mode.PAYLOAD)
public class AltitudeStructureAdresseEndpoint implements Provider<Source> {

    private static final JAXBContext JAXB = context();
    private static final ObjectFactory COMMUN = new ObjectFactory();
    private static final AtomicLong RESPONSE_IDS = new AtomicLong();

    @Resource
    private WebServiceContext context;

    @Override
    public Source invoke(Source request) {
        if (!AltitudeTokenResource.isValid(authorization())) {
            throw new WebServiceException("401 Unauthorized: invalid or expired token");
        }
        try {
            Object demande = JAXB.createUnmarshaller().unmarshal(request);
            Object reponse = switch (demande) {
                case ObtentionStructureAdresseDemandeSoap d -> structure(d);
                case ObtentionVoiesDemandeSoap d -> streets(d);
                case ObtentionBatimentsDemandeSoap d -> buildings(d);
                default -> throw new WebServiceException("unsupported request " + demande.getClass().getSimpleName());
            };
            return new JAXBSource(JAXB, reponse);
        } catch (JAXBException e) {
            throw new WebServiceException(e);
        }
    }

    private ObtentionStructureAdresseReponseSoap structure(ObtentionStructureAdresseDemandeSoap demande) {
        ReferenceAdresseDemandeType ref = demande.getReferenceAdresse();
        ReferenceRivoliType rivoli = ref.getReferenceRivoli();
        CoordonneesGeographiquesType geo = ref.getReferenceGeographique();
        Predicate<JsonNode> building = b -> ref.getIdentifiantImmeuble() == null || ref.getIdentifiantImmeuble().equals(b.path("id").asText());
        JsonNode address = first(a -> ref.getReferenceBAN() != null ? ref.getReferenceBAN().equals(a.path("banRef").asText())
                : rivoli != null ? rivoli.getCodeInsee().equals(a.path("insee").asText()) && rivoli.getCodeRivoli().equals(a.path("rivoli").asText())
                        && rivoli.getNumeroVoie().intValue() == a.path("number").asInt()
                        && Objects.equals(rivoli.getComplementNumeroVoie(), a.path("suffix").asText(null))
                : geo != null ? Math.hypot(a.path("x").asDouble() - Double.parseDouble(geo.getCoordonneeImmeubleX()),
                        a.path("y").asDouble() - Double.parseDouble(geo.getCoordonneeImmeubleY())) <= 50
                : ref.getIdentifiantImmeuble() != null && list(a.path("buildings")).stream().anyMatch(building));
        ObtentionStructureAdresseReponseSoap reponse = new ObtentionStructureAdresseReponseSoap();
        reponse.setEntete(header(demande.getEntete()));
        reponse.setCodeRetour(code(address));
        if (address != null) {
            reponse.setCodeOI(address.path("oi").asText());
            reponse.setEtatImmeuble(true);
            StructureReponseType structure = new StructureReponseType();
            structure.setAdresse(addressReference(address));
            list(address.path("buildings")).stream().filter(building).forEach(b -> structure.getBatiment().add(building(b, address)));
            reponse.setStructureDetaillee(structure);
        }
        return reponse;
    }

    private ObtentionVoiesReponseSoap streets(ObtentionVoiesDemandeSoap demande) {
        ListeVoiesType voies = new ListeVoiesType();
        for (JsonNode street : AltitudeData.DATA.path("streets")) {
            if (street.path("postcode").asText().equals(demande.getCodePostal()) && street.path("insee").asText().equals(demande.getCodeInsee())) {
                VoieType voie = new VoieType();
                voie.getReferenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI().add(COMMUN.createVoieTypeReferenceHexacleVoie(street.path("hexacleVoie").asText()));
                LibelleVoieType libelle = new LibelleVoieType();
                libelle.setTypeVoie(street.path("type").asText());
                libelle.setLibelleVoie(street.path("name").asText());
                voie.setLibelleVoie(new ListeLibellesVoieType());
                voie.getLibelleVoie().getLibelleVoie().add(libelle);
                voies.getVoie().add(voie);
            }
        }
        ObtentionVoiesReponseSoap reponse = new ObtentionVoiesReponseSoap();
        reponse.setEntete(header(demande.getEntete()));
        reponse.setCodeRetour(code(voies.getVoie().isEmpty() ? null : voies));
        reponse.setListeVoies(voies.getVoie().isEmpty() ? null : voies);
        return reponse;
    }

    private ObtentionBatimentsReponseSoap buildings(ObtentionBatimentsDemandeSoap demande) {
        ReferenceHexacleVoieType street = demande.getReferenceAdresse().getReferenceHexacleVoie();
        JsonNode address = first(a -> street.getCodeHexacleVoie().equals(a.path("hexacleVoie").asText())
                && street.getNumeroVoie().intValue() == a.path("number").asInt());
        ObtentionBatimentsReponseSoap reponse = new ObtentionBatimentsReponseSoap();
        reponse.setEntete(header(demande.getEntete()));
        reponse.setCodeRetour(code(address));
        reponse.setReferenceAdresse(address == null ? new ReferenceAdresseReponseType() : addressReference(address));
        if (address != null) {
            reponse.setBatiments(new ListeBatimentsType());
            for (JsonNode b : address.path("buildings")) {
                BatimentSimpleType batiment = new BatimentSimpleType();
                batiment.setReference(b.path("ref").asText());
                batiment.setIdentifiantImmeuble(b.path("id").asText());
                batiment.setReferenceBAN(address.path("banRef").asText("_NA_"));
                reponse.getBatiments().getBatiment().add(batiment);
            }
        }
        return reponse;
    }

    private BatimentType building(JsonNode b, JsonNode address) {
        BatimentType batiment = new BatimentType();
        batiment.setIdentifiantImmeuble(b.path("id").asText());
        batiment.setReferenceBatiment(b.path("ref").asText());
        batiment.setReferenceBAN(address.path("banRef").asText("_NA_"));
        batiment.setNombreLogementsImmeuble(BigInteger.valueOf(b.path("housing").asInt()));
        batiment.setEtatBatiment(EtatBatimentType.fromValue(b.path("status").asText()));
        batiment.setSupportInfraFTTE("_NA_");
        batiment.setRaccordementLong(false);
        CoordonneesGeographiquesType geo = new CoordonneesGeographiquesType();
        geo.setTypeProjection(address.path("projection").asText());
        geo.setCoordonneeImmeubleX(address.path("x").asText());
        geo.setCoordonneeImmeubleY(address.path("y").asText());
        batiment.setReferenceGeographique(geo);
        for (JsonNode s : b.path("staircases")) {
            EscalierType escalier = new EscalierType();
            escalier.setReference(s.path("ref").asText());
            for (JsonNode f : s.path("floors")) {
                EtageType etage = new EtageType();
                etage.setReference(f.path("ref").asText());
                etage.setRefPriseCommandeObligatoire(f.path("ptoRequired").asBoolean());
                PmType pm = new PmType();
                pm.setReferencePM(f.path("pm").path("ref").asText());
                pm.setReferencePMT(f.path("pm").path("pmt").asText());
                pm.setIdentifiantPRDM(f.path("pm").path("prdm").asText());
                pm.setTypeEmplacementPM(EmplacementPmType.fromValue(f.path("pm").path("location").asText()));
                pm.setResponsableBrassage(BrassageType.fromValue(f.path("pm").path("shuffle").asText()));
                etage.setPm(pm);
                LigneFTTHListeType lignes = new LigneFTTHListeType();
                f.path("lines").forEach(l -> lignes.getLigneFTTH().add(line(l)));
                if (!lignes.getLigneFTTH().isEmpty()) {
                    etage.getListeLignesFTTH().add(lignes);
                }
                escalier.getEtage().add(etage);
            }
            batiment.getEscalier().add(escalier);
        }
        return batiment;
    }

    private LigneFTTHType line(JsonNode l) {
        List<String> flags = list(l.path("status")).stream().map(JsonNode::asText).toList();
        StatutLigneFTTHType statut = new StatutLigneFTTHType();
        statut.setExistant(flags.contains("existant"));
        statut.setRaccordable(flags.contains("raccordable"));
        statut.setCommercialisable(flags.contains("commercialisable"));
        statut.setActif(flags.contains("actif"));
        statut.setRompu(flags.contains("rompu"));
        PriseType prise = new PriseType();
        prise.setNaturePTO("PTO");
        prise.getReferencePTOAndReferencePrisePromoteurAndStatutLigneFTTH().add(COMMUN.createPriseTypeReferencePTO(l.path("pto").asText()));
        prise.getReferencePTOAndReferencePrisePromoteurAndStatutLigneFTTH().add(COMMUN.createPriseTypeStatutLigneFTTH(statut));
        LocalType local = new LocalType();
        local.setLocalisationLocalOC(l.path("local").asText("_NA_"));
        LigneFTTHType ligne = new LigneFTTHType();
        ligne.setPrise(prise);
        ligne.setLocal(local);
        return ligne;
    }

    private ReferenceAdresseReponseType addressReference(JsonNode address) {
        ReferenceAdresseReponseType reference = new ReferenceAdresseReponseType();
        reference.setReferenceHexacle(address.path("hexacle").asText());
        ReferenceRivoliType rivoli = new ReferenceRivoliType();
        rivoli.setCodeInsee(address.path("insee").asText());
        rivoli.setCodeRivoli(address.path("rivoli").asText());
        rivoli.setNumeroVoie(BigInteger.valueOf(address.path("number").asInt()));
        rivoli.setComplementNumeroVoie(address.path("suffix").asText(null));
        reference.getReferenceRivoliAndReferenceHexacleVoie().add(rivoli);
        return reference;
    }

    private EnteteReponseType header(EnteteRequeteType request) {
        EnteteReponseType entete = new EnteteReponseType();
        entete.setVersionWS(request.getVersionWS());
        entete.setHorodatageRequete(request.getHorodatageRequete());
        try {
            entete.setHorodatageReponse(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        } catch (Exception e) {
            throw new WebServiceException(e);
        }
        entete.setIdentifiantReponse(BigInteger.valueOf(RESPONSE_IDS.incrementAndGet()));
        entete.setOperateurCommercial(request.getOperateurCommercial());
        return entete;
    }

    private static CodeRetourType code(Object found) {
        CodeRetourType code = new CodeRetourType();
        code.setCodeRetour(found == null ? BigInteger.ONE : BigInteger.ZERO);
        if (found == null) {
            code.setCodeErreur("I01");
            code.setLibelleErreur("Adresse inconnue");
        }
        return code;
    }

    private static JsonNode first(Predicate<JsonNode> predicate) {
        return list(AltitudeData.DATA.path("addresses")).stream().filter(predicate).findFirst().orElse(null);
    }

    private static List<JsonNode> list(JsonNode array) {
        List<JsonNode> items = new ArrayList<>();
        array.forEach(items::add);
        return items;
    }

    @SuppressWarnings("unchecked")
    private String authorization() {
        Map<String, List<String>> headers = (Map<String, List<String>>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
        return headers == null ? null : headers.entrySet().stream().filter(e -> "Authorization".equalsIgnoreCase(e.getKey()))
                .flatMap(e -> e.getValue().stream()).findFirst().orElse(null);
    }

    private static JAXBContext context() {
        try {
            return JAXBContext.newInstance(ObjectFactory.class, fr.jallaren.structureadresseftth.model.entreprise.ObjectFactory.class);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }
}
