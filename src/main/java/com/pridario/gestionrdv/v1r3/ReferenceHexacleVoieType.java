package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour ReferenceHexacleVoieType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="ReferenceHexacleVoieType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="codeHexacleVoie" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="numeroVoie" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="complementNumeroVoie" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceHexacleVoieType", propOrder = {
    "codeHexacleVoie",
    "numeroVoie",
    "complementNumeroVoie"
})
public class ReferenceHexacleVoieType {

    // codeHexacleVoie is stored as a String, so leading zeros and any letters survive as given.
    @XmlElement(required = true)
    protected String codeHexacleVoie;
    // numeroVoie is a primitive int, so it is always written, and a missing element reads back as
    // 0. An address with no house number still marshals numeroVoie as 0.
    protected int numeroVoie;
    // complementNumeroVoie is free text. A null drops the element, while an empty string writes an
    // empty one.
    @XmlElement(required = true)
    protected String complementNumeroVoie;

    /**
     * Obtient la valeur de la propriété codeHexacleVoie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeHexacleVoie() {
        return codeHexacleVoie;
    }

    /**
     * Définit la valeur de la propriété codeHexacleVoie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeHexacleVoie(String value) {
        this.codeHexacleVoie = value;
    }

    /**
     * Obtient la valeur de la propriété numeroVoie.
     * 
     */
    public int getNumeroVoie() {
        return numeroVoie;
    }

    /**
     * Définit la valeur de la propriété numeroVoie.
     * 
     */
    public void setNumeroVoie(int value) {
        this.numeroVoie = value;
    }

    /**
     * Obtient la valeur de la propriété complementNumeroVoie.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComplementNumeroVoie() {
        return complementNumeroVoie;
    }

    /**
     * Définit la valeur de la propriété complementNumeroVoie.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComplementNumeroVoie(String value) {
        this.complementNumeroVoie = value;
    }

}
