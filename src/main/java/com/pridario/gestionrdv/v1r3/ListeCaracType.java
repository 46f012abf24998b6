/*
 * Wraps a repeated caracteristique element holding CaracType name/value pairs. ElementReseauType
 * uses it for its characteristics.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeCaracType", propOrder = {
    "caracteristique"
})
public class ListeCaracType {

    protected List<CaracType> caracteristique;

    // There is no setter: the list is created on first call and returned live, so callers add
    // items to it directly. It is never null, and an empty list writes no elements.
    public List<CaracType> getCaracteristique() {
        if (caracteristique == null) {
            caracteristique = new ArrayList<CaracType>();
        }
        return this.caracteristique;
    }

}
