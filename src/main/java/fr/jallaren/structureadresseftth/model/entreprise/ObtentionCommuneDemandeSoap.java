/*
 * Root-level JAXB binding for the obtentionCommuneDemandeSoap element: a request header, then a
 * codePostal string, both required child elements and written in that order.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codePostal"
})
@XmlRootElement(name = "obtentionCommuneDemandeSoap")
public class ObtentionCommuneDemandeSoap {

    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    // The postal code stays a plain String. No format or length check happens here, and whatever
    // text is set is marshalled as given.
    @XmlElement(required = true)
    protected String codePostal;

    public EnteteRequeteType getEntete() {
        return entete;
    }

    public void setEntete(EnteteRequeteType value) {
        this.entete = value;
    }

    public String getCodePostal() {
        return codePostal;
    }

    public void setCodePostal(String value) {
        this.codePostal = value;
    }

}
