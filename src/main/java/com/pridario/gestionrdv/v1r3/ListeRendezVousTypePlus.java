/*
 * Wraps a repeated OccRendezVousPlus element of RendezVousTypePlus items. It is the list
 * counterpart used by ConsultationPlanningReponsePlus.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeRendezVousTypePlus", propOrder = {
    "occRendezVousPlus"
})
public class ListeRendezVousTypePlus {

    @XmlElement(name = "OccRendezVousPlus")
    protected List<RendezVousTypePlus> occRendezVousPlus;

    // The list is created lazily and returned as the live field, never null. Items are added
    // through this reference, and an empty list produces no OccRendezVousPlus elements.
    public List<RendezVousTypePlus> getOccRendezVousPlus() {
        if (occRendezVousPlus == null) {
            occRendezVousPlus = new ArrayList<RendezVousTypePlus>();
        }
        return this.occRendezVousPlus;
    }

}
