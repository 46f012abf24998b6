/*
 * Root-level JAXB binding for the obtentionBatimentsDemandeSoap element: a request header followed
 * by an address reference, both required child elements. The empty type name makes the type
 * anonymous, so in the schema it exists only inside this root element.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.EnteteRequeteType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseDemandeSimpleType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "referenceAdresse"
})
@XmlRootElement(name = "obtentionBatimentsDemandeSoap")
public class ObtentionBatimentsDemandeSoap {

    // Both fields start null. Callers must set them, since the class enforces neither.
    @XmlElement(required = true)
    protected EnteteRequeteType entete;
    @XmlElement(required = true)
    protected ReferenceAdresseDemandeSimpleType referenceAdresse;

    public EnteteRequeteType getEntete() {
        return entete;
    }

    public void setEntete(EnteteRequeteType value) {
        this.entete = value;
    }

    public ReferenceAdresseDemandeSimpleType getReferenceAdresse() {
        return referenceAdresse;
    }

    public void setReferenceAdresse(ReferenceAdresseDemandeSimpleType value) {
        this.referenceAdresse = value;
    }

}
