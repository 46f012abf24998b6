/*
 * Wraps repeated libelleVoie elements, each a LibelleVoieType holding a label and a type as
 * attributes.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeLibellesVoieType", propOrder = "libelleVoie")
public class ListeLibellesVoieType {

    @XmlElement(required = true)
    protected List<LibelleVoieType> libelleVoie;

    public List<LibelleVoieType> getLibelleVoie() {
        // Created on first access, so callers always get a list. Additions go straight into this
        // object's state.
        if (libelleVoie == null) {
            libelleVoie = new ArrayList<LibelleVoieType>();
        }
        return this.libelleVoie;
    }

}
