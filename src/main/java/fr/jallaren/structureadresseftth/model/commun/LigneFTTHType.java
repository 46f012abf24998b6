/*
 * Describes one FTTH line as an optional prise element followed by an optional local element, plus
 * two free-text attributes.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LigneFTTHType", propOrder = {"prise", "local"})
public class LigneFTTHType {

    // Unannotated fields map to child elements named after the field. They are written in
    // propOrder order, prise before local.
    protected PriseType prise;
    protected LocalType local;
    @XmlAttribute(name = "typeRaccoPBPTO")
    protected String typeRaccoPBPTO;
    // The XML attribute name starts with a capital A and differs in case from the field, so
    // renaming the field leaves the XML name unchanged.
    @XmlAttribute(name = "AutresInfosPBOPTO")
    protected String autresInfosPBOPTO;


    public PriseType getPrise() {
        return prise;
    }


    public void setPrise(PriseType value) {
        this.prise = value;
    }


    public LocalType getLocal() {
        return local;
    }


    public void setLocal(LocalType value) {
        this.local = value;
    }


    public String getTypeRaccoPBPTO() {
        return typeRaccoPBPTO;
    }


    public void setTypeRaccoPBPTO(String value) {
        this.typeRaccoPBPTO = value;
    }


    public String getAutresInfosPBOPTO() {
        return autresInfosPBOPTO;
    }


    public void setAutresInfosPBOPTO(String value) {
        this.autresInfosPBOPTO = value;
    }

}
