/*
 * Wraps repeated pm elements whose content is plain text, kept as strings in document order.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeReferencePmType", propOrder = "pm")
public class ListeReferencePmType {

    @XmlElement(required = true)
    protected List<String> pm;

    public List<String> getPm() {
        // Lazy creation keeps the getter from returning null, and there is no setter to replace
        // the list.
        if (pm == null) {
            pm = new ArrayList<String>();
        }
        return this.pm;
    }

}
