/*
 * Identifies an intervention by a required referenceIntervention and an optional
 * numeroIntervention, marshalled in that order.
 */
package com.sylario._48w.types.rdv;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterventionSurRDVEnCours", propOrder = {"referenceIntervention","numeroIntervention"})
public class InterventionSurRDVEnCours {

    // Required in the schema but not nillable, so if it is left null, JAXB omits the element
    // instead of writing xsi:nil.
    @XmlElement(required = true)
    protected String referenceIntervention;
    // Optional: when it is null, the element is simply absent from the output.
    protected String numeroIntervention;

    public String getReferenceIntervention() {
        return referenceIntervention;
    }

    public void setReferenceIntervention(String value) {
        this.referenceIntervention = value;
    }

    public String getNumeroIntervention() {
        return numeroIntervention;
    }

    public void setNumeroIntervention(String value) {
        this.numeroIntervention = value;
    }
}
