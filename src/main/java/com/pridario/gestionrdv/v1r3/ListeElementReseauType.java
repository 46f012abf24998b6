/*
 * Wraps a repeated elementReseau element, with one ElementReseauType per occurrence. The list is
 * reached only through the lazy getter.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeElementReseauType", propOrder = {
    "elementReseau"
})
public class ListeElementReseauType {

    protected List<ElementReseauType> elementReseau;

    // The list is built on first call and returned live, never null. Items added to it are
    // marshalled in list order.
    public List<ElementReseauType> getElementReseau() {
        if (elementReseau == null) {
            elementReseau = new ArrayList<ElementReseauType>();
        }
        return this.elementReseau;
    }

}
