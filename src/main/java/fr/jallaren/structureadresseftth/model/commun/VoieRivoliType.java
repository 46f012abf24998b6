/*
 * JAXB binding for a street reference made of two required attributes, codeInsee and codeRivoli,
 * with no street number, unlike ReferenceRivoliType. The required flags only shape the schema:
 * without validation, a missing attribute just leaves its field null.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoieRivoliType")
public class VoieRivoliType {

    @XmlAttribute(name = "codeInsee", required = true)
    protected String codeInsee;
    @XmlAttribute(name = "codeRivoli", required = true)
    protected String codeRivoli;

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

}
