/*
 * Wraps a repeated voie element as a list of VoieType entries in document order.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeVoiesType", propOrder = "voie")
public class ListeVoiesType {

    @XmlElement(required = true)
    protected List<VoieType> voie;

    public List<VoieType> getVoie() {
        // Created on first access. Callers add to the returned list, since no setter exists.
        if (voie == null) {
            voie = new ArrayList<VoieType>();
        }
        return this.voie;
    }

}
