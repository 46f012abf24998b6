package com.sylario._48w.types.rdv;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface 
 * generated in the com.sylario._48w.types.rdv package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation 
 * for XML content. The Java representation of XML content can consist of schema derived interfaces 
 * and classes representing the binding of schema type definitions, element declarations and model 
 * groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These names pair the package namespace URI with the local names of the elements declared
     * inside Adresse. Both parts must match the schema exactly. Otherwise those elements are not
     * matched on unmarshalling and are written under a different name. The URI must also stay
     * equal to the one in package-info and in every XmlElementDecl below.
     */
    private final static QName _AdresseBatiment_QNAME = new QName("urn:48W.sylario.com:types:rdv", "batiment");
    private final static QName _AdresseCodeInsee_QNAME = new QName("urn:48W.sylario.com:types:rdv", "codeInsee");
    private final static QName _AdresseCodePostal_QNAME = new QName("urn:48W.sylario.com:types:rdv", "codePostal");
    private final static QName _AdresseCodeRivoli_QNAME = new QName("urn:48W.sylario.com:types:rdv", "codeRivoli");
    private final static QName _AdresseCpltNumVoie_QNAME = new QName("urn:48W.sylario.com:types:rdv", "cpltNumVoie");
    private final static QName _AdresseEscalier_QNAME = new QName("urn:48W.sylario.com:types:rdv", "escalier");
    private final static QName _AdresseNomVoie_QNAME = new QName("urn:48W.sylario.com:types:rdv", "nomVoie");
    private final static QName _AdresseNumAppartementPorte_QNAME = new QName("urn:48W.sylario.com:types:rdv", "numAppartementPorte");
    private final static QName _AdresseNumLogo_QNAME = new QName("urn:48W.sylario.com:types:rdv", "numLogo");
    private final static QName _AdresseNumVoie_QNAME = new QName("urn:48W.sylario.com:types:rdv", "numVoie");
    private final static QName _AdressePays_QNAME = new QName("urn:48W.sylario.com:types:rdv", "pays");
    private final static QName _AdresseResidence_QNAME = new QName("urn:48W.sylario.com:types:rdv", "residence");
    private final static QName _AdresseTypeVoie_QNAME = new QName("urn:48W.sylario.com:types:rdv", "typeVoie");
    private final static QName _AdresseVille_QNAME = new QName("urn:48W.sylario.com:types:rdv", "ville");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.sylario._48w.types.rdv
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link InterventionSurRDVEnCours }
     * 
     */
    public InterventionSurRDVEnCours createInterventionSurRDVEnCours() {
        // Each plain factory method returns a new, empty instance. Every field starts null, and
        // list fields are created only on first access through their getters.
        return new InterventionSurRDVEnCours();
    }

    /**
     * Create an instance of {@link RendezVousv3 }
     * 
     */
    public RendezVousv3 createRendezVousv3() {
        // RendezVousv3 requires idAccesReseau. RendezVousv4 makes it optional and adds a required
        // typeRDV, so the two types are not interchangeable on the wire.
        return new RendezVousv3();
    }

    /**
     * Create an instance of {@link RendezVousv4 }
     * 
     */
    public RendezVousv4 createRendezVousv4() {
        return new RendezVousv4();
    }

    /**
     * Create an instance of {@link PlageHorairev2 }
     * 
     */
    public PlageHorairev2 createPlageHorairev2() {
        return new PlageHorairev2();
    }

    /**
     * Create an instance of {@link RechercherPlagesRDVDisponiblesv4Return }
     * 
     */
    public RechercherPlagesRDVDisponiblesv4Return createRechercherPlagesRDVDisponiblesv4Return() {
        // The returned object has no slot list yet. The first call to getPlageRDVDisponible
        // creates an empty one, so callers never see null even when no slot came back.
        return new RechercherPlagesRDVDisponiblesv4Return();
    }

    /**
     * Create an instance of {@link Adresse }
     * 
     */
    public Adresse createAdresse() {
        return new Adresse();
    }

    /**
     * Create an instance of {@link CaracteristiqueAcces }
     * 
     */
    public CaracteristiqueAcces createCaracteristiqueAcces() {
        return new CaracteristiqueAcces();
    }

    /**
     * Create an instance of {@link Produit }
     * 
     */
    public Produit createProduit() {
        return new Produit();
    }

    /**
     * Create an instance of {@link Interventionv2 }
     * 
     */
    public Interventionv2 createInterventionv2() {
        return new Interventionv2();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "batiment", scope = Adresse.class)
    public JAXBElement<String> createAdresseBatiment(String value) {
        // The scope limits this declaration to a batiment element that is a direct child of
        // Adresse. The same local name under another type is not bound by it. A null value
        // produces a wrapper whose isNil() is true.
        return new JAXBElement<String>(_AdresseBatiment_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "codeInsee", scope = Adresse.class)
    public JAXBElement<String> createAdresseCodeInsee(String value) {
        // The QName constant, the declared type String and the scope Adresse passed here must stay
        // in step with the annotation above. A mismatch maps the value to a different element.
        return new JAXBElement<String>(_AdresseCodeInsee_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "codePostal", scope = Adresse.class)
    public JAXBElement<String> createAdresseCodePostal(String value) {
        // The value is carried as plain xs:string with no conversion, so a code such as 01000
        // keeps its leading zero.
        return new JAXBElement<String>(_AdresseCodePostal_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "codeRivoli", scope = Adresse.class)
    public JAXBElement<String> createAdresseCodeRivoli(String value) {
        // No format check is made here. Any string, including an empty one, is wrapped as given.
        return new JAXBElement<String>(_AdresseCodeRivoli_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "cpltNumVoie", scope = Adresse.class)
    public JAXBElement<String> createAdresseCpltNumVoie(String value) {
        return new JAXBElement<String>(_AdresseCpltNumVoie_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "escalier", scope = Adresse.class)
    public JAXBElement<String> createAdresseEscalier(String value) {
        // Same binding pattern for escalier. The string is wrapped as given, without trimming.
        return new JAXBElement<String>(_AdresseEscalier_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "nomVoie", scope = Adresse.class)
    public JAXBElement<String> createAdresseNomVoie(String value) {
        return new JAXBElement<String>(_AdresseNomVoie_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "numAppartementPorte", scope = Adresse.class)
    public JAXBElement<String> createAdresseNumAppartementPorte(String value) {
        // The local name numAppartementPorte must be spelled exactly as in the schema, in both the
        // annotation and the QName constant.
        return new JAXBElement<String>(_AdresseNumAppartementPorte_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "numLogo", scope = Adresse.class)
    public JAXBElement<String> createAdresseNumLogo(String value) {
        return new JAXBElement<String>(_AdresseNumLogo_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "numVoie", scope = Adresse.class)
    public JAXBElement<String> createAdresseNumVoie(String value) {
        // numVoie is a string here, not a number, so 12 and 012 stay distinct values.
        return new JAXBElement<String>(_AdresseNumVoie_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "pays", scope = Adresse.class)
    public JAXBElement<String> createAdressePays(String value) {
        return new JAXBElement<String>(_AdressePays_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "residence", scope = Adresse.class)
    public JAXBElement<String> createAdresseResidence(String value) {
        return new JAXBElement<String>(_AdresseResidence_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "typeVoie", scope = Adresse.class)
    public JAXBElement<String> createAdresseTypeVoie(String value) {
        return new JAXBElement<String>(_AdresseTypeVoie_QNAME, String.class, Adresse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     *
     * @param value
     * Java instance representing xml element's value.
     * @return
     * the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "urn:48W.sylario.com:types:rdv", name = "ville", scope = Adresse.class)
    public JAXBElement<String> createAdresseVille(String value) {
        // This is the last Adresse-scoped declaration. A new element under Adresse needs its own
        // QName constant and a method like this one, with the same namespace and the same scope.
        return new JAXBElement<String>(_AdresseVille_QNAME, String.class, Adresse.class, value);
    }

}
