/*
 * Binds one pair of text elements, nom then valeur. Both are marked required in the schema, but
 * JAXB does not check this at runtime: a field left null is left out of the marshalled XML.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaracType", propOrder = {
    "nom",
    "valeur"
})
public class CaracType {

    @XmlElement(required = true)
    protected String nom;
    @XmlElement(required = true)
    protected String valeur;

    public String getNom() {
        return nom;
    }

    public void setNom(String value) {
        this.nom = value;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String value) {
        this.valeur = value;
    }

}
