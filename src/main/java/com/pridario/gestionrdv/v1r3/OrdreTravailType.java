package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java pour OrdreTravailType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="OrdreTravailType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="idOrdreTravail" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="dateDebutCreneau" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="dateFinCreneau" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="typeIntervention" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="detailIntervention" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="hexacle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="numero" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="extension" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="voie" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="codePostal" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="libelleCommune" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="longitude" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="latitude" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="cls" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="nomClient" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="prenomClient" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="telephoneFixe" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="telephoneMobile" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="refPTO" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="referenceImmeuble" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="marche" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="operateur" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="couleurJarretiere" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="sro" type="SroType"/>
 *         <element name="rop" type="RouteOptiqueType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdreTravailType", propOrder = {
    "idOrdreTravail",
    "dateDebutCreneau",
    "dateFinCreneau",
    "typeIntervention",
    "detailIntervention",
    "hexacle",
    "numero",
    "extension",
    "voie",
    "codePostal",
    "libelleCommune",
    "longitude",
    "latitude",
    "cls",
    "nomClient",
    "prenomClient",
    "telephoneFixe",
    "telephoneMobile",
    "refPTO",
    "referenceImmeuble",
    "marche",
    "operateur",
    "couleurJarretiere",
    "sro",
    "rop"
})
public class OrdreTravailType {

    // With XmlAccessType.FIELD, the field names (not the accessors) give the element names, and
    // propOrder lists those same names in the order they are written. Renaming a field without
    // updating propOrder makes JAXBContext creation fail.
    protected int idOrdreTravail;
    // required = true only shapes the schema. Unmarshalling does not reject a missing element
    // unless a Schema is set, and a null field is simply left out when marshalling.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateDebutCreneau;
    // @XmlSchemaType writes both dates in xs:dateTime form. No order between dateDebutCreneau and
    // dateFinCreneau is enforced in this class, so an end before the start is stored as given.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateFinCreneau;
    // Any string is accepted for typeIntervention and detailIntervention; no fixed set of values
    // is checked here.
    @XmlElement(required = true)
    protected String typeIntervention;
    @XmlElement(required = true)
    protected String detailIntervention;
    @XmlElement(required = true)
    protected String hexacle;
    // numero is a primitive int, so it is always written, and an absent element reads back as 0. A
    // missing numero element and one holding 0 give the same object.
    protected int numero;
    @XmlElement(required = true)
    protected String extension;
    @XmlElement(required = true)
    protected String voie;
    // codePostal is a String, so leading zeros survive. As an int, "01000" would become 1000.
    @XmlElement(required = true)
    protected String codePostal;
    @XmlElement(required = true)
    protected String libelleCommune;
    // longitude and latitude are kept as text and never parsed as numbers here, so no range or
    // format check applies; a value like "abc" passes through unchanged.
    @XmlElement(required = true)
    protected String longitude;
    @XmlElement(required = true)
    protected String latitude;
    @XmlElement(required = true)
    protected String cls;
    @XmlElement(required = true)
    protected String nomClient;
    @XmlElement(required = true)
    protected String prenomClient;
    // telephoneFixe and telephoneMobile are free text with no format check in this class. A null
    // drops the element, while an empty string writes an empty one.
    @XmlElement(required = true)
    protected String telephoneFixe;
    @XmlElement(required = true)
    protected String telephoneMobile;
    @XmlElement(required = true)
    protected String refPTO;
    @XmlElement(required = true)
    protected String referenceImmeuble;
    @XmlElement(required = true)
    protected String marche;
    @XmlElement(required = true)
    protected String operateur;
    @XmlElement(required = true)
    protected String couleurJarretiere;
    // sro and rop are held by reference, not copied. A null one is left out of the output, and
    // changes made to the shared object after setSro or setRop show up in this one.
    @XmlElement(required = true)
    protected SroType sro;
    @XmlElement(required = true)
    protected RouteOptiqueType rop;

    /**
     * Obtient la valeur de la propriété idOrdreTravail.
     * 
     */
    public int getIdOrdreTravail() {
        // Returns 0 both when the element was absent and when it held 0; the two cases cannot be
        // told apart here.
        return idOrdreTravail;
    }

    /**
     * Définit la valeur de la propriété idOrdreTravail.
     * 
     */
    public void setIdOrdreTravail(int value) {
        this.idOrdreTravail = value;
    }

    /**
     * Obtient la valeur de la propriété dateDebutCreneau.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateDebutCreneau() {
        // Returns the stored XMLGregorianCalendar itself, not a copy. It is mutable, so changing
        // it through this reference changes the value this object will marshal.
        return dateDebutCreneau;
    }

    /**
     * Définit la valeur de la propriété dateDebutCreneau.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateDebutCreneau(XMLGregorianCalendar value) {
        // Stores the caller's calendar by reference, so later changes the caller makes to it show
        // up here too.
        this.dateDebutCreneau = value;
    }

    /**
     * Obtient la valeur de la propriété dateFinCreneau.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateFinCreneau() {
        return dateFinCreneau;
    }

    /**
     * Définit la valeur de la propriété dateFinCreneau.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateFinCreneau(XMLGregorianCalendar value) {
        this.dateFinCreneau = value;
    }

    /**
     * Obtient la valeur de la propriété typeIntervention.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeIntervention() {
        return typeIntervention;
    }

    /**
     * Définit la valeur de la propriété typeIntervention.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeIntervention(String value) {
        this.typeIntervention = value;
    }

    /**
     * Obtient la valeur de la propriété detailIntervention.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDetailIntervention() {
        return detailIntervention;
    }

    /**
     * Définit la valeur de la propriété detailIntervention.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDetailIntervention(String value) {
        this.detailIntervention = value;
    }

    /**
     * Obtient la valeur de la propriété hexacle.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHexacle() {
        return hexacle;
    }

    /**
     * Définit la valeur de la propriété hexacle.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHexacle(String value) {
        this.hexacle = value;
    }

    /**
     * Obtient la valeur de la propriété numero.
     * 
     */
    public int getNumero() {
        return numero;
    }

    /**
     * Définit la valeur de la propriété numero.
     * 
     */
    public void setNumero(int value) {
        this.numero = value;
    }

    /**
     * Obtient la valeur de la propriété extension.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Définit la valeur de la propriété extension.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtension(String value) {
        this.extension = value;
    }

    /**
     * Obtient la valeur de la propriété voie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVoie() {
        return voie;
    }

    /**
     * Définit la valeur de la propriété voie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVoie(String value) {
        this.voie = value;
    }

    /**
     * Obtient la valeur de la propriété codePostal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodePostal() {
        return codePostal;
    }

    /**
     * Définit la valeur de la propriété codePostal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodePostal(String value) {
        this.codePostal = value;
    }

    /**
     * Obtient la valeur de la propriété libelleCommune.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLibelleCommune() {
        return libelleCommune;
    }

    /**
     * Définit la valeur de la propriété libelleCommune.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLibelleCommune(String value) {
        this.libelleCommune = value;
    }

    /**
     * Obtient la valeur de la propriété longitude.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Définit la valeur de la propriété longitude.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongitude(String value) {
        this.longitude = value;
    }

    /**
     * Obtient la valeur de la propriété latitude.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Définit la valeur de la propriété latitude.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLatitude(String value) {
        this.latitude = value;
    }

    /**
     * Obtient la valeur de la propriété cls.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCls() {
        return cls;
    }

    /**
     * Définit la valeur de la propriété cls.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCls(String value) {
        this.cls = value;
    }

    /**
     * Obtient la valeur de la propriété nomClient.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomClient() {
        return nomClient;
    }

    /**
     * Définit la valeur de la propriété nomClient.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomClient(String value) {
        this.nomClient = value;
    }

    /**
     * Obtient la valeur de la propriété prenomClient.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrenomClient() {
        return prenomClient;
    }

    /**
     * Définit la valeur de la propriété prenomClient.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrenomClient(String value) {
        this.prenomClient = value;
    }

    /**
     * Obtient la valeur de la propriété telephoneFixe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelephoneFixe() {
        return telephoneFixe;
    }

    /**
     * Définit la valeur de la propriété telephoneFixe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelephoneFixe(String value) {
        this.telephoneFixe = value;
    }

    /**
     * Obtient la valeur de la propriété telephoneMobile.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelephoneMobile() {
        return telephoneMobile;
    }

    /**
     * Définit la valeur de la propriété telephoneMobile.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelephoneMobile(String value) {
        this.telephoneMobile = value;
    }

    /**
     * Obtient la valeur de la propriété refPTO.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRefPTO() {
        return refPTO;
    }

    /**
     * Définit la valeur de la propriété refPTO.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRefPTO(String value) {
        this.refPTO = value;
    }

    /**
     * Obtient la valeur de la propriété referenceImmeuble.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceImmeuble() {
        return referenceImmeuble;
    }

    /**
     * Définit la valeur de la propriété referenceImmeuble.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceImmeuble(String value) {
        this.referenceImmeuble = value;
    }

    /**
     * Obtient la valeur de la propriété marche.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMarche() {
        return marche;
    }

    /**
     * Définit la valeur de la propriété marche.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMarche(String value) {
        this.marche = value;
    }

    /**
     * Obtient la valeur de la propriété operateur.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperateur() {
        return operateur;
    }

    /**
     * Définit la valeur de la propriété operateur.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperateur(String value) {
        this.operateur = value;
    }

    /**
     * Obtient la valeur de la propriété couleurJarretiere.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCouleurJarretiere() {
        return couleurJarretiere;
    }

    /**
     * Définit la valeur de la propriété couleurJarretiere.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCouleurJarretiere(String value) {
        this.couleurJarretiere = value;
    }

    /**
     * Obtient la valeur de la propriété sro.
     * 
     * @return
     *     possible object is
     *     {@link SroType }
     *     
     */
    public SroType getSro() {
        return sro;
    }

    /**
     * Définit la valeur de la propriété sro.
     * 
     * @param value
     *     allowed object is
     *     {@link SroType }
     *     
     */
    public void setSro(SroType value) {
        this.sro = value;
    }

    /**
     * Obtient la valeur de la propriété rop.
     * 
     * @return
     *     possible object is
     *     {@link RouteOptiqueType }
     *     
     */
    public RouteOptiqueType getRop() {
        return rop;
    }

    /**
     * Définit la valeur de la propriété rop.
     * 
     * @param value
     *     allowed object is
     *     {@link RouteOptiqueType }
     *     
     */
    public void setRop(RouteOptiqueType value) {
        this.rop = value;
    }

}
