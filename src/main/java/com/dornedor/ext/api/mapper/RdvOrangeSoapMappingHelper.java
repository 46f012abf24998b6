/*
 * Wraps plain values in JAXBElement objects so they can fill fields of the SOAP request types
 * Adresse, RechercherPlagesRDVDispoIn, ConsulterRDVIn and AnnulerRDVIn. Every factory combines one
 * fixed QName constant, the Java type of the value and the class that declares the element, then
 * returns a new wrapper around its argument. The only shared data are static immutable QName
 * constants, so one helper instance can be reused by every mapping call without any setup or call
 * order.
 */
package com.dornedor.ext.api.mapper;

import com.sylario._48w.services.prendrerdv.v1.AnnulerRDVIn;
import com.sylario._48w.services.prendrerdv.v1.ConsulterRDVIn;
import com.sylario._48w.services.prendrerdv.v1.RechercherPlagesRDVDispoIn;
import com.sylario._48w.types.rdv.Adresse;

import jakarta.xml.bind.JAXBElement;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.mapstruct.Named;

/**
 * RdvOrangeSoapMappingHelper — Fabrique des {@link JAXBElement} utilisés par les objets SOAP RDV.
 *
 * <p>Chaque méthode enveloppe une valeur dans un {@code JAXBElement} portant le QName de la balise XML
 * et la classe JAXB déclarante.
 *
 * <p>Les méthodes sont annotées {@code @Named} pour être référencées par MapStruct via {@code qualifiedByName}.
 */
public class RdvOrangeSoapMappingHelper {

	/** Namespace XML des types RDV (adresse). */
	private static final String TYPES_NAMESPACE = "urn:48W.sylario.com:types:rdv";

	/** Namespace XML des services prendreRDV. */
	private static final String SERVICES_NAMESPACE = "urn:48W.sylario.com:services:prendreRDV/v1";

	// ══════════════════════════════════════════════════════════════════════════
	//  QNames des balises XML — types (adresse)
	//  Un QName identifie une balise XML de manière non ambiguë (namespace + nom).
	// ══════════════════════════════════════════════════════════════════════════

	private static final QName _AdresseBatiment_QNAME = new QName(TYPES_NAMESPACE, "batiment");
	/**
	 * Address QNames use TYPES_NAMESPACE, while request fields further down use
	 * SERVICES_NAMESPACE; moving a name to the other namespace changes the qualified name of the
	 * emitted element.
	 */
	private static final QName _AdresseCodeInsee_QNAME = new QName(TYPES_NAMESPACE, "codeInsee");
	private static final QName _AdresseCodePostal_QNAME = new QName(TYPES_NAMESPACE, "codePostal");
	/**
	 * Each local part is matched character for character, so codeRivoli must keep this exact
	 * casing.
	 */
	private static final QName _AdresseCodeRivoli_QNAME = new QName(TYPES_NAMESPACE, "codeRivoli");
	private static final QName _AdresseCpltNumVoie_QNAME = new QName(TYPES_NAMESPACE, "cpltNumVoie");
	private static final QName _AdresseEscalier_QNAME = new QName(TYPES_NAMESPACE, "escalier");
	private static final QName _AdresseNomVoie_QNAME = new QName(TYPES_NAMESPACE, "nomVoie");
	private static final QName _AdresseNumAppartementPorte_QNAME = new QName(TYPES_NAMESPACE, "numAppartementPorte");
	private static final QName _AdresseNumLogo_QNAME = new QName(TYPES_NAMESPACE, "numLogo");
	private static final QName _AdresseNumVoie_QNAME = new QName(TYPES_NAMESPACE, "numVoie");
	/**
	 * pays and ville are plain strings here; no code or format is checked when wrapping.
	 */
	private static final QName _AdressePays_QNAME = new QName(TYPES_NAMESPACE, "pays");
	private static final QName _AdresseResidence_QNAME = new QName(TYPES_NAMESPACE, "residence");
	private static final QName _AdresseTypeVoie_QNAME = new QName(TYPES_NAMESPACE, "typeVoie");
	/**
	 * Last address name; each of the fourteen address constants feeds exactly one createAdresse
	 * factory below.
	 */
	private static final QName _AdresseVille_QNAME = new QName(TYPES_NAMESPACE, "ville");

	// ══════════════════════════════════════════════════════════════════════════
	//  QNames des balises XML — services (RechercherPlagesRDVDispoIn)
	// ══════════════════════════════════════════════════════════════════════════

	private static final QName _RechercherPlagesRDVDispoInDateContractuelle_QNAME =
			new QName(SERVICES_NAMESPACE, "dateContractuelle");
	/**
	 * Search request fields share SERVICES_NAMESPACE with the ConsulterRDVIn and AnnulerRDVIn
	 * names; only the local part tells them apart.
	 */
	private static final QName _RechercherPlagesRDVDispoInIdAccesReseau_QNAME =
			new QName(SERVICES_NAMESPACE, "idAccesReseau");
	/**
	 * nomClientFinal and prenomClientFinal are separate elements, so each name part needs its own
	 * factory call.
	 */
	private static final QName _RechercherPlagesRDVDispoInNomClientFinal_QNAME =
			new QName(SERVICES_NAMESPACE, "nomClientFinal");
	private static final QName _RechercherPlagesRDVDispoInPrenomClientFinal_QNAME =
			new QName(SERVICES_NAMESPACE, "prenomClientFinal");
	/**
	 * typeRDV keeps the uppercase RDV suffix in its local part, unlike the lowercase rdv segment
	 * of TYPES_NAMESPACE.
	 */
	private static final QName _RechercherPlagesRDVDispoInTypeRDV_QNAME =
			new QName(SERVICES_NAMESPACE, "typeRDV");

	// ── QNames des balises XML — services (ConsulterRDVIn) ───────────────────
	private static final QName _ConsulterRDVInDateDebutCreation_QNAME =
			new QName(SERVICES_NAMESPACE, "dateDebutCreation");
	/**
	 * Creation and appointment date bounds each have their own element, four in all for
	 * ConsulterRDVIn.
	 */
	private static final QName _ConsulterRDVInDateDebutRDV_QNAME =
			new QName(SERVICES_NAMESPACE, "dateDebutRDV");
	private static final QName _ConsulterRDVInDateFinCreation_QNAME =
			new QName(SERVICES_NAMESPACE, "dateFinCreation");
	private static final QName _ConsulterRDVInDateFinRDV_QNAME =
			new QName(SERVICES_NAMESPACE, "dateFinRDV");
	private static final QName _ConsulterRDVInReferenceExterne_QNAME =
			new QName(SERVICES_NAMESPACE, "referenceExterne");
	/**
	 * referenceeRDV is used exactly as written; altering the spelling would change the element the
	 * peer receives.
	 */
	private static final QName _ConsulterRDVInReferenceeRDV_QNAME =
			new QName(SERVICES_NAMESPACE, "referenceeRDV");
	private static final QName _ConsulterRDVInStatutRDV_QNAME =
			new QName(SERVICES_NAMESPACE, "statutRDV");

	// ── QNames des balises XML — services (AnnulerRDVIn) ─────────────────────
	private static final QName _AnnulerRDVInCommentaire_QNAME =
			new QName(SERVICES_NAMESPACE, "commentaire");

	// ══════════════════════════════════════════════════════════════════════════
	//  @Named create* — Factories des sous-champs Adresse
	// ══════════════════════════════════════════════════════════════════════════

	@Named("createAdresseBatiment")
	public JAXBElement<String> createAdresseBatiment(String value) {
		// The constructor takes the QName, the declared value type, the scope and the value; scope
		// Adresse.class marks the element as local to Adresse rather than global. A null value
		// still yields a wrapper, and its isNil() reports true.
		return new JAXBElement<>(_AdresseBatiment_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseCodeInsee")
	public JAXBElement<String> createAdresseCodeInsee(String value) {
		return new JAXBElement<>(_AdresseCodeInsee_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseCodePostal")
	public JAXBElement<String> createAdresseCodePostal(String value) {
		// Same pattern as the other address factories: only the QName differs, so a wrong constant
		// here emits the value under another tag without any error.
		return new JAXBElement<>(_AdresseCodePostal_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseCodeRivoli")
	public JAXBElement<String> createAdresseCodeRivoli(String value) {
		return new JAXBElement<>(_AdresseCodeRivoli_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseCpltNumVoie")
	public JAXBElement<String> createAdresseCpltNumVoie(String value) {
		return new JAXBElement<>(_AdresseCpltNumVoie_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseEscalier")
	public JAXBElement<String> createAdresseEscalier(String value) {
		return new JAXBElement<>(_AdresseEscalier_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseNomVoie")
	public JAXBElement<String> createAdresseNomVoie(String value) {
		return new JAXBElement<>(_AdresseNomVoie_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseNumAppartementPorte")
	public JAXBElement<String> createAdresseNumAppartementPorte(String value) {
		// The factory name repeats the QName local part after createAdresse, which keeps lookups
		// by name predictable.
		return new JAXBElement<>(_AdresseNumAppartementPorte_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseNumLogo")
	public JAXBElement<String> createAdresseNumLogo(String value) {
		return new JAXBElement<>(_AdresseNumLogo_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseNumVoie")
	public JAXBElement<String> createAdresseNumVoie(String value) {
		// numVoie is declared as String, so any leading zeros or letters in the value reach the
		// XML unchanged.
		return new JAXBElement<>(_AdresseNumVoie_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdressePays")
	public JAXBElement<String> createAdressePays(String value) {
		return new JAXBElement<>(_AdressePays_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseResidence")
	public JAXBElement<String> createAdresseResidence(String value) {
		return new JAXBElement<>(_AdresseResidence_QNAME, String.class, Adresse.class, value);
	}

	/**
	 * Adding a new address field means adding both a QName constant and a factory like this one,
	 * with Adresse.class as scope.
	 */
	@Named("createAdresseTypeVoie")
	public JAXBElement<String> createAdresseTypeVoie(String value) {
		return new JAXBElement<>(_AdresseTypeVoie_QNAME, String.class, Adresse.class, value);
	}

	@Named("createAdresseVille")
	public JAXBElement<String> createAdresseVille(String value) {
		return new JAXBElement<>(_AdresseVille_QNAME, String.class, Adresse.class, value);
	}

	// ══════════════════════════════════════════════════════════════════════════
	//  @Named create* — Factories JAXBElement pour RechercherPlagesRDVDispoIn
	// ══════════════════════════════════════════════════════════════════════════

	@Named("createRechercherPlagesRDVDispoInDateContractuelle")
	public JAXBElement<XMLGregorianCalendar> createRechercherPlagesRDVDispoInDateContractuelle(XMLGregorianCalendar value) {
		// Declared type XMLGregorianCalendar makes JAXB write the value in XML Schema date/time
		// lexical form; the scope is RechercherPlagesRDVDispoIn, tying the element to that
		// request.
		return new JAXBElement<>(_RechercherPlagesRDVDispoInDateContractuelle_QNAME, XMLGregorianCalendar.class, RechercherPlagesRDVDispoIn.class, value);
	}

	/**
	 * The remaining search factories wrap String values under the same scope.
	 */
	@Named("createRechercherPlagesRDVDispoInIdAccesReseau")
	public JAXBElement<String> createRechercherPlagesRDVDispoInIdAccesReseau(String value) {
		return new JAXBElement<>(_RechercherPlagesRDVDispoInIdAccesReseau_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
	}

	@Named("createRechercherPlagesRDVDispoInNomClientFinal")
	public JAXBElement<String> createRechercherPlagesRDVDispoInNomClientFinal(String value) {
		return new JAXBElement<>(_RechercherPlagesRDVDispoInNomClientFinal_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
	}

	@Named("createRechercherPlagesRDVDispoInPrenomClientFinal")
	public JAXBElement<String> createRechercherPlagesRDVDispoInPrenomClientFinal(String value) {
		return new JAXBElement<>(_RechercherPlagesRDVDispoInPrenomClientFinal_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
	}

	@Named("createRechercherPlagesRDVDispoInTypeRDV")
	public JAXBElement<String> createRechercherPlagesRDVDispoInTypeRDV(String value) {
		// typeRDV is wrapped as any String value; nothing here restricts its content.
		return new JAXBElement<>(_RechercherPlagesRDVDispoInTypeRDV_QNAME, String.class, RechercherPlagesRDVDispoIn.class, value);
	}

	// ══════════════════════════════════════════════════════════════════════════
	//  @Named create* — Factories JAXBElement pour ConsulterRDVIn
	// ══════════════════════════════════════════════════════════════════════════

	@Named("createConsulterRDVInDateDebutCreation")
	public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateDebutCreation(XMLGregorianCalendar value) {
		// The four ConsulterRDVIn date factories share XMLGregorianCalendar as declared type and
		// ConsulterRDVIn as scope; only the QName tells creation bounds from appointment bounds.
		return new JAXBElement<>(_ConsulterRDVInDateDebutCreation_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
	}

	@Named("createConsulterRDVInDateDebutRDV")
	public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateDebutRDV(XMLGregorianCalendar value) {
		return new JAXBElement<>(_ConsulterRDVInDateDebutRDV_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
	}

	@Named("createConsulterRDVInDateFinCreation")
	public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateFinCreation(XMLGregorianCalendar value) {
		return new JAXBElement<>(_ConsulterRDVInDateFinCreation_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
	}

	@Named("createConsulterRDVInDateFinRDV")
	public JAXBElement<XMLGregorianCalendar> createConsulterRDVInDateFinRDV(XMLGregorianCalendar value) {
		// Each call builds a fresh wrapper, so the same date value can be wrapped for several
		// fields without sharing one JAXBElement.
		return new JAXBElement<>(_ConsulterRDVInDateFinRDV_QNAME, XMLGregorianCalendar.class, ConsulterRDVIn.class, value);
	}

	@Named("createConsulterRDVInReferenceExterne")
	public JAXBElement<String> createConsulterRDVInReferenceExterne(String value) {
		return new JAXBElement<>(_ConsulterRDVInReferenceExterne_QNAME, String.class, ConsulterRDVIn.class, value);
	}

	/**
	 * The factory name keeps the referenceeRDV spelling of its QName, so qualifiedByName
	 * references must use it too.
	 */
	@Named("createConsulterRDVInReferenceeRDV")
	public JAXBElement<String> createConsulterRDVInReferenceeRDV(String value) {
		return new JAXBElement<>(_ConsulterRDVInReferenceeRDV_QNAME, String.class, ConsulterRDVIn.class, value);
	}

	@Named("createConsulterRDVInStatutRDV")
	public JAXBElement<String> createConsulterRDVInStatutRDV(String value) {
		// statutRDV is wrapped as a plain String with no conversion.
		return new JAXBElement<>(_ConsulterRDVInStatutRDV_QNAME, String.class, ConsulterRDVIn.class, value);
	}

	// ══════════════════════════════════════════════════════════════════════════
	//  @Named create* — Factories JAXBElement pour AnnulerRDVIn
	// ══════════════════════════════════════════════════════════════════════════

	@Named("createAnnulerRDVInCommentaire")
	public JAXBElement<String> createAnnulerRDVInCommentaire(String value) {
		// Only factory scoped to AnnulerRDVIn; it wraps the commentaire string under
		// SERVICES_NAMESPACE.
		return new JAXBElement<>(_AnnulerRDVInCommentaire_QNAME, String.class, AnnulerRDVIn.class, value);
	}
}
