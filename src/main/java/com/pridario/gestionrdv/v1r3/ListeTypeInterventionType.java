/*
 * Wraps a repeated occTypeIntervention element whose items are plain strings. Each string becomes
 * one element, named after the field.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeTypeInterventionType", propOrder = {
    "occTypeIntervention"
})
public class ListeTypeInterventionType {

    protected List<String> occTypeIntervention;

    // The list is built on first call and returned live, never null. Callers add strings to it
    // directly, and duplicates are kept and written once each.
    public List<String> getOccTypeIntervention() {
        if (occTypeIntervention == null) {
            occTypeIntervention = new ArrayList<String>();
        }
        return this.occTypeIntervention;
    }

}
