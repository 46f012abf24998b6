/*
 * Wraps a repeated listeInterventionType element, one InterventionType per occurrence. The element
 * name comes from the field name, so renaming the field changes the XML.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeInterventionType", propOrder = {
    "listeInterventionType"
})
public class ListeInterventionType {

    protected List<InterventionType> listeInterventionType;

    // The list is created on first call and returned live, never null. With no setter, filling it
    // means adding to what this getter returns.
    public List<InterventionType> getListeInterventionType() {
        if (listeInterventionType == null) {
            listeInterventionType = new ArrayList<InterventionType>();
        }
        return this.listeInterventionType;
    }

}
