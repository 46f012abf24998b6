/*
 * Holds a street label and an optional street type, both mapped to XML attributes of the same
 * name.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LibelleVoieType")
public class LibelleVoieType {

    /**
     * Declared required in the XML mapping, but the setter itself accepts any value, null
     * included.
     */
    @XmlAttribute(name = "libelleVoie", required = true)
    protected String libelleVoie;
    /**
     * Optional, and stays null when the attribute is absent.
     */
    @XmlAttribute(name = "typeVoie")
    protected String typeVoie;

    public String getLibelleVoie() {
        return libelleVoie;
    }

    public void setLibelleVoie(String value) {
        this.libelleVoie = value;
    }

    public String getTypeVoie() {
        return typeVoie;
    }

    public void setTypeVoie(String value) {
        this.typeVoie = value;
    }

}
