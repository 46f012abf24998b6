/*
 * Holds one street number: a required non-negative number and optional complementNumeroVoie and
 * referenceHexacle attributes. It also holds an optional referenceGeographiqueAdresse child
 * element with coordinates.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumeroVoieType", propOrder = "referenceGeographiqueAdresse")
public class NumeroVoieType {

    /**
     * The only child element. It stays null when absent from the XML.
     */
    protected CoordonneesGeographiquesType referenceGeographiqueAdresse;
    /**
     * BigInteger matches the unbounded nonNegativeInteger schema type, so large values never
     * overflow. The setter stores whatever it is given without checking the sign.
     */
    @XmlAttribute(name = "numeroVoie", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger numeroVoie;
    /**
     * Optional, and null when the attribute is absent, independently of numeroVoie.
     */
    @XmlAttribute(name = "complementNumeroVoie")
    protected String complementNumeroVoie;
    /**
     * Optional plain string. It sits as an attribute here, whereas ImmeubleType carries a
     * referenceHexacle as a child element.
     */
    @XmlAttribute(name = "referenceHexacle")
    protected String referenceHexacle;

    public CoordonneesGeographiquesType getReferenceGeographiqueAdresse() {
        return referenceGeographiqueAdresse;
    }

    public void setReferenceGeographiqueAdresse(CoordonneesGeographiquesType value) {
        this.referenceGeographiqueAdresse = value;
    }

    public BigInteger getNumeroVoie() {
        return numeroVoie;
    }

    public void setNumeroVoie(BigInteger value) {
        this.numeroVoie = value;
    }

    public String getComplementNumeroVoie() {
        return complementNumeroVoie;
    }

    public void setComplementNumeroVoie(String value) {
        this.complementNumeroVoie = value;
    }

    public String getReferenceHexacle() {
        return referenceHexacle;
    }

    public void setReferenceHexacle(String value) {
        this.referenceHexacle = value;
    }

}
