/*
 * Wraps a repeated OccRendezVous element whose items are RendezVousType values.
 * ConsultationPlanningReponse carries this wrapper as its list of items.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeRendezVousType", propOrder = {
    "occRendezVous"
})
public class ListeRendezVousType {

    @XmlElement(name = "OccRendezVous")
    protected List<RendezVousType> occRendezVous;

    // The list is created on first access and returned live, never null. Callers add to it
    // directly because no setter exists, and the order of the list is the order in the XML.
    public List<RendezVousType> getOccRendezVous() {
        if (occRendezVous == null) {
            occRendezVous = new ArrayList<RendezVousType>();
        }
        return this.occRendezVous;
    }

}
