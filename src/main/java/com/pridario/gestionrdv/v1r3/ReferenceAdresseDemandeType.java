package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour ReferenceAdresseDemandeType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="ReferenceAdresseDemandeType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="referenceHexacle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="referenceRivoli" type="ReferenceRivoliType"/>
 *         <element name="referencePTO" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="referenceGeographique" type="CoordonneesGeographiquesType"/>
 *         <element name="referenceHexacleVoie" type="ReferenceHexacleVoieType"/>
 *         <element name="identifiantImmeuble" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceAdresseDemandeType", propOrder = {
    "referenceHexacle",
    "referenceRivoli",
    "referencePTO",
    "referenceGeographique",
    "referenceHexacleVoie",
    "identifiantImmeuble"
})
public class ReferenceAdresseDemandeType {

    // Six ways of giving an address sit side by side, all marked required. This class neither
    // requires nor limits how many are filled, so any mix, including all null, is stored and
    // marshalled as given, with null ones left out.
    @XmlElement(required = true)
    protected String referenceHexacle;
    // ReferenceRivoliType carries a primitive numeroVoie, so once this element is present it
    // always includes a number, 0 if never set.
    @XmlElement(required = true)
    protected ReferenceRivoliType referenceRivoli;
    @XmlElement(required = true)
    protected String referencePTO;
    // referenceGeographique and the two nested reference types are held by reference, not copied.
    // One ReferenceRivoliType or ReferenceHexacleVoieType instance set on two requests is shared
    // by both.
    @XmlElement(required = true)
    protected CoordonneesGeographiquesType referenceGeographique;
    @XmlElement(required = true)
    protected ReferenceHexacleVoieType referenceHexacleVoie;
    // identifiantImmeuble and referencePTO are free text with no format check here.
    @XmlElement(required = true)
    protected String identifiantImmeuble;

    /**
     * Obtient la valeur de la propriété referenceHexacle.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceHexacle() {
        return referenceHexacle;
    }

    /**
     * Définit la valeur de la propriété referenceHexacle.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceHexacle(String value) {
        this.referenceHexacle = value;
    }

    /**
     * Obtient la valeur de la propriété referenceRivoli.
     * 
     * @return
     *     possible object is
     *     {@link ReferenceRivoliType }
     *     
     */
    public ReferenceRivoliType getReferenceRivoli() {
        return referenceRivoli;
    }

    /**
     * Définit la valeur de la propriété referenceRivoli.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenceRivoliType }
     *     
     */
    public void setReferenceRivoli(ReferenceRivoliType value) {
        this.referenceRivoli = value;
    }

    /**
     * Obtient la valeur de la propriété referencePTO.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferencePTO() {
        return referencePTO;
    }

    /**
     * Définit la valeur de la propriété referencePTO.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferencePTO(String value) {
        this.referencePTO = value;
    }

    /**
     * Obtient la valeur de la propriété referenceGeographique.
     * 
     * @return
     *     possible object is
     *     {@link CoordonneesGeographiquesType }
     *     
     */
    public CoordonneesGeographiquesType getReferenceGeographique() {
        return referenceGeographique;
    }

    /**
     * Définit la valeur de la propriété referenceGeographique.
     * 
     * @param value
     *     allowed object is
     *     {@link CoordonneesGeographiquesType }
     *     
     */
    public void setReferenceGeographique(CoordonneesGeographiquesType value) {
        this.referenceGeographique = value;
    }

    /**
     * Obtient la valeur de la propriété referenceHexacleVoie.
     * 
     * @return
     *     possible object is
     *     {@link ReferenceHexacleVoieType }
     *     
     */
    public ReferenceHexacleVoieType getReferenceHexacleVoie() {
        return referenceHexacleVoie;
    }

    /**
     * Définit la valeur de la propriété referenceHexacleVoie.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenceHexacleVoieType }
     *     
     */
    public void setReferenceHexacleVoie(ReferenceHexacleVoieType value) {
        this.referenceHexacleVoie = value;
    }

    /**
     * Obtient la valeur de la propriété identifiantImmeuble.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifiantImmeuble() {
        return identifiantImmeuble;
    }

    /**
     * Définit la valeur de la propriété identifiantImmeuble.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifiantImmeuble(String value) {
        this.identifiantImmeuble = value;
    }

}
