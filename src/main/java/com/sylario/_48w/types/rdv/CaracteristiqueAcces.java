/*
 * Models one key/value pair, clefCarac and valeurCarac, as held in the caracteristiquesAcces list
 * of ReserverRDVv2In.
 */
package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaracteristiqueAcces", propOrder = {"clefCarac","valeurCarac"})
public class CaracteristiqueAcces {

    // Both fields are required yet nillable, so a null value marshals as an element marked xsi:nil
    // instead of being dropped, and both elements of the pair stay present.
    @XmlElement(required = true, nillable = true)
    protected String clefCarac;
    @XmlElement(required = true, nillable = true)
    protected String valeurCarac;

    public String getClefCarac() {
        return clefCarac;
    }

    public void setClefCarac(String value) {
        this.clefCarac = value;
    }

    public String getValeurCarac() {
        return valeurCarac;
    }

    public void setValeurCarac(String value) {
        this.valeurCarac = value;
    }

}
