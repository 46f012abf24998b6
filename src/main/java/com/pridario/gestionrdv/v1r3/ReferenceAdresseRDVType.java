package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour ReferenceAdresseRDVType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="ReferenceAdresseRDVType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="referenceHexacle" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="referenceRivoli" type="ReferenceRivoliType"/>
 *         <element name="referenceHexacleVoie" type="ReferenceHexacleVoieType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceAdresseRDVType", propOrder = {
    "referenceHexacle",
    "referenceRivoli",
    "referenceHexacleVoie"
})
public class ReferenceAdresseRDVType {

    // These are the same three references as the first, second and fifth of
    // ReferenceAdresseDemandeType, with the same types. The two classes are still separate: an
    // instance of one cannot be passed where the other is expected, and values must be copied
    // field by field.
    @XmlElement(required = true)
    protected String referenceHexacle;
    // Each of the three may be null. Nothing here requires at least one, and a null one is left
    // out when marshalling.
    @XmlElement(required = true)
    protected ReferenceRivoliType referenceRivoli;
    @XmlElement(required = true)
    protected ReferenceHexacleVoieType referenceHexacleVoie;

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
        // Returns the nested object itself, so changes made through it affect this reference.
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

}
