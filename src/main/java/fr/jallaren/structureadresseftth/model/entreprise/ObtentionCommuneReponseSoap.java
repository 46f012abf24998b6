/*
 * Root-level JAXB binding for the obtentionCommuneReponseSoap element: a response header and a
 * return code, both required, followed by an optional listeCommune element, in the order propOrder
 * gives.
 */
package fr.jallaren.structureadresseftth.model.entreprise;

import fr.jallaren.structureadresseftth.model.commun.CodeRetourType;
import fr.jallaren.structureadresseftth.model.commun.EnteteReponseType;
import fr.jallaren.structureadresseftth.model.commun.ListeCommunesType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "entete",
    "codeRetour",
    "listeCommune"
})
@XmlRootElement(name = "obtentionCommuneReponseSoap")
public class ObtentionCommuneReponseSoap {

    @XmlElement(required = true)
    protected EnteteReponseType entete;
    @XmlElement(required = true)
    protected CodeRetourType codeRetour;
    // No @XmlElement, yet field access binds it as an optional child element under its field name.
    // A response without it unmarshals to null here, so readers check for null before using the
    // list.
    protected ListeCommunesType listeCommune;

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

    public ListeCommunesType getListeCommune() {
        return listeCommune;
    }

    public void setListeCommune(ListeCommunesType value) {
        this.listeCommune = value;
    }

}
