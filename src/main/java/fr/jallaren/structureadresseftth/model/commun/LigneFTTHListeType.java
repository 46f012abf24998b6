/*
 * Wraps a repeated ligneFTTH element as a list of line entries.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LigneFTTHListeType", propOrder = "ligneFTTH")
public class LigneFTTHListeType {

    @XmlElement(required = true)
    protected List<LigneFTTHType> ligneFTTH;

    public List<LigneFTTHType> getLigneFTTH() {
        // Built lazily on first access, so the getter never returns null. Callers add entries to
        // the returned list directly.
        if (ligneFTTH == null) {
            ligneFTTH = new ArrayList<LigneFTTHType>();
        }
        return this.ligneFTTH;
    }

}
