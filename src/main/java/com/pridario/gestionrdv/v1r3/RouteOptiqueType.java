package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour RouteOptiqueType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType name="RouteOptiqueType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="code" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="nom" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="longueurCarto" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="longueurCalculee" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="critereDifferenciation" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="bandePassanteMesuree" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="bandePassanteTheorique" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="bandePassanteConstatee" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="attenuationConstatee" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="emplacementOrigine" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sousEmplacementOrigine" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="emplacementExtremite" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sousEmplacementExtremite" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="listeElementReseau" type="ListeElementReseauType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteOptiqueType", propOrder = {
    "code",
    "nom",
    "longueurCarto",
    "longueurCalculee",
    "critereDifferenciation",
    "bandePassanteMesuree",
    "bandePassanteTheorique",
    "bandePassanteConstatee",
    "attenuationConstatee",
    "emplacementOrigine",
    "sousEmplacementOrigine",
    "emplacementExtremite",
    "sousEmplacementExtremite",
    "listeElementReseau"
})
public class RouteOptiqueType {

    // Elements are named after these fields and written in propOrder order. A rename or reorder
    // must change both the field and the list, or the XML stops matching the schema.
    @XmlElement(required = true)
    protected String code;
    @XmlElement(required = true)
    protected String nom;
    // A primitive float needs no @XmlElement because it can never be null, so JAXB treats it as
    // required. If the element is missing on unmarshal, the field keeps 0.0f, which cannot be told
    // apart from a real zero. On marshal it is always written, even if never set.
    protected float longueurCarto;
    protected float longueurCalculee;
    // Plain string; values are passed through without a check against any list.
    @XmlElement(required = true)
    protected String critereDifferenciation;
    // xsd:float maps to a 32-bit float with about seven significant digits. For example, 16777217
    // is stored and written back as 16777216. NaN and infinities are written as NaN, INF and -INF.
    protected float bandePassanteMesuree;
    protected float bandePassanteTheorique;
    protected float bandePassanteConstatee;
    // Same primitive rules as the other floats: an absent element reads as 0, and 0 is always
    // sent.
    protected float attenuationConstatee;
    @XmlElement(required = true)
    protected String emplacementOrigine;
    @XmlElement(required = true)
    protected String sousEmplacementOrigine;
    @XmlElement(required = true)
    protected String emplacementExtremite;
    @XmlElement(required = true)
    protected String sousEmplacementExtremite;
    // Nested complex element. Null here drops the whole element on marshal.
    @XmlElement(required = true)
    protected ListeElementReseauType listeElementReseau;

    /**
     * Obtient la valeur de la propriété code.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode() {
        return code;
    }

    /**
     * Définit la valeur de la propriété code.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Obtient la valeur de la propriété nom.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNom() {
        return nom;
    }

    /**
     * Définit la valeur de la propriété nom.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNom(String value) {
        this.nom = value;
    }

    /**
     * Obtient la valeur de la propriété longueurCarto.
     * 
     */
    public float getLongueurCarto() {
        return longueurCarto;
    }

    /**
     * Définit la valeur de la propriété longueurCarto.
     * 
     */
    public void setLongueurCarto(float value) {
        this.longueurCarto = value;
    }

    /**
     * Obtient la valeur de la propriété longueurCalculee.
     * 
     */
    public float getLongueurCalculee() {
        return longueurCalculee;
    }

    /**
     * Définit la valeur de la propriété longueurCalculee.
     * 
     */
    public void setLongueurCalculee(float value) {
        this.longueurCalculee = value;
    }

    /**
     * Obtient la valeur de la propriété critereDifferenciation.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCritereDifferenciation() {
        return critereDifferenciation;
    }

    /**
     * Définit la valeur de la propriété critereDifferenciation.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCritereDifferenciation(String value) {
        this.critereDifferenciation = value;
    }

    /**
     * Obtient la valeur de la propriété bandePassanteMesuree.
     * 
     */
    public float getBandePassanteMesuree() {
        return bandePassanteMesuree;
    }

    /**
     * Définit la valeur de la propriété bandePassanteMesuree.
     * 
     */
    public void setBandePassanteMesuree(float value) {
        this.bandePassanteMesuree = value;
    }

    /**
     * Obtient la valeur de la propriété bandePassanteTheorique.
     * 
     */
    public float getBandePassanteTheorique() {
        return bandePassanteTheorique;
    }

    /**
     * Définit la valeur de la propriété bandePassanteTheorique.
     * 
     */
    public void setBandePassanteTheorique(float value) {
        this.bandePassanteTheorique = value;
    }

    /**
     * Obtient la valeur de la propriété bandePassanteConstatee.
     * 
     */
    public float getBandePassanteConstatee() {
        return bandePassanteConstatee;
    }

    /**
     * Définit la valeur de la propriété bandePassanteConstatee.
     * 
     */
    public void setBandePassanteConstatee(float value) {
        this.bandePassanteConstatee = value;
    }

    /**
     * Obtient la valeur de la propriété attenuationConstatee.
     * 
     */
    public float getAttenuationConstatee() {
        return attenuationConstatee;
    }

    /**
     * Définit la valeur de la propriété attenuationConstatee.
     * 
     */
    public void setAttenuationConstatee(float value) {
        this.attenuationConstatee = value;
    }

    /**
     * Obtient la valeur de la propriété emplacementOrigine.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmplacementOrigine() {
        return emplacementOrigine;
    }

    /**
     * Définit la valeur de la propriété emplacementOrigine.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmplacementOrigine(String value) {
        this.emplacementOrigine = value;
    }

    /**
     * Obtient la valeur de la propriété sousEmplacementOrigine.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSousEmplacementOrigine() {
        return sousEmplacementOrigine;
    }

    /**
     * Définit la valeur de la propriété sousEmplacementOrigine.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSousEmplacementOrigine(String value) {
        this.sousEmplacementOrigine = value;
    }

    /**
     * Obtient la valeur de la propriété emplacementExtremite.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmplacementExtremite() {
        return emplacementExtremite;
    }

    /**
     * Définit la valeur de la propriété emplacementExtremite.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmplacementExtremite(String value) {
        this.emplacementExtremite = value;
    }

    /**
     * Obtient la valeur de la propriété sousEmplacementExtremite.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSousEmplacementExtremite() {
        return sousEmplacementExtremite;
    }

    /**
     * Définit la valeur de la propriété sousEmplacementExtremite.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSousEmplacementExtremite(String value) {
        this.sousEmplacementExtremite = value;
    }

    /**
     * Obtient la valeur de la propriété listeElementReseau.
     * 
     * @return
     *     possible object is
     *     {@link ListeElementReseauType }
     *     
     */
    public ListeElementReseauType getListeElementReseau() {
        // Returns the nested object itself, so changes made through it modify this route.
        return listeElementReseau;
    }

    /**
     * Définit la valeur de la propriété listeElementReseau.
     * 
     * @param value
     *     allowed object is
     *     {@link ListeElementReseauType }
     *     
     */
    public void setListeElementReseau(ListeElementReseauType value) {
        // Keeps the given instance without copying, so the caller and this route share it.
        this.listeElementReseau = value;
    }

}
