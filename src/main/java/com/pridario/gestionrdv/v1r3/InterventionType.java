/*
 * Binds one intervention as a type string, an int version and an identifier string, in that order.
 * ListeInterventionType holds these in its list.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterventionType", propOrder = {
    "typeInter",
    "version",
    "idInter"
})
public class InterventionType {

    @XmlElement(required = true)
    protected String typeInter;
    // Bound as an element by field access despite having no annotation. Being primitive, it is
    // always written and defaults to 0 when unset or missing on reading.
    protected int version;
    @XmlElement(required = true)
    protected String idInter;

    public String getTypeInter() {
        return typeInter;
    }

    public void setTypeInter(String value) {
        this.typeInter = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public String getIdInter() {
        return idInter;
    }

    public void setIdInter(String value) {
        this.idInter = value;
    }

}
