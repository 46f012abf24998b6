/*
 * Maps one XML building element: an optional identifier carried as an attribute, plus a sequence
 * of reference child elements kept in document order. Each reference is held as a JAXBElement, so
 * its element name (which of the five reference kinds it is) travels with its value, and the list
 * can mix kinds and repeat them.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImmeubleType", propOrder = "referenceHexacleAndReferenceGeographiqueAndReferenceRivoli")
public class ImmeubleType {

    /**
     * Any of these five names in the commun namespace is collected into the one list below, in the
     * order read. None is required, so the list may be empty.
     */
    @XmlElementRefs({
            @XmlElementRef(name = "referenceHexacle", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "referenceGeographique", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "referenceRivoli", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "referenceHexacleVoie", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "referenceBAN", namespace = "http://structureadresseftth.jallaren.fr/model/commun", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<?>> referenceHexacleAndReferenceGeographiqueAndReferenceRivoli;
    @XmlAttribute(name = "identifiantImmeuble")
    protected String identifiantImmeuble;

    public List<JAXBElement<?>> getReferenceHexacleAndReferenceGeographiqueAndReferenceRivoli() {
        // The list is created on the first call rather than at construction. Callers add
        // references to the live list returned, since there is no setter.
        if (referenceHexacleAndReferenceGeographiqueAndReferenceRivoli == null) {
            referenceHexacleAndReferenceGeographiqueAndReferenceRivoli = new ArrayList<JAXBElement<?>>();
        }
        return this.referenceHexacleAndReferenceGeographiqueAndReferenceRivoli;
    }

    public String getIdentifiantImmeuble() {
        return identifiantImmeuble;
    }

    public void setIdentifiantImmeuble(String value) {
        this.identifiantImmeuble = value;
    }

}
