/*
 * Binds a reply with the shared header, error block, response code and a ListeInterventionType
 * wrapper of InterventionType items. The four elements are marshalled in propOrder sequence and
 * are all marked required. JAXB uses the fields directly, and the getters and setters only expose
 * them to Java code.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListeInterventionReponse", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "listeIntervention"
})
public class ListeInterventionReponse {

    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    @XmlElement(required = true)
    protected String codeReponse;
    // Holds the wrapper, not the list itself. Callers must create and set a ListeInterventionType
    // before adding items through its getter, otherwise the element is null and left out.
    @XmlElement(required = true)
    protected ListeInterventionType listeIntervention;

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

    public ListeInterventionType getListeIntervention() {
        return listeIntervention;
    }

    public void setListeIntervention(ListeInterventionType value) {
        this.listeIntervention = value;
    }

}
