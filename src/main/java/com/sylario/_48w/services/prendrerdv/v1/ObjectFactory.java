package com.sylario._48w.services.prendrerdv.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.sylario._48w.services.prendrerdv.v1 package.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _Fault_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "fault");
    private static final QName _RechercherPlagesRDVDispoInDateContractuelle_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "dateContractuelle");
    /**
     * This constant and the next two are also used by the ConsulterRDVIn factories for
     * idAccesReseau, nomClientFinal and prenomClientFinal. An edit here affects both request
     * types.
     */
    private static final QName _RechercherPlagesRDVDispoInIdAccesReseau_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "idAccesReseau");
    private static final QName _RechercherPlagesRDVDispoInNomClientFinal_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "nomClientFinal");
    private static final QName _RechercherPlagesRDVDispoInPrenomClientFinal_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "prenomClientFinal");
    /**
     * This QName is shared by the typeRDV factories for RechercherPlagesRDVDispoIn,
     * ReserverRDVv2In and ConsulterRDVIn. Changing its local name renames the element in all three
     * messages, not only in the one the constant is named after.
     */
    private static final QName _RechercherPlagesRDVDispoInTypeRDV_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "typeRDV");
    private static final QName _ConsulterRDVInDateDebutCreation_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "dateDebutCreation");
    private static final QName _ConsulterRDVInDateDebutRDV_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "dateDebutRDV");
    private static final QName _ConsulterRDVInDateFinCreation_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "dateFinCreation");
    private static final QName _ConsulterRDVInDateFinRDV_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "dateFinRDV");
    private static final QName _ConsulterRDVInReferenceExterne_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "referenceExterne");
    private static final QName _ConsulterRDVInReferenceeRDV_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "referenceeRDV");
    private static final QName _ConsulterRDVInStatutRDV_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "statutRDV");
    private static final QName _AnnulerRDVInCommentaire_QNAME = new QName("urn:48W.sylario.com:services:prendreRDV/v1", "commentaire");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.sylario._48w.services.prendrerdv.v1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link About }
     * 
     */
    public About createAbout() {
        // These methods only call the no-argument constructor. Because the class carries
        // @XmlRegistry, JAXB reads it when a context is built for this package. Removing a create
        // method or an @XmlElementDecl method can therefore stop that type or element from being
        // recognised.
        return new About();
    }

    /**
     * Create an instance of {@link AboutResponse }
     * 
     */
    public AboutResponse createAboutResponse() {
        return new AboutResponse();
    }

    /**
     * Create an instance of {@link GererRDVException }
     * 
     */
    public GererRDVException createGererRDVException() {
        return new GererRDVException();
    }

    /**
     * Create an instance of {@link ModifierRDVv2 }
     * 
     */
    public ModifierRDVv2 createModifierRDVv2() {
        return new ModifierRDVv2();
    }

    /**
     * Create an instance of {@link ModifierRDVv2In }
     * 
     */
    public ModifierRDVv2In createModifierRDVv2In() {
        return new ModifierRDVv2In();
    }

    /**
     * Create an instance of {@link ModifierRDVv2Response }
     * 
     */
    public ModifierRDVv2Response createModifierRDVv2Response() {
        return new ModifierRDVv2Response();
    }

    /**
     * Create an instance of {@link AjouterInterventionSurRDVEnCours }
     * 
     */
    public AjouterInterventionSurRDVEnCours createAjouterInterventionSurRDVEnCours() {
        return new AjouterInterventionSurRDVEnCours();
    }

    /**
     * Create an instance of {@link AjouterInterventionSurRDVEnCoursIn }
     * 
     */
    public AjouterInterventionSurRDVEnCoursIn createAjouterInterventionSurRDVEnCoursIn() {
        return new AjouterInterventionSurRDVEnCoursIn();
    }

    /**
     * Create an instance of {@link AjouterInterventionSurRDVEnCoursResponse }
     * 
     */
    public AjouterInterventionSurRDVEnCoursResponse createAjouterInterventionSurRDVEnCoursResponse() {
        return new AjouterInterventionSurRDVEnCoursResponse();
    }

    /**
     * Create an instance of {@link AnnulerRDV }
     * 
     */
    public AnnulerRDV createAnnulerRDV() {
        return new AnnulerRDV();
    }

    /**
     * Create an instance of {@link AnnulerRDVIn }
     * 
     */
    public AnnulerRDVIn createAnnulerRDVIn() {
        return new AnnulerRDVIn();
    }

    /**
     * Create an instance of {@link AnnulerRDVResponse }
     * 
     */
    public AnnulerRDVResponse createAnnulerRDVResponse() {
        return new AnnulerRDVResponse();
    }

    /**
     * Create an instance of {@link ConsulterRDVv3 }
     * 
     */
    public ConsulterRDVv3 createConsulterRDVv3() {
        return new ConsulterRDVv3();
    }

    /**
     * Create an instance of {@link ConsulterRDVIn }
     * 
     */
    public ConsulterRDVIn createConsulterRDVIn() {
        return new ConsulterRDVIn();
    }

    /**
     * Create an instance of {@link ConsulterRDVv4 }
     * 
     */
    public ConsulterRDVv4 createConsulterRDVv4() {
        return new ConsulterRDVv4();
    }

    /**
     * Create an instance of {@link ConsulterRDVv3Response }
     * 
     */
    public ConsulterRDVv3Response createConsulterRDVv3Response() {
        return new ConsulterRDVv3Response();
    }

    /**
     * Create an instance of {@link ConsulterRDVv4Response }
     * 
     */
    public ConsulterRDVv4Response createConsulterRDVv4Response() {
        return new ConsulterRDVv4Response();
    }

    /**
     * Create an instance of {@link ReserverRDVv2 }
     * 
     */
    public ReserverRDVv2 createReserverRDVv2() {
        return new ReserverRDVv2();
    }

    /**
     * Create an instance of {@link ReserverRDVv2In }
     * 
     */
    public ReserverRDVv2In createReserverRDVv2In() {
        return new ReserverRDVv2In();
    }

    /**
     * Create an instance of {@link ReserverRDVv2Response }
     * 
     */
    public ReserverRDVv2Response createReserverRDVv2Response() {
        return new ReserverRDVv2Response();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesPourModificationv2 }
     * 
     */
    public RechercherPlagesRDVDisponiblesPourModificationv2 createRechercherPlagesRDVDisponiblesPourModificationv2() {
        return new RechercherPlagesRDVDisponiblesPourModificationv2();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDispoPourModifIn }
     * 
     */
    public RechercherPlagesRDVDispoPourModifIn createRechercherPlagesRDVDispoPourModifIn() {
        return new RechercherPlagesRDVDispoPourModifIn();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesPourModificationv2Response }
     * 
     */
    public RechercherPlagesRDVDisponiblesPourModificationv2Response createRechercherPlagesRDVDisponiblesPourModificationv2Response() {
        return new RechercherPlagesRDVDisponiblesPourModificationv2Response();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesv2 }
     * 
     */
    public RechercherPlagesRDVDisponiblesv2 createRechercherPlagesRDVDisponiblesv2() {
        return new RechercherPlagesRDVDisponiblesv2();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDispoIn }
     * 
     */
    public RechercherPlagesRDVDispoIn createRechercherPlagesRDVDispoIn() {
        return new RechercherPlagesRDVDispoIn();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesv2Response }
     * 
     */
    public RechercherPlagesRDVDisponiblesv2Response createRechercherPlagesRDVDisponiblesv2Response() {
        return new RechercherPlagesRDVDisponiblesv2Response();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesv4 }
     * 
     */
    public RechercherPlagesRDVDisponiblesv4 createRechercherPlagesRDVDisponiblesv4() {
        return new RechercherPlagesRDVDisponiblesv4();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesv4Response }
     * 
     */
    public RechercherPlagesRDVDisponiblesv4Response createRechercherPlagesRDVDisponiblesv4Response() {
        return new RechercherPlagesRDVDisponiblesv4Response();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GererRDVException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "fault")
    public JAXBElement<GererRDVException> createFault(GererRDVException value) {
        // The scope argument is null, and the annotation has no scope attribute. This makes fault
        // a global element, recognised wherever it appears. Every other declaration below is
        // recognised only inside the class given as its scope.
        return new JAXBElement<GererRDVException>(_Fault_QNAME, GererRDVException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "dateContractuelle", scope = RechercherPlagesRDVDispoIn.class)
    public JAXBElement<XMLGregorianCalendar> createRechercherPlagesRDVDispoInDateContractuelle(XMLGregorianCalendar value) {
        // The third argument is the scope. It must name the same class as the annotation's scope,
        // so that the element marshalled here is the one the declaration registers.
        return new JAXBElement<XMLGregorianCalendar>(_RechercherPlagesRDVDispoInDateContractuelle_QNAME, XMLGregorianCalendar.class, RechercherPlagesRDVDispoIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "idAccesReseau", scope = RechercherPlagesRDVDispoIn.class)
    public JAXBElement<String> createRechercherPlagesRDVDispoInIdAccesReseau(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInIdAccesReseau_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "nomClientFinal", scope = RechercherPlagesRDVDispoIn.class)
    public JAXBElement<String> createRechercherPlagesRDVDispoInNomClientFinal(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInNomClientFinal_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "prenomClientFinal", scope = RechercherPlagesRDVDispoIn.class)
    public JAXBElement<String> createRechercherPlagesRDVDispoInPrenomClientFinal(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInPrenomClientFinal_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "typeRDV", scope = RechercherPlagesRDVDispoIn.class)
    public JAXBElement<String> createRechercherPlagesRDVDispoInTypeRDV(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInTypeRDV_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "typeRDV", scope = ReserverRDVv2In.class)
    public JAXBElement<String> createReserverRDVv2InTypeRDV(String value) {
        // This factory uses the same QName as the RechercherPlagesRDVDispoIn typeRDV factory. Only
        // the scope class differs, and that difference is what keeps the two declarations apart.
        // Dropping or changing the scope here would leave two declarations with one name and one
        // scope.
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInTypeRDV_QNAME, String.class, ReserverRDVv2In.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "dateDebutCreation", scope = ConsulterRDVIn.class)
    public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateDebutCreation(XMLGregorianCalendar value) {
        // The value may be null. A JAXBElement with a null value reports isNil(), and JAXB
        // marshals it as an element that is present but nil. A field left null with no wrapper is
        // omitted instead. Callers choose between the two by whether they wrap.
        return new JAXBElement<XMLGregorianCalendar>(_ConsulterRDVInDateDebutCreation_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "dateDebutRDV", scope = ConsulterRDVIn.class)
    public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateDebutRDV(XMLGregorianCalendar value) {
        // The same nil rule applies to every XMLGregorianCalendar element. That type keeps the
        // fields and timezone as they appear in the XML, so a value without a timezone stays
        // without one after a round trip.
        return new JAXBElement<XMLGregorianCalendar>(_ConsulterRDVInDateDebutRDV_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "dateFinCreation", scope = ConsulterRDVIn.class)
    public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateFinCreation(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ConsulterRDVInDateFinCreation_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "dateFinRDV", scope = ConsulterRDVIn.class)
    public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateFinRDV(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ConsulterRDVInDateFinRDV_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "idAccesReseau", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInIdAccesReseau(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInIdAccesReseau_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "nomClientFinal", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInNomClientFinal(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInNomClientFinal_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "prenomClientFinal", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInPrenomClientFinal(String value) {
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInPrenomClientFinal_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "referenceExterne", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInReferenceExterne(String value) {
        // Like every String element in ConsulterRDVIn, this one is wrapped so a caller can send it
        // explicitly nil rather than leaving it out.
        return new JAXBElement<String>(_ConsulterRDVInReferenceExterne_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "referenceeRDV", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInReferenceeRDV(String value) {
        return new JAXBElement<String>(_ConsulterRDVInReferenceeRDV_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "statutRDV", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInStatutRDV(String value) {
        return new JAXBElement<String>(_ConsulterRDVInStatutRDV_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "typeRDV", scope = ConsulterRDVIn.class)
    public JAXBElement<String> createConsulterRDVInTypeRDV(String value) {
        // ConsulterRDVIn reuses more names than any other scope here. idAccesReseau,
        // nomClientFinal, prenomClientFinal and typeRDV all come from constants named after
        // RechercherPlagesRDVDispoIn.
        return new JAXBElement<String>(_RechercherPlagesRDVDispoInTypeRDV_QNAME, String.class, ConsulterRDVIn.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:services:prendreRDV/v1", name = "commentaire", scope = AnnulerRDVIn.class)
    public JAXBElement<String> createAnnulerRDVInCommentaire(String value) {
        // commentaire is declared only in the AnnulerRDVIn scope. A commentaire element inside any
        // other message has no declaration in this registry.
        return new JAXBElement<String>(_AnnulerRDVInCommentaire_QNAME, String.class, AnnulerRDVIn.class, value);
    }

}
