package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour SroType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="SroType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="referenceSRO" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="numero" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="extension" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="voie" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="codePostal" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="codeInsee" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="libelleCommune" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="longitude" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="latitude" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="typeEmplacement" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="typeIngenierie" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="donneesAcces" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SroType", propOrder = {
    "referenceSRO",
    "numero",
    "extension",
    "voie",
    "codePostal",
    "codeInsee",
    "libelleCommune",
    "longitude",
    "latitude",
    "typeEmplacement",
    "typeIngenierie",
    "donneesAcces"
})
public class SroType {

    // Elements are named after these fields and written in propOrder order. Strings left null are
    // omitted on marshal despite required = true.
    @XmlElement(required = true)
    protected String referenceSRO;
    // Primitive int: an absent element unmarshals as 0, and 0 is always written, so a missing
    // street number cannot be expressed. Any suffix to the number lives in the separate extension
    // string.
    protected int numero;
    @XmlElement(required = true)
    protected String extension;
    @XmlElement(required = true)
    protected String voie;
    // Kept as a string, so leading zeros survive: 01000 stays 01000.
    @XmlElement(required = true)
    protected String codePostal;
    // As an int, this value carries no leading zeros. 01001 reads in as 1001 and is written back
    // as 1001. A value that is not a whole number fails to unmarshal.
    protected int codeInsee;
    @XmlElement(required = true)
    protected String libelleCommune;
    // Longitude and latitude are kept as text with no numeric parsing or range check. Decimal
    // separator and format are exactly what was received.
    @XmlElement(required = true)
    protected String longitude;
    @XmlElement(required = true)
    protected String latitude;
    @XmlElement(required = true)
    protected String typeEmplacement;
    @XmlElement(required = true)
    protected String typeIngenierie;
    // Free text passed through unchanged; nothing here limits its length or content.
    @XmlElement(required = true)
    protected String donneesAcces;

    /**
     * Obtient la valeur de la propriété referenceSRO.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceSRO() {
        return referenceSRO;
    }

    /**
     * Définit la valeur de la propriété referenceSRO.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceSRO(String value) {
        this.referenceSRO = value;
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
     * Obtient la valeur de la propriété codeInsee.
     * 
     */
    public int getCodeInsee() {
        // Returns 0 when the element was absent or never set.
        return codeInsee;
    }

    /**
     * Définit la valeur de la propriété codeInsee.
     * 
     */
    public void setCodeInsee(int value) {
        this.codeInsee = value;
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
     * Obtient la valeur de la propriété typeEmplacement.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeEmplacement() {
        return typeEmplacement;
    }

    /**
     * Définit la valeur de la propriété typeEmplacement.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeEmplacement(String value) {
        this.typeEmplacement = value;
    }

    /**
     * Obtient la valeur de la propriété typeIngenierie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeIngenierie() {
        return typeIngenierie;
    }

    /**
     * Définit la valeur de la propriété typeIngenierie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeIngenierie(String value) {
        this.typeIngenierie = value;
    }

    /**
     * Obtient la valeur de la propriété donneesAcces.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDonneesAcces() {
        return donneesAcces;
    }

    /**
     * Définit la valeur de la propriété donneesAcces.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDonneesAcces(String value) {
        this.donneesAcces = value;
    }

}
