/*
 * Wraps a repeated batiment element as a list of simple building entries, kept in document order.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeBatimentsType", propOrder = "batiment")
public class ListeBatimentsType {

    @XmlElement(required = true)
    protected List<BatimentSimpleType> batiment;

    public List<BatimentSimpleType> getBatiment() {
        // Created lazily, so the getter never returns null. With no setter, entries are added
        // through the returned list.
        if (batiment == null) {
            batiment = new ArrayList<BatimentSimpleType>();
        }
        return this.batiment;
    }

}
