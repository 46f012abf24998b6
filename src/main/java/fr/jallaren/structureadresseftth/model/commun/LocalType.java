/*
 * Holds two optional location strings for a premises, both as XML attributes. One field carries
 * the OI location and the other the OC location; each is read and set independently.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalType")
public class LocalType {

    /**
     * Neither attribute is required, so either getter returns null when its attribute is absent.
     */
    @XmlAttribute(name = "localisationLocalOI")
    protected String localisationLocalOI;
    @XmlAttribute(name = "localisationLocalOC")
    protected String localisationLocalOC;

    public String getLocalisationLocalOI() {
        return localisationLocalOI;
    }

    public void setLocalisationLocalOI(String value) {
        this.localisationLocalOI = value;
    }

    public String getLocalisationLocalOC() {
        return localisationLocalOC;
    }

    public void setLocalisationLocalOC(String value) {
        this.localisationLocalOC = value;
    }

}
