/*
 * Same layout as ConsultationPlanningReponse: header, error block and response code. The only
 * change is the last element, which is a ListeRendezVousTypePlus wrapper. All four elements are
 * marked required and are marshalled in the order listed in propOrder.
 */
package com.pridario.gestionrdv.v1r3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsultationPlanningReponsePlus", propOrder = {
    "entete",
    "infoErreur",
    "codeReponse",
    "listeRendezVousTypePlus"
})
public class ConsultationPlanningReponsePlus {

    @XmlElement(required = true)
    protected EnteteType entete;
    @XmlElement(required = true)
    protected InfoErreurType infoErreur;
    @XmlElement(required = true)
    protected String codeReponse;
    // Without a name attribute, the XML element name is taken from the field name,
    // listeRendezVousTypePlus. Renaming this field therefore changes the wire format and must be
    // matched in propOrder.
    @XmlElement(required = true)
    protected ListeRendezVousTypePlus listeRendezVousTypePlus;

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

    public ListeRendezVousTypePlus getListeRendezVousTypePlus() {
        return listeRendezVousTypePlus;
    }

    public void setListeRendezVousTypePlus(ListeRendezVousTypePlus value) {
        this.listeRendezVousTypePlus = value;
    }

}
