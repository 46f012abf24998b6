/*
 * Wraps a repeated immeuble element as a list of ImmeubleType entries in document order.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeImmeublesType", propOrder = "immeuble")
public class ListeImmeublesType {

    @XmlElement(required = true)
    protected List<ImmeubleType> immeuble;

    public List<ImmeubleType> getImmeuble() {
        // Lazy creation means an unread or empty element yields an empty list, never null.
        if (immeuble == null) {
            immeuble = new ArrayList<ImmeubleType>();
        }
        return this.immeuble;
    }

}
