/*
 * Root-level JAXB binding for the obtentionBatimentsReponseSoap element: a response header, a
 * return code and the address reference, all required, then an optional batiments element.
 * propOrder fixes that order on output, and every field is bound directly with plain accessors.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeBatimentsType;
import fr.jallaren.structureadresseftth.model.commun.ReferenceAdresseReponseType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "referenceAdresse",
    "batiments"
})
@XmlRootElement(name = "obtentionBatimentsReponseSoap")
public class ObtentionBatimentsReponseSoap {

    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    @XmlElement(required = true)
    protected ReferenceAdresseReponseType referenceAdresse;
    // Unannotated, yet field access still binds it as a child element named after the field, with
    // no minimum occurrence. A null value is omitted on output, and null is what callers get back
    // when the element is absent.
    protected ListeBatimentsType batiments;

    public EnteteReponseType getEntete() {
        return entete;
    }

    public void setEntete(EnteteReponseType value) {
        this.entete = value;
    }

    public CodeRetourType getCodeRetour() {
        return codeRetour;
    }

    public void setCodeRetour(CodeRetourType value) {
        this.codeRetour = value;
    }

    public ReferenceAdresseReponseType getReferenceAdresse() {
        return referenceAdresse;
    }

    public void setReferenceAdresse(ReferenceAdresseReponseType value) {
        this.referenceAdresse = value;
    }

    public ListeBatimentsType getBatiments() {
        return batiments;
    }

    public void setBatiments(ListeBatimentsType value) {
        this.batiments = value;
    }

}
