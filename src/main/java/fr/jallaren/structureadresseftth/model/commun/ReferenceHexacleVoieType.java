/*
 * JAXB binding for an XML element that identifies an address by codeHexacleVoie, a street number
 * and an optional number complement, all carried as attributes. With field access the marshaller
 * reads and writes the three fields directly, so the accessors serve only Java callers.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceHexacleVoieType")
public class ReferenceHexacleVoieType {

    @XmlAttribute(name = "codeHexacleVoie", required = true)
    protected String codeHexacleVoie;
    /**
     * nonNegativeInteger shapes only the generated schema; BigInteger and the setter accept
     * negative values without complaint.
     */
    @XmlAttribute(name = "numeroVoie", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger numeroVoie;
    @XmlAttribute(name = "complementNumeroVoie")
    protected String complementNumeroVoie;

    public String getCodeHexacleVoie() {
        return codeHexacleVoie;
    }

    public void setCodeHexacleVoie(String value) {
        this.codeHexacleVoie = value;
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
