/*
 * JAXB binding for an XML element that pins an address by codeInsee and codeRivoli, plus a street
 * number and an optional number complement, with all four values sent as attributes. Fields are
 * bound directly, so the accessors play no part in marshalling.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceRivoliType")
public class ReferenceRivoliType {

    /**
     * required=true shapes the generated schema; without schema validation, unmarshalling leaves
     * the field null when the attribute is absent.
     */
    @XmlAttribute(name = "codeInsee", required = true)
    protected String codeInsee;
    @XmlAttribute(name = "codeRivoli", required = true)
    protected String codeRivoli;
    @XmlAttribute(name = "numeroVoie", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger numeroVoie;
    /**
     * Optional, so a null value is left out of the marshalled element.
     */
    @XmlAttribute(name = "complementNumeroVoie")
    protected String complementNumeroVoie;

    public String getCodeInsee() {
        return codeInsee;
    }

    public void setCodeInsee(String value) {
        this.codeInsee = value;
    }

    public String getCodeRivoli() {
        return codeRivoli;
    }

    public void setCodeRivoli(String value) {
        this.codeRivoli = value;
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

}
