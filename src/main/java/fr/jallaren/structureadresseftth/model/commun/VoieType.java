/*
 * JAXB binding for a street element: a run of reference elements followed by one required
 * libelleVoie element. The references sit in one mixed list of JAXBElement wrappers, so their
 * names and their document order survive a round trip.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoieType", propOrder = {
    "referenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI",
    "libelleVoie"
})
public class VoieType {

    // Each of the three element names may occur in any order and any mix. Every entry keeps its
    // QName, so callers tell the kinds apart with getName() and read the payload with getValue().
    @XmlElementRefs({
        @XmlElementRef(name = "referenceRivoliVoie", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "referenceHexacleVoie", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "referenceVoieOI", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> referenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI;
    @XmlElement(required = true)
    protected ListeLibellesVoieType libelleVoie;

    // Creates the list lazily, so it never returns null. With no setter, additions go through this
    // live list.
    public List<JAXBElement<?>> getReferenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI() {
        if (referenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI == null) {
            referenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI = new ArrayList<>();
        }
        return this.referenceRivoliVoieAndReferenceHexacleVoieAndReferenceVoieOI;
    }

    public ListeLibellesVoieType getLibelleVoie() {
        return libelleVoie;
    }

    public void setLibelleVoie(ListeLibellesVoieType value) {
        this.libelleVoie = value;
    }

}
