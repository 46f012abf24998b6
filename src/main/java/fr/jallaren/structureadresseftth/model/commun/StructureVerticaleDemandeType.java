/*
 * JAXB binding for a request's vertical location given by batiment, escalier and etage, each an
 * optional string attribute. Any of them may be null, and a null one is simply left off the
 * marshalled element. The class checks nothing and holds no other state.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StructureVerticaleDemandeType")
public class StructureVerticaleDemandeType {

    @XmlAttribute(name = "batiment")
    protected String batiment;
    @XmlAttribute(name = "escalier")
    protected String escalier;
    @XmlAttribute(name = "etage")
    protected String etage;

    public String getBatiment() {
        return batiment;
    }

    public void setBatiment(String value) {
        this.batiment = value;
    }

    public String getEscalier() {
        return escalier;
    }

    public void setEscalier(String value) {
        this.escalier = value;
    }

    public String getEtage() {
        return etage;
    }

    public void setEtage(String value) {
        this.etage = value;
    }

}
