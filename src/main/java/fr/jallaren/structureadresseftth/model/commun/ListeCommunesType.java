/*
 * Wraps a repeated commune element as a list of commune entries in document order.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeCommunesType", propOrder = "commune")
public class ListeCommunesType {

    @XmlElement(required = true)
    protected List<CommuneType> commune;

    public List<CommuneType> getCommune() {
        // Created on first access. Callers fill this live list, since the class offers no setter.
        if (commune == null) {
            commune = new ArrayList<CommuneType>();
        }
        return this.commune;
    }

}
