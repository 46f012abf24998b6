/*
 * Wraps a repeated OccCreneau element whose items are CreneauType values. The list is exposed only
 * through its lazy getter.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeCreneauType", propOrder = {
    "occCreneau"
})
public class ListeCreneauType {

    @XmlElement(name = "OccCreneau")
    protected List<CreneauType> occCreneau;

    // The list is created on first access and returned live, so it is never null. Callers fill it
    // by adding to the returned list, since no setter exists.
    public List<CreneauType> getOccCreneau() {
        if (occCreneau == null) {
            occCreneau = new ArrayList<CreneauType>();
        }
        return this.occCreneau;
    }

}
