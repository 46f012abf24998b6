/*
 * Binds a reply made of the shared EnteteType header, an InfoErreurType error block, a free-text
 * codeReponse and a ListeRendezVousType wrapper, written in exactly that order. The header and
 * error block are the same types used by the other reply classes shown here, so code that reads
 * one of these replies can treat entete and infoErreur in the same way. The items of the reply
 * live in the wrapper's lazily created list.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Every bound field must appear in propOrder; a new field that is left out of this list makes JAXB
 * reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsultationPlanningReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "listeRendezVous"
})
public class ConsultationPlanningReponse {

    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    @XmlElement(required = true)
    protected String codeReponse;
    @XmlElement(required = true)
    protected ListeRendezVousType listeRendezVous;

    public EnteteType getEntete() {
        return entete;
    }

    public void setEntete(EnteteType value) {
        this.entete = value;
    }

    public InfoErreurType getInfoErreur() {
        return infoErreur;
    }

    public void setInfoErreur(InfoErreurType value) {
        this.infoErreur = value;
    }

    public String getCodeReponse() {
        return codeReponse;
    }

    public void setCodeReponse(String value) {
        this.codeReponse = value;
    }

    public ListeRendezVousType getListeRendezVous() {
        return listeRendezVous;
    }

    public void setListeRendezVous(ListeRendezVousType value) {
        this.listeRendezVous = value;
    }

}
