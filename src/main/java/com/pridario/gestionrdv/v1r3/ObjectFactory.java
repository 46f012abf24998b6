package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.pridario.gestionrdv.v1r3 package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pridario.gestionrdv.v1r3
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link EnteteType }
     * 
     */
    public EnteteType createEnteteType() {
        // JAXBContext finds this package's classes through this @XmlRegistry class, so each bound
        // type needs its own create method here. Dropping one can leave that type unknown to a
        // context built from ObjectFactory alone. Every method returns a fresh instance with
        // object fields null and int fields 0, and no check is made.
        return new EnteteType();
    }

    /**
     * Create an instance of {@link ReferenceRivoliType }
     * 
     */
    public ReferenceRivoliType createReferenceRivoliType() {
        // Nothing is cached or shared between calls. Two calls give two independent objects, so
        // filling one never changes the other.
        return new ReferenceRivoliType();
    }

    /**
     * Create an instance of {@link CoordonneesGeographiquesType }
     * 
     */
    public CoordonneesGeographiquesType createCoordonneesGeographiquesType() {
        return new CoordonneesGeographiquesType();
    }

    /**
     * Create an instance of {@link ReferenceHexacleVoieType }
     * 
     */
    public ReferenceHexacleVoieType createReferenceHexacleVoieType() {
        return new ReferenceHexacleVoieType();
    }

    /**
     * Create an instance of {@link ReferenceAdresseDemandeType }
     * 
     */
    public ReferenceAdresseDemandeType createReferenceAdresseDemandeType() {
        return new ReferenceAdresseDemandeType();
    }

    /**
     * Create an instance of {@link DetailErreurType }
     * 
     */
    public DetailErreurType createDetailErreurType() {
        return new DetailErreurType();
    }

    /**
     * Create an instance of {@link InfoErreurType }
     * 
     */
    public InfoErreurType createInfoErreurType() {
        return new InfoErreurType();
    }

    /**
     * Create an instance of {@link CreneauType }
     * 
     */
    public CreneauType createCreneauType() {
        return new CreneauType();
    }

    /**
     * Create an instance of {@link ListeCreneauType }
     * 
     */
    public ListeCreneauType createListeCreneauType() {
        return new ListeCreneauType();
    }

    /**
     * Create an instance of {@link RechercheCreneauxLibresReponse }
     * 
     */
    public RechercheCreneauxLibresReponse createRechercheCreneauxLibresReponse() {
        // No method here returns a JAXBElement, and RechercheCreneauxLibresReponse and
        // RecuperePVReponse carry no @XmlRootElement. To marshal one of them as a document root,
        // the caller must wrap it in a JAXBElement that gives the element name.
        return new RechercheCreneauxLibresReponse();
    }

    /**
     * Create an instance of {@link ReservationCreneauReponse }
     * 
     */
    public ReservationCreneauReponse createReservationCreneauReponse() {
        return new ReservationCreneauReponse();
    }

    /**
     * Create an instance of {@link AnnulationRDVReponse }
     * 
     */
    public AnnulationRDVReponse createAnnulationRDVReponse() {
        return new AnnulationRDVReponse();
    }

    /**
     * Create an instance of {@link ReportRDVReponse }
     * 
     */
    public ReportRDVReponse createReportRDVReponse() {
        return new ReportRDVReponse();
    }

    /**
     * Create an instance of {@link ListeTypeInterventionType }
     * 
     */
    public ListeTypeInterventionType createListeTypeInterventionType() {
        return new ListeTypeInterventionType();
    }

    /**
     * Create an instance of {@link ReferenceAdresseRDVType }
     * 
     */
    public ReferenceAdresseRDVType createReferenceAdresseRDVType() {
        return new ReferenceAdresseRDVType();
    }

    /**
     * Create an instance of {@link RendezVousType }
     * 
     */
    public RendezVousType createRendezVousType() {
        return new RendezVousType();
    }

    /**
     * Create an instance of {@link ListeRendezVousType }
     * 
     */
    public ListeRendezVousType createListeRendezVousType() {
        return new ListeRendezVousType();
    }

    /**
     * Create an instance of {@link ConsultationPlanningReponse }
     * 
     */
    public ConsultationPlanningReponse createConsultationPlanningReponse() {
        return new ConsultationPlanningReponse();
    }

    /**
     * Create an instance of {@link RendezVousTypePlus }
     * 
     */
    public RendezVousTypePlus createRendezVousTypePlus() {
        return new RendezVousTypePlus();
    }

    /**
     * Create an instance of {@link ListeRendezVousTypePlus }
     * 
     */
    public ListeRendezVousTypePlus createListeRendezVousTypePlus() {
        return new ListeRendezVousTypePlus();
    }

    /**
     * Create an instance of {@link ConsultationPlanningReponsePlus }
     * 
     */
    public ConsultationPlanningReponsePlus createConsultationPlanningReponsePlus() {
        return new ConsultationPlanningReponsePlus();
    }

    /**
     * Create an instance of {@link SroType }
     * 
     */
    public SroType createSroType() {
        return new SroType();
    }

    /**
     * Create an instance of {@link CaracType }
     * 
     */
    public CaracType createCaracType() {
        return new CaracType();
    }

    /**
     * Create an instance of {@link ListeCaracType }
     * 
     */
    public ListeCaracType createListeCaracType() {
        return new ListeCaracType();
    }

    /**
     * Create an instance of {@link ElementReseauType }
     * 
     */
    public ElementReseauType createElementReseauType() {
        return new ElementReseauType();
    }

    /**
     * Create an instance of {@link ListeElementReseauType }
     * 
     */
    public ListeElementReseauType createListeElementReseauType() {
        return new ListeElementReseauType();
    }

    /**
     * Create an instance of {@link RouteOptiqueType }
     * 
     */
    public RouteOptiqueType createRouteOptiqueType() {
        return new RouteOptiqueType();
    }

    /**
     * Create an instance of {@link OrdreTravailType }
     * 
     */
    public OrdreTravailType createOrdreTravailType() {
        // A new OrdreTravailType starts with idOrdreTravail and numero at 0. These are marshalled
        // as real values, unlike its null fields, which are left out.
        return new OrdreTravailType();
    }

    /**
     * Create an instance of {@link ListeOrdreTravauxType }
     * 
     */
    public ListeOrdreTravauxType createListeOrdreTravauxType() {
        return new ListeOrdreTravauxType();
    }

    /**
     * Create an instance of {@link ConsulterOrdreTravauxReponse }
     * 
     */
    public ConsulterOrdreTravauxReponse createConsulterOrdreTravauxReponse() {
        return new ConsulterOrdreTravauxReponse();
    }

    /**
     * Create an instance of {@link InterventionType }
     * 
     */
    public InterventionType createInterventionType() {
        return new InterventionType();
    }

    /**
     * Create an instance of {@link ListeInterventionType }
     * 
     */
    public ListeInterventionType createListeInterventionType() {
        return new ListeInterventionType();
    }

    /**
     * Create an instance of {@link ListeInterventionReponse }
     * 
     */
    public ListeInterventionReponse createListeInterventionReponse() {
        return new ListeInterventionReponse();
    }

    /**
     * Create an instance of {@link RecuperePVReponse }
     * 
     */
    public RecuperePVReponse createRecuperePVReponse() {
        // The factory holds no state, so one instance can be shared or a new one made per use.
        // Each method is the same as calling the public no-argument constructor directly, for
        // example new RecuperePVReponse().
        return new RecuperePVReponse();
    }

}
