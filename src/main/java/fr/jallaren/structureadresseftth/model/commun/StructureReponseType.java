/*
 * JAXB binding for a response structure that pairs one address with its batiment elements, written
 * in that order per propOrder.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StructureReponseType", propOrder = {
    "adresse",
    "batiment"
})
public class StructureReponseType {

    @XmlElement(required = true)
    protected ReferenceAdresseReponseType adresse;
    @XmlElement(required = true)
    protected List<BatimentType> batiment;

    public ReferenceAdresseReponseType getAdresse() {
        return adresse;
    }

    public void setAdresse(ReferenceAdresseReponseType value) {
        this.adresse = value;
    }

    // Creates the list lazily, so it never returns null. There is no setter, so callers fill this
    // live list by adding to it, and an empty list marshals no batiment elements.
    public List<BatimentType> getBatiment() {
        if (batiment == null) {
            batiment = new ArrayList<>();
        }
        return this.batiment;
    }

}
