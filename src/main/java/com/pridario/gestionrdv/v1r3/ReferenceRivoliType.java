package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour ReferenceRivoliType complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType name="ReferenceRivoliType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="codeInsee" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="codeRivoli" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "ReferenceRivoliType", propOrder = {
    "codeInsee",
    "codeRivoli",
    "numeroVoie",
    "complementNumeroVoie"
})
public class ReferenceRivoliType {

    // codeInsee and codeRivoli are Strings, so leading zeros are kept. As an int, "01053" would
    // become 1053.
    @XmlElement(required = true)
    protected String codeInsee;
    @XmlElement(required = true)
    protected String codeRivoli;
    // numeroVoie is a primitive int and is always marshalled. When the element is missing it reads
    // back as 0, which cannot be told apart from an explicit 0.
    protected int numeroVoie;
    // complementNumeroVoie is free text. A null leaves the element out, and an empty string writes
    // it empty.
    @XmlElement(required = true)
    protected String complementNumeroVoie;

    /**
     * Obtient la valeur de la propriété codeInsee.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeInsee() {
        return codeInsee;
    }

    /**
     * Définit la valeur de la propriété codeInsee.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeInsee(String value) {
        this.codeInsee = value;
    }

    /**
     * Obtient la valeur de la propriété codeRivoli.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeRivoli() {
        return codeRivoli;
    }

    /**
     * Définit la valeur de la propriété codeRivoli.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeRivoli(String value) {
        this.codeRivoli = value;
    }

    /**
     * Obtient la valeur de la propriété numeroVoie.
     * 
     */
    public int getNumeroVoie() {
        // A 0 here may mean either that no number was sent or that the number 0 was sent.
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
