/*
 * Wraps a repeated pbo element as a list of PboType entries, in the order read.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListePboType", propOrder = "pbo")
public class ListePboType {

    @XmlElement(required = true)
    protected List<PboType> pbo;

    public List<PboType> getPbo() {
        // Created on the first call, so the getter never returns null. Callers modify the list in
        // place.
        if (pbo == null) {
            pbo = new ArrayList<PboType>();
        }
        return this.pbo;
    }

}
